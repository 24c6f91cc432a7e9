/*
 * Starts the real MainActivity under Robolectric and checks several things: which page of
 * fragment_container is visible after each tab tap, the assistant opened by the voice button, the
 * sign-in redirect of the complaint tab, the location flow through DialogActivity, the user
 * restored from stored preferences and the first back press. Each test builds the activity through
 * start(), which waits on FragmentHost.settle() for queued start-up work, and reads the visible
 * page through shown(). The application's user is cleared before and after every test.
 */
package com.obrano.trip.module.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.module.audio.service.MediaService;
import com.obrano.trip.module.category.ui.CategoryFragment;
import com.obrano.trip.module.complaint.ui.ComplaintFragment;
import com.obrano.trip.module.home.ui.fragment.NewHomeFragment;
import com.obrano.trip.module.home.ui.fragment.SpecialSelectFragment;
import com.obrano.trip.module.scenic.ui.MusicService;
import com.obrano.trip.module.scenic.ui.Scenics;
import com.obrano.trip.module.user.UserTests;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.obrano.trip.module.user.ui.fragment.UserInfoFragment;
import com.obrano.trip.module.voice.ui.fragment.VoiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.FloatingPlayerManager;
import unnamed.FragmentNavigator;
import unnamed.MapLocationHelper;

