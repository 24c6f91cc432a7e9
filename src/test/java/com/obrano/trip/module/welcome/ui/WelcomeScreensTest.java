/*
 * Drives the app's first screens under Robolectric against the in-process Backend, which is
 * started before each test. welcome() builds WelcomeActivity and pumps the main looper until the
 * backend has answered, leaving the countdown pending. Each test then either advances the looper
 * clock or clicks to make the activity move on, and reads the next Intent from the activity's
 * shadow. The has_guide flag in the trip_properties preferences picks the next screen: the guide
 * when it is unset, the ad page when it is set. GuideActivity sets that flag once two picks are
 * submitted.
 */
package com.obrano.trip.module.welcome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.GuideItemVO;
import com.obrano.trip.module.web.ui.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The start: the welcome page leads to the guide on the first run, to the ad page once the guide
 * was answered; the guide wants two picks and sends them; the ad page shows its web page.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so requests sent while an activity is being set up already have
        // something answering them.
        Backend.start();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the welcome page and lets the backend answer, its countdown not run yet. */
    private static WelcomeActivity welcome() throws Exception {
        // setup() runs the activity through create, start and resume before anything else happens
        // here.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Fifty rounds of a 20 ms sleep and a looper idle give the backend about one second of
        // real time to answer. idle() runs only tasks that are already due on the unmoved clock,
        // so the delayed countdown stays queued.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void firstRun_afterTheCountdown_opensTheGuideWithTheBackendsEntries() throws Exception {
        WelcomeActivity activity = welcome();
        // Nothing has started yet, because the looper clock has not moved and the countdown has
        // not fired.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Moving the paused clock forward by exactly SHOW_MS fires the countdown that opens the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.SHOW_MS));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The guide entries travel as a parcelable list under the guideList extra; the count of
        // six and the first name come from the backend's data.
        ArrayList<GuideItemVO> entries = next.getParcelableArrayListExtra("guideList");
        assertEquals(6, entries.size());
        assertEquals("自然风光", entries.get(0).getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideAnswered_skipOpensTheAdPageAtOnce() throws Exception {
        // commit() writes the flag synchronously, so it is stored before the activity below is
        // built and can read it.
        app().getSharedPreferences("trip_properties", Context.MODE_PRIVATE).edit()
                .putBoolean("has_guide", true).commit();
        WelcomeActivity activity = welcome();

        // Clicking the progress bar skips the countdown: the Intent is checked without advancing
        // the clock at all.
        activity.findViewById(R.id.progress_bar).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.travel.example/activity/spring.html", next.getStringExtra("data_key_url"));
    }

    @Test
    public void guide_twoPicksAreNeeded_thenSentAndRemembered() throws Exception {
        ArrayList<GuideItemVO> entries = new ArrayList<>();
        for (String name : new String[]{"自然风光", "人文古迹", "地方美食"}) {
            GuideItemVO item = new GuideItemVO();
            item.setName(name);
            entries.add(item);
        }
        Intent intent = new Intent(app(), GuideActivity.class).putParcelableArrayListExtra("guideList", entries);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) guide.findViewById(R.id.rv);
        Button start = (Button) guide.findViewById(R.id.btn_start);
        // A RecyclerView made in a test holds no children until it is measured and laid out by
        // hand. The 1080 by 1600 box is large enough for all three rows, which the child count
        // then confirms.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        assertEquals(3, list.getChildCount());

        // With one pick the button shows the prompt text and cannot be clicked.
        list.getChildAt(0).performClick();
        assertEquals("至少选择两项", start.getText().toString());
        assertFalse(start.isClickable());

        // Picking the third row makes two picks and enables the button; the positions chosen, 0
        // and 2, are what the backend records as selectedIds.
        list.getChildAt(2).performClick();
        assertEquals("开启旅程", start.getText().toString());
        start.performClick();
        // The checks that follow rely on settle() having let the submit and the start of the next
        // activity run.
        FragmentHost.settle();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals("com.obrano.trip.module.main.ui.MainActivity", next.getComponent().getClassName());
        assertTrue(app().getSharedPreferences("trip_properties", Context.MODE_PRIVATE).getBoolean("has_guide", false));
        // Backend.start() is called again here to reach the guideSubmits collection holding the
        // first submitted pick list.
        assertEquals("[0,2]", Backend.start().collection("guideSubmits").getJSONObject(0)
                .getJSONArray("selectedIds").toString());
    }

    @Test
    public void adPage_showsTheAdsWebPage() {
        Intent intent = new Intent(app(), AdActivity.class).putExtra("data_key_url", "http://m.travel.example/ad.html");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();

        // The ad page places a WebFragment in ad_fragment_con and passes the URL on under the same
        // key, with isAct set to true.
        WebFragment page = (WebFragment) ad.getSupportFragmentManager().findFragmentById(R.id.ad_fragment_con);
        assertEquals("http://m.travel.example/ad.html", page.getArguments().getString("data_key_url"));
        assertTrue(page.getArguments().getBoolean("isAct"));
    }
}
