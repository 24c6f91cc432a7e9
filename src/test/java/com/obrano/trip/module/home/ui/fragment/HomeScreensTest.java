/*
 * Drives the home page and its special-selections tab under Robolectric, checking what each list
 * shows and which screen each tap opens. Each test sets the application's user, starts a
 * FragmentHost and shows the fragment. It then calls pass() before asserting, which runs 600 ms of
 * posted main-looper work and lets FragmentHost settle. Screens pushed inside the app are read
 * through FragmentNavigator's current fragment and its arguments, while started activities are
 * read from the host's shadow. The host field links the helpers to those activity checks, so a
 * fragment must be shown in it before its started intents are read.
 */
package com.obrano.trip.module.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.view.VerticalTextview;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.ease.sort.ui.SortListFragment;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.search.ui.SearchFragment;
import com.obrano.trip.module.user.event.LoginEvent;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.obrano.trip.module.web.ui.QrWebFragment;
import com.youth.banner.Banner;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AnswerDetailFragment;
import unnamed.FragmentNavigator;
import unnamed.VoiceResultEvent;

/**
 * The home page (NewHomeFragment): hot recommendations and warnings from the backend, and the entries
 * it opens: ads, search, nearby by kind, system notifications, the recommendation list, the QR
 * scanner and its result; the special selections tab (SpecialSelectFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Set by open() or directly by a test. The started-activity checks read this activity's
     * shadow, so it must be the host of the fragment that was clicked.
     */
    private FragmentHost host;

    /**
     * Returns the home fragment after its first loads have been let through. A null token leaves
     * the app signed out. Any other token goes into a fresh UserVO, so screens that need a
     * signed-in user find one.
     */
    private NewHomeFragment open(String token) throws Exception {
        UserVO user = null;
        if (token != null) {
            user = new UserVO();
            user.setToken(token);
        }
        // Set before the host starts so the fragment sees this user from its first load. Setting
        // null also clears any user an earlier test left on the shared application.
        TripApplication.getInstance().setUser(user);
        host = FragmentHost.start();
        NewHomeFragment home = host.show(NewHomeFragment.class, null);
        // One pass lets the page's first requests, such as the hot recommendations and the
        // warnings, answer before the test reads the views.
        pass();
        return home;
    }

    /**
     * Advances the main looper's clock by 600 ms, running delayed posts that fall due in that
     * time, then waits for FragmentHost to settle. Some taps need two passes so that both the
     * navigation and the loads it starts have run.
     */
    private static void pass() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        FragmentHost.settle();
    }

    /**
     * The screen on top of the app's navigation stack. Tests assert its type and read the
     * arguments it was opened with.
     */
    private static Fragment current() {
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    @Test
    public void hotRecommendationsListAndOpenTheirDetail() throws Exception {
        NewHomeFragment home = open(null);
        RecyclerView list = home.getView().findViewById(R.id.hot_sell_rv);
        // Four rows, the hot recommendations loaded during the first pass.
        assertEquals(4, list.getAdapter().getItemCount());

        // Tapping row 0's item layout starts ScenicDetailActivity as an activity rather than
        // pushing a fragment, so it is found among the host's started activities.
        ListScreens.shownRow(list, 0).findViewById(R.id.ll_item).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ScenicDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void specialSelectionsListTheChoiceAndTheirTypesOpenTheirLists() throws Exception {
        // Set by hand because this test shows SpecialSelectFragment itself instead of going
        // through open().
        TripApplication.getInstance().setUser(null);
        host = FragmentHost.start();
        SpecialSelectFragment special = host.show(SpecialSelectFragment.class, null);
        // the refresh view refreshes on its own, 2 s after it is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        FragmentHost.settle();
        RecyclerView list = special.getView().findViewById(R.id.hot_sell_rv);
        // The special selections list also holds four rows once the automatic refresh has
        // answered.
        assertEquals(4, list.getAdapter().getItemCount());
        ListScreens.shownRow(list, 0).findViewById(R.id.item_rl).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        // the nearest first: the resort hotel
        assertEquals(HotelDetailActivity.class.getName(), started.getComponent().getClassName());

        // Row 1 of the product-type list pushes a SortListFragment. Its arguments carry the
        // request path of the list it shows and the list's title, here the scenic-ticket type.
        ListScreens.shownRow((RecyclerView) special.getView().findViewById(R.id.product_type_rv), 1).performClick();
        pass();
        assertTrue(current() instanceof SortListFragment);
        assertEquals("api/product/tour/ticket", current().getArguments().getString("product_res_key_data"));
        assertEquals("景区门票", current().getArguments().getString("product_title_key_data"));
    }

    @Test
    public void entriesAndWarningsShow_theAdsAndTheSearchBarOpenTheirPages() throws Exception {
        NewHomeFragment home = open(null);
        // The vertical marquee shows one warning at a time. getCurrentView is the one on screen,
        // and only the start of its text is checked.
        TextView marquee = (TextView) ((VerticalTextview) home.getView().findViewById(R.id.verticalTv)).getCurrentView();
        assertTrue(marquee.getText().toString().startsWith("Strong winds tomorrow"));
        // the entries of each group
        assertEquals("Scenic spots", ((TextView) home.getView().findViewById(R.id.tv_fxy_1)).getText().toString());
        assertEquals("Must-eat dishes", ((TextView) home.getView().findViewById(R.id.tv_fxc_1)).getText().toString());

        // The Banner's first child is its ViewPager. Page child 1 must link the seafood-festival
        // page, which opens as an AnswerDetailFragment with that URL.
        ViewPager ads = (ViewPager) ((Banner) home.getView().findViewById(R.id.two_level_banner)).getChildAt(0);
        ads.getChildAt(1).performClick();
        pass();
        assertTrue(current() instanceof AnswerDetailFragment);
        assertEquals("http://m.travel.example/activity/seafood-festival", current().getArguments().getString("data_key_url"));

        // The search bar pushes SearchFragment with no further checks on its arguments.
        home.getView().findViewById(R.id.searchRl).performClick();
        pass();
        assertTrue(current() instanceof SearchFragment);
    }

    @Test
    public void moreOpensTheRecommendationList() throws Exception {
        NewHomeFragment home = open(null);
        // "More" pushes a SortListFragment fed by the recommendation-list path.
        home.getView().findViewById(R.id.tv_more).performClick();
        pass();
        assertTrue(current() instanceof SortListFragment);
        assertEquals("api/product/recommend/list", current().getArguments().getString("product_res_key_data"));
    }

    @Test
    public void nearbyShowsTheKindsAndTheirProductsPaged() throws Exception {
        NewHomeFragment home = open(null);
        home.getView().findViewById(R.id.nearbyLl).performClick();
        pass();
        // A second pass so that both the push of the nearby page and the loads of its kinds and
        // products have run before the checks.
        pass();
        assertTrue(current() instanceof NewNearByFragment);
        TabLayout tabs = current().getView().findViewById(R.id.tabs);
        // One tab per nearby kind, four in all, with "Sights" first.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Sights", tabs.getTabAt(0).getText().toString());
        // The pager's pages are held by the nearby page's child fragment manager, and index 0 is
        // the first kind's product list.
        Fragment first = current().getChildFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.recycleView);
        assertEquals(2, list.getAdapter().getItemCount());
        // both fit the first page: the next one is empty and ends the paging
        ListScreens.pullUp(first.getView().findViewById(R.id.xRefreshView));
        // Waits 2100 ms of delayed work for the load-more to finish. The count staying at 2 and
        // the bottom prompt showing prove the empty next page ended the paging.
        ListScreens.waitDelayed(2100);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.bottomPromptLl).getVisibility());

        // Selecting tab 3 lets that kind's page load. Its fragment is then taken at index 3, which
        // holds while the child manager keeps the pages in tab order.
        tabs.getTabAt(3).select();
        pass();
        Fragment hospitals = current().getChildFragmentManager().getFragments().get(3);
        assertEquals(1, ((RecyclerView) hospitals.getView().findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void messagesListTheUsersNoticesAndHideTheTip() throws Exception {
        // Signed in, because the notifications listed are the user's own.
        NewHomeFragment home = open("token-traveller");
        // A VoiceResultEvent of type 4 posted on the default EventBus makes the home page show its
        // message tip. The anonymous subclass sets the type as it is built.
        EventBus.getDefault().post(new VoiceResultEvent() {{ setType(4); }});
        pass();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.msgTip1).getVisibility());

        // Tapping the message icon hides the tip and pushes SystemNotificationFragment. The second
        // pass lets that fragment's list load.
        home.getView().findViewById(R.id.msgIv).performClick();
        pass();
        pass();
        assertEquals(View.GONE, home.getView().findViewById(R.id.msgTip1).getVisibility());
        assertTrue(current() instanceof SystemNotificationFragment);
        RecyclerView list = current().getView().findViewById(R.id.hot_sell_rv);
        // Checked as at least two notices rather than an exact count.
        assertTrue(list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void scanOpensTheScannerAndItsResultTheWebPage() throws Exception {
        // Camera permission is granted before the page opens, so tapping the scan icon starts
        // CaptureActivity, as checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NewHomeFragment home = open(null);
        home.getView().findViewById(R.id.qrIv).performClick();
        pass();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());

        // Hands the scanner's result back under request code 1001 with RESULT_OK, in the
        // result_type and result_string extras the page reads. The part after the '&' becomes the
        // QrWebFragment's URL, and the page is opened with method 1.
        home.onActivityResult(1001, Activity.RESULT_OK, new Intent()
                .putExtra("result_type", 1).putExtra("result_string", "sytbd&http://m.travel.example/qr/1"));
        pass();
        assertTrue(current() instanceof QrWebFragment);
        assertEquals("http://m.travel.example/qr/1", current().getArguments().getString("data_key_url"));
        assertEquals(1, current().getArguments().getInt("data_key_method"));
    }

    @Test
    public void aScannedChildCodeSignedOutAsksToSignInThenBindsTheUserAndOpensItsPageBehindTheSafetyNote() throws Exception {
        // Signed out, so the scanned child code cannot be bound at once.
        NewHomeFragment home = open(null);
        // A child-code link read while signed out starts LoginActivity with the fromQr extra set,
        // instead of opening any page.
        home.onActivityResult(1001, Activity.RESULT_OK, new Intent()
                .putExtra("result_type", 1).putExtra("result_string", "http://app.tourism.example/ic/sn/K42"));
        pass();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("fromQr", false));

        // The sign-in is completed by setting the user and posting a LOGIN_SUCCESS event marked
        // fromQr. The home page answers that event by resuming the scanned code.
        UserVO user = new UserVO();
        user.setToken("token-traveller");
        TripApplication.getInstance().setUser(user);
        LoginEvent signedIn = new LoginEvent(LoginEvent.Action.LOGIN_SUCCESS, user);
        signedIn.setFromQr(true);
        EventBus.getDefault().post(signedIn);
        pass();
        assertTrue(current() instanceof QrWebFragment);
        // After the event, a QrWebFragment is pushed at a bind URL whose guid query names the
        // binding.
        assertTrue(current().getArguments().getString("data_key_url").startsWith("http://m.travel.example/ic/bind?guid="));

        // Another pass lets the pushed web page lay out its views.
        pass();
        View page = current().getView();
        String link = ((TextView) page.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(link.startsWith("http://m.travel.example/ic/bind?guid="));
        // The safety note, ll_unknown, shows first. Tapping btn_to reveals the content and loads
        // the shown link into the WebView, which the shadow's last loaded URL confirms.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_unknown).getVisibility());
        page.findViewById(R.id.btn_to).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_content).getVisibility());
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.base_web_view)).getLastLoadedUrl());
    }
}