/**
 * The main screen: its tabs, the voice button's assistant, the complaint tab's sign-in rule, the
 * location dialog or the location kept, the signed-in user restored, back to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        FragmentHost.start();
        // Robolectric keeps the app's singletons from test to test, a device starts each run anew:
        // the location client is made again with this test's screens
        MapLocationHelper.getInstance().destroy();
        // Starting signed out keeps the complaint tab's sign-in rule and the stored-user test
        // independent of the order tests run in.
        TripApplication.getInstance().setUser(null);
    }

    @After
    public void tearDown() {
        TripApplication.getInstance().setUser(null);
    }

    /**
     * Builds and resumes MainActivity, then lets FragmentHost.settle() run what start-up queued,
     * so callers find the home page already in place.
     */
    private static MainActivity start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentHost.settle();
        return main;
    }

    /**
     * Several fragments can sit in fragment_container at once, so only one that is not hidden
     * counts as shown; the first such one is returned, and null when none is.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Sets the GPS and network providers together on the shadowed LocationManager, so the app sees
     * location as wholly off or wholly on.
     */
    private static void gps(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    @Test
    public void opensOnHome_eachTabShowsItsPage() throws Exception {
        // the complaint tab's pages read the player's position on resuming, which Robolectric's idle
        // player, knowing no clip, answers with an NPE: it is readied as the complaint tests do
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MusicService.player.setDataSource("http://img.travel.example/complaint-voice.mp3");
        MusicService.player.reset();
        UserTests.signIn(UserTests.newAccount("pass1234"));
        MainActivity main = start();
        assertTrue(shown(main) instanceof NewHomeFragment);

        // Each row pairs a tab button id with the fragment class it must show; home comes last, so
        // the loop ends where it began and the final check can see that the user tab lost its
        // mark.
        Object[][] tabs = {{R.id.btn_select, SpecialSelectFragment.class}, {R.id.scenic_btn, CategoryFragment.class},
                {R.id.feedback_btn, ComplaintFragment.class}, {R.id.my_btn, UserInfoFragment.class},
                {R.id.recommended_btn, NewHomeFragment.class}};
        for (Object[] tab : tabs) {
            main.findViewById((Integer) tab[0]).performClick();
            // Draining the looper lets the tap's queued work and fragment change finish before the
            // page is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab[1], shown(main).getClass());
            assertTrue(main.findViewById((Integer) tab[0]).isSelected());
        }
        // After another tab is chosen, the earlier user tab must no longer be marked.
        assertFalse(main.findViewById(R.id.my_btn).isSelected());
    }

    @Test
    public void playerServiceBound_theFloatingPlayerJoinsTheWindow() throws Exception {
        Intent service = new Intent(RuntimeEnvironment.getApplication(), MediaService.class);
        // A binder from a real MediaService is registered for that component, so the activity's
        // bindService call succeeds and reaches the floating player.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class),
                Robolectric.buildService(MediaService.class, service).create().get().onBind(service));
        start();

        // playerView is private to FloatingPlayerManager, so it is read by reflection; it must be
        // attached to the window yet GONE.
        Field field = FloatingPlayerManager.class.getDeclaredField("playerView");
        field.setAccessible(true);
        View player = (View) field.get(FloatingPlayerManager.getInstance());
        assertTrue(player.isAttachedToWindow());
        assertEquals(View.GONE, player.getVisibility());
    }

    @Test
    public void voiceButton_opensTheAssistant_whichAnswersWhatIsHeard() throws Exception {
        // Both permissions are granted to the app beforehand, so the voice button runs with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        MainActivity main = start();

        main.findViewById(R.id.voice_btn).performClick();
        FragmentHost.settle();

        // The assistant is opened through FragmentNavigator rather than the main container, so it
        // is looked up there.
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof VoiceFragment);
        View page = FragmentNavigator.getInstance().getCurrentFragment().getView();
        ListView messages = page.findViewById(R.id.message_lv);
        try {
            say(page, "Coral Bay Scenic Area");
            // Each phrase adds two rows, what was heard and then the answer: after one phrase
            // there are 2 rows with the answer at index 1, and after the second phrase its answer
            // sits at index 3.
            assertEquals(2, messages.getAdapter().getCount());
            ListView products = messages.getAdapter().getView(1, null, messages)
                    .findViewById(R.id.voice_message_more_result_list);
            assertEquals("Coral Bay Scenic Area", ((TextView) products.getAdapter().getView(0, null, products)
                    .findViewById(R.id.product_card_title_text)).getText().toString());

            // A phrase with no match gets an answer that repeats it and offers the 去提问 action
            // instead of product cards.
            say(page, "火星怎么去");
            View notFound = messages.getAdapter().getView(3, null, messages);
            assertTrue(((TextView) notFound.findViewById(R.id.voice_message_content_text)).getText().toString()
                    .contains("火星怎么去"));
            assertEquals("去提问",
                    ((TextView) notFound.findViewById(R.id.voice_message_action_text)).getText().toString());
        } finally {
            // speech.heard is a JVM-wide system property, so it is cleared even when an assertion
            // fails, keeping it out of later tests.
            System.clearProperty("speech.heard");
        }
    }

    /** Holds the assistant's button while the recogniser hears the words. */
    private static void say(View page, String words) throws Exception {
        // The recogniser takes the words it hears from this property.
        System.setProperty("speech.heard", words);
        View voice = page.findViewById(R.id.voice_tv);
        long now = SystemClock.uptimeMillis();
        // A down and an up 500 ms later on the same point make a hold and release; settle() then
        // lets the result and the reply arrive.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 10, 10, 0));
        FragmentHost.settle();
    }

    @Test
    public void complaintTab_signedOut_asksToSignIn() throws Exception {
        MainActivity main = start();

        main.findViewById(R.id.feedback_btn).performClick();

        // Signed out, the tab switch is refused and the home page stays shown.
        assertTrue(shown(main) instanceof NewHomeFragment);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Start-up may start other screens first, so started intents are drained until
        // LoginActivity; if none matches, next ends null and the test fails.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationOff_theDialogAsksToSwitchItOn_thenTheFixAfterTheFailedOneIsUsed() throws Exception {
        Backend backend = Backend.start();
        List<Backend.Request> asked = new CopyOnWriteArrayList<>();
        // The local backend answers the category node list and records each request so its
        // location parameters can be checked later; the list is copy-on-write because the handler
        // may run off the test thread.
        backend.route("/app/api/product/node/list", request -> {
            asked.add(request);
            return Backend.ok("result", backend.collection("categoryNodes"));
        });
        Scenics.device(0, 0);
        gps(false);
        MainActivity main = start();
        // With location off, start-up asks for DialogActivity for a result; its intent is replayed
        // into a real DialogActivity so its confirm button can be tapped.
        Intent dialog = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        DialogActivity asking = Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
        asking.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(asking).getNextStartedActivity().getAction());

        // switched on in the settings, with no position yet: the client answers that it has none
        gps(true);
        // The change is announced on the location-providers setting URI, then five seconds of
        // main-looper time pass so work scheduled on that clock runs; with no fix yet the address
        // stays null.
        main.getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(TripApplication.getInstance().getAddress());
        Scenics.moveTo(109.51, 18.25);
        FragmentHost.settle();

        // The address is built latitude first with five decimals: 18.25 becomes 北纬18.25000 and
        // 109.51 becomes 东经109.51000.
        assertEquals("北纬18.25000, 东经109.51000", TripApplication.getInstance().getAddress());
        main.findViewById(R.id.scenic_btn).performClick();
        FragmentHost.settle();
        assertTrue(((RecyclerView) shown(main).getView().findViewById(R.id.tourRv)).getAdapter().getItemCount() > 0);
        // The latest request is the one the category tab made after the fix, so it must carry
        // 109.51 and 18.25 as plain decimals.
        Backend.Request categories = asked.get(asked.size() - 1);
        assertEquals("109.51", categories.get("longitude"));
        assertEquals("18.25", categories.get("latitude"));
    }

    @Test
    public void locatedAtStart_theCategoryTabShowsItsSections() throws Exception {
        // Located at start, the address is ready at once and each of the six sections of the
        // category tab must fill.
        Scenics.device(109.51, 18.25);
        MainActivity main = start();
        assertEquals("北纬18.25000, 东经109.51000", TripApplication.getInstance().getAddress());

        main.findViewById(R.id.scenic_btn).performClick();
        FragmentHost.settle();
        View tab = shown(main).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.contentViewRl).getVisibility());
        int[] sections = {R.id.tourRv, R.id.foodRv, R.id.hotelRv, R.id.vehicleRv, R.id.shoppingRv, R.id.civilianRv};
        for (int section : sections) {
            assertTrue(((RecyclerView) tab.findViewById(section)).getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void noPosition_theErrorPathLeavesTheCategoryTabWaiting() throws Exception {
        // With (0, 0) set as the device position, start leaves the address null, and the category
        // tab keeps its loading layout visible because its data never comes.
        Scenics.device(0, 0);
        MainActivity main = start();
        assertNull(TripApplication.getInstance().getAddress());

        main.findViewById(R.id.scenic_btn).performClick();
        FragmentHost.settle();
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.loadingRl).getVisibility());
    }

    @Test
    public void storedUser_isSignedInAgain() throws Exception {
        // The user is written under the keys read at start; commit() writes synchronously, so the
        // values exist before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("trip_properties", Context.MODE_PRIVATE).edit()
                .putString("user_username", "traveller").putString("user_token", "token-traveller").commit();
        try {
            start();
            assertTrue(TripApplication.getInstance().isLoggedIn());
            assertEquals("traveller", TripApplication.getInstance().getLoginUser().getUsername());
        } finally {
            // Clearing in finally keeps the stored user from signing in later tests.
            RuntimeEnvironment.getApplication().getSharedPreferences("trip_properties", Context.MODE_PRIVATE)
                    .edit().clear().commit();
        }
    }

    @Test
    public void back_firstPressOnlyWarns() throws Exception {
        MainActivity main = start();

        // true means the press was consumed; the first press only shows the toast and leaves the
        // activity running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
