/*
 * Drives VoiceFragment without a microphone. hear builds a recognizer JSON segment and passes it
 * by reflection to the fragment's private handleRecognizerResult, as the speech dialog would, then
 * pass lets posted work and fragment transactions run. Each message in message_lv is read back
 * through its adapter's getView: one row for what was heard, then the answer. open signs the user
 * out first, so actions that need an account lead to the sign-in screen. Two tests press the voice
 * button instead, with recording permissions granted; in the last one the speech.heard system
 * property is set before the second press, and its text comes back as the second question.
 */
package com.obrano.trip.module.voice.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.module.ease.sort.ui.SortListFragment;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import unnamed.FragmentNavigator;

/**
 * The voice assistant: what is heard is sent to the assistant and its answer shown as messages,
 * each row opening what it links.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceFragmentTest {

    private FragmentHost host;
    private VoiceFragment fragment;
    private ListView messages;

    private void open() throws Exception {
        // Signed out on purpose: the unknown-question test relies on this to reach LoginActivity.
        TripApplication.getInstance().setUser(null);
        host = FragmentHost.start();
        fragment = host.show(VoiceFragment.class, null);
        messages = fragment.getView().findViewById(R.id.message_lv);
    }

    private static void pass() throws InterruptedException {
        // Runs work posted to the main looper within 600 ms, such as the answer and any
        // navigation, then completes pending fragment transactions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        FragmentHost.settle();
    }

    /** Hands the fragment one recognised segment, as the speech dialog does. */
    private void hear(int sn, boolean last, String words) throws Exception {
        // The last flag goes into ls. Segments with ls false are held and joined with later ones
        // until a segment with ls true arrives: hear(1, false, "火星") then hear(2, true, "怎么去")
        // yields the single question "火星怎么去".
        String json = "{\"sn\":" + sn + ",\"ls\":" + last + ",\"ws\":[{\"cw\":[{\"w\":\"" + words + "\"}]}]}";
        // handleRecognizerResult is private, hence ReflectionHelpers; it is looked up by name at
        // run time, so renaming it in the fragment breaks every test that uses hear.
        ReflectionHelpers.callInstanceMethod(fragment, "handleRecognizerResult",
                ClassParameter.from(RecognizerResult.class, new RecognizerResult(json)));
        pass();
    }

    /** Presses and releases the voice button: one recording, heard as the dialog hears it. */
    private void holdVoiceButton() throws Exception {
        View voice = fragment.getView().findViewById(R.id.voice_tv);
        long now = SystemClock.uptimeMillis();
        // A down at now and an up at now + 500 on the same point make one press and release held
        // for half a second.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 10, 10, 0));
        pass();
    }

    private View row(int position) {
        // Builds a fresh row view from the adapter, so reading a message does not depend on which
        // rows the ListView has laid out.
        return messages.getAdapter().getView(position, null, messages);
    }

    private static Fragment current() {
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    @Test
    public void foodQuestionIsAnsweredWithRestaurants() throws Exception {
        open();
        hear(1, true, "附近有什么好吃的");
        // Two messages: the question as heard and the assistant's answer.
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.message_empty_ll).getVisibility());
        assertEquals("附近有什么好吃的",
                ((TextView) row(0).findViewById(R.id.voice_message_content_text)).getText().toString());
        // The answer row holds its own nested list, and a count of two means two products came
        // back.
        ListView products = row(1).findViewById(R.id.voice_message_more_result_list);
        assertEquals(2, products.getAdapter().getCount());

        products.getAdapter().getView(0, null, products).findViewById(R.id.product_card_container).performClick();
        // Product cards start detail activities, which appear on the host's queue of started
        // intents.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RestaurantDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void moreLinkOpensTheKindsList() throws Exception {
        open();
        hear(1, true, "想吃美食");
        TextView more = row(1).findViewById(R.id.voice_message_more_link_text);
        assertEquals("更多美食推荐>>", more.getText().toString());
        more.performClick();
        pass();
        assertTrue(current() instanceof SortListFragment);
        // The more link passes the list endpoint's path as the product_res_key_data argument.
        assertEquals("api/product/restaurant/list", current().getArguments().getString("product_res_key_data"));
    }

    @Test
    public void segmentsAreJoinedIntoOneQuestion() throws Exception {
        open();
        hear(1, false, "火星");
        // No message after a segment not marked last shows that nothing is sent until the last
        // segment arrives.
        assertEquals(0, messages.getAdapter().getCount());
        hear(2, true, "怎么去");
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("火星怎么去",
                ((TextView) row(0).findViewById(R.id.voice_message_content_text)).getText().toString());
    }

    @Test
    public void unknownQuestionOffersAskingSignedOutGoesToSignIn() throws Exception {
        open();
        hear(1, true, "火星怎么去");
        View answer = row(1);
        assertTrue(((TextView) answer.findViewById(R.id.voice_message_content_text)).getText().toString()
                .contains("火星怎么去"));
        answer.findViewById(R.id.voice_message_action_text).performClick();
        pass();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productsOfSeveralKindsAreAskedBack_staffAnswerTheThreadAndAreMarkedHelpful() throws Exception {
        open();
        hear(1, true, "Sea");
        View asked = row(1);
        assertEquals("您想找的是下面哪一个？",
                ((TextView) asked.findViewById(R.id.voice_message_content_text)).getText().toString());
        ListView products = asked.findViewById(R.id.voice_message_product_list);
        // Three products, and the one at index 1 must open a hotel detail.
        assertEquals(3, products.getAdapter().getCount());
        products.getAdapter().getView(1, null, products).findViewById(R.id.product_card_container).performClick();
        assertEquals(HotelDetailActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // not satisfied: the question waits for the staff, whose answer comes on the same thread
        asked.findViewById(R.id.voice_message_action_text).performClick();
        pass();
        // The action rewrites row 1 in place to the already_recall text and adds one staff reply
        // as row 2, so there are three rows rather than four.
        assertEquals(3, messages.getAdapter().getCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.already_recall),
                ((TextView) row(1).findViewById(R.id.voice_message_content_text)).getText().toString());
        View staff = row(2);
        assertEquals("7号客服人员为您服务：",
                ((TextView) staff.findViewById(R.id.voice_message_webchat_title)).getText().toString());

        staff.findViewById(R.id.voice_message_support_action_text).performClick();
        pass();
        // Row 2 is built again from the adapter after the tap, so this reads the updated message:
        // its helpful action can no longer be clicked.
        assertFalse(row(2).findViewById(R.id.voice_message_support_action_text).isClickable());
    }

    @Test
    public void holdingTheButtonHearsNothingAndSendsNothing() throws Exception {
        // Granted before open, so the permissions are already in place when the fragment is
        // created and the button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        open();
        View voice = fragment.getView().findViewById(R.id.voice_tv);
        long now = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 10, 10, 0));
        pass();
        // speech.heard is not set here, so the recording yields no text: the list stays empty and
        // the empty note stays visible.
        assertEquals(0, messages.getAdapter().getCount());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.message_empty_ll).getVisibility());
    }

    @Test
    public void aNewRecordingAsksOnlyWhatItHeard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        open();
        try {
            // first recording, heard in two segments
            holdVoiceButton();
            hear(1, false, "火星");
            hear(2, true, "怎么去");
            // The two segments after the first press are joined into one question, as in
            // segmentsAreJoinedIntoOneQuestion.
            assertEquals("火星怎么去",
                    ((TextView) row(0).findViewById(R.id.voice_message_content_text)).getText().toString());

            // second recording, one segment: nothing of the first is asked again
            System.setProperty("speech.heard", "附近有什么好吃的");
            holdVoiceButton();
            // Four rows: question and answer from each recording, and the new question at row 2
            // must not carry the first recording's segments.
            assertEquals(4, messages.getAdapter().getCount());
            assertEquals("附近有什么好吃的",
                    ((TextView) row(2).findViewById(R.id.voice_message_content_text)).getText().toString());
        } finally {
            // System properties are shared by the whole JVM, so this is cleared even when an
            // assertion fails, keeping later tests from hearing it.
            System.clearProperty("speech.heard");
        }
    }
}
