/*
 * Opens ComplaintFragment through the navigator and checks its consult tab: its two tabs, the
 * numbered list of common questions, and the entry icons. Signed out, the voice entry starts
 * LoginActivity; signed in, it opens VoiceFragment. The phone icon starts a dial intent, the
 * online icon only shows a toast, and a question's forward arrow opens SortWebFragment with that
 * question's page URL under data_key_url.
 */
package com.obrano.trip.module.complaint.ui;

import static com.obrano.trip.module.complaint.ui.ComplaintScreens.click;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.open;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.signIn;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.module.category.ui.SortWebFragment;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.obrano.trip.module.voice.ui.fragment.VoiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The complaint tab's consult page: common questions and the page of one, the phone, the voice and
 * online entries.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultTabScreensTest {

    @Test
    public void theConsultPageListsTheCommonQuestionsNumbered() throws Exception {
        // Passing null signs the user out, while signIn still readies the player the complaint
        // pages read on resuming.
        signIn(null, null, null);
        FragmentHost host = FragmentHost.start();
        View root = open(ComplaintFragment.class, null).getView();
        TabLayout tabs = root.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("我要咨询", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("我要投诉", String.valueOf(tabs.getTabAt(1).getText()));

        RecyclerView questions = root.findViewById(R.id.recycler_view);
        // At least four rows are needed, because the test later looks up the fourth question.
        assertTrue(questions.getAdapter().getItemCount() >= 4);
        // Each title is prefixed with its position, starting at "1、".
        assertTrue(text(ListScreens.row(questions, 0), R.id.tv_title).startsWith("1、"));

        click(root.findViewById(R.id.iv_online));
        assertEquals("正在开发中。。。", ShadowToast.getTextOfLatestToast());
        // the voice consultation asks a signed-out user to sign in first
        click(root.findViewById(R.id.iv_ask));
        // getNextStartedActivity takes intents in the order they were started, so the login intent
        // is read before the dial intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        click(root.findViewById(R.id.iv_phone));
        started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:4000000000", started.getDataString());

        // a question with a page of its own opens it
        int faq = ListScreens.texts(questions, R.id.tv_title).indexOf("4、投诉多久会有结果？");
        // The row is found by its full numbered title; indexOf gives -1 if that title is absent.
        click(ListScreens.row(questions, faq).findViewById(R.id.iv_forward));
        assertTrue(ComplaintScreens.current() instanceof SortWebFragment);
        assertEquals("http://m.travel.example/faq/31", ComplaintScreens.current().getArguments().getString("data_key_url"));
    }

    @Test
    public void signedInTheVoiceConsultationOpensTheAssistant() throws Exception {
        // The mobile number may be null here, since only the token decides whether the voice entry
        // opens the assistant.
        signIn("token-traveller", "traveller", null);
        FragmentHost.start();
        click(open(ComplaintFragment.class, null).getView().findViewById(R.id.iv_ask));
        assertTrue(ComplaintScreens.current() instanceof VoiceFragment);
    }
}
