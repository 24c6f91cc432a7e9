/*
 * Exercises the home page's stand-alone section fragments one at a time, each shown signed out in
 * a fresh FragmentHost by show(). The test then feeds each fragment its data directly through a
 * setter. Taps push screens through the app's FragmentNavigator, read back with current(), or
 * start activities that are read from the host's shadow. pass() runs 600 ms of posted main-looper
 * work and waits for FragmentHost to settle between a tap and its check. Only the notifications
 * test signs a user in and prepares the media player and the MusicService binding before showing
 * its fragment, because that fragment loads its own data.
 */
package com.obrano.trip.module.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.vo.ProductInfoVO;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.base.vo.WeatherWarningVO;
import com.obrano.trip.module.community.ui.fragment.CommunityHomeFragment;
import com.obrano.trip.module.complaint.ui.MyComplaitDetailFragment;
import com.obrano.trip.module.scenic.ui.MusicService;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.obrano.trip.module.web.ui.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import unnamed.FragmentNavigator;
import unnamed.TravelWebFragment;

/**
 * The home page's sections that stand alone: hot sells, hot questions, a weather warning and the
 * system notifications, each opening what it links.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSectionsTest {

    /**
     * The activity hosting the fragment under test. The sign-in check reads its started
     * activities.
     */
    private FragmentHost host;

    /**
     * Clears the user, starts a new host and shows the fragment with no arguments. Unlike the home
     * page tests it does not pass afterwards, since these fragments get their rows from the test's
     * setter calls.
     */
    private <T extends Fragment> T show(Class<T> type) throws Exception {
        TripApplication.getInstance().setUser(null);
        host = FragmentHost.start();
        return host.show(type, null);
    }

    private static void pass() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        FragmentHost.settle();
    }

    private static Fragment current() {
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    /**
     * Builds one product row: the summary is the title plus a suffix, price and distance are
     * fixed, and the ticket URL is linkUrl plus "/ticket". That suffix lets a test tell the ticket
     * page from the product page. A ticketLinkValue of 1 shows the buy icon and 0 hides it, as the
     * tests check.
     */
    private static ProductInfoVO product(String title, String linkUrl, int ticketLinkValue) {
        ProductInfoVO product = new ProductInfoVO();
        product.setTitle(title);
        product.setSummary(title + "简介");
        product.setPrice("88");
        product.setDistance("3.2");
        product.setLinkUrl(linkUrl);
        product.setTicketLinkValue(ticketLinkValue);
        product.setTicketLinkUrl(linkUrl + "/ticket");
        return product;
    }

    @Test
    public void hotSellsListAndOpenTheProductPage() throws Exception {
        HotSellFragment fragment = show(HotSellFragment.class);
        // The first product gets ticket link value 1 and the second 0, so the two rows differ in
        // their buy icons.
        fragment.showProducts(Arrays.asList(product("珊瑚湾", "http://m.travel.example/p/1", 1),
                product("雨林公园", "http://m.travel.example/p/2", 0)));
        RecyclerView list = fragment.getView().findViewById(R.id.hot_sell_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = ListScreens.shownRow(list, 1);
        assertEquals("雨林公园", ((TextView) second.findViewById(R.id.list_title)).getText().toString());
        // Row 1 hides its buy icon because its ticketLinkValue is 0.
        assertEquals(View.GONE, second.findViewById(R.id.buy_iv).getVisibility());

        // A tap on the whole row opens TravelWebFragment at the product's link, titled with the
        // product's title.
        second.performClick();
        pass();
        assertTrue(current() instanceof TravelWebFragment);
        assertEquals("http://m.travel.example/p/2", current().getArguments().getString("data_key_url"));
        assertEquals("雨林公园", current().getArguments().getString("data_key_title"));
    }

    @Test
    public void hotSellBuyOpensTheTicketPage() throws Exception {
        HotSellFragment fragment = show(HotSellFragment.class);
        fragment.showProducts(Arrays.asList(product("珊瑚湾", "http://m.travel.example/p/1", 1)));
        View buy = ListScreens.shownRow((RecyclerView) fragment.getView().findViewById(R.id.hot_sell_rv), 0).findViewById(R.id.buy_iv);
        assertEquals(View.VISIBLE, buy.getVisibility());

        // The buy icon opens the same kind of page at the ticket URL, here ".../p/1/ticket",
        // instead of the product link.
        buy.performClick();
        pass();
        assertTrue(current() instanceof TravelWebFragment);
        assertEquals("http://m.travel.example/p/1/ticket", current().getArguments().getString("data_key_url"));
    }

    @Test
    public void hotQuestionsListAndCheckAllOpensTheCommunity() throws Exception {
        HotQuestionFragment fragment = show(HotQuestionFragment.class);
        QuestionVO question = new QuestionVO();
        question.setId(1);
        question.setTitle("珊瑚湾几点开门？");
        // Fills the question list directly, so the single row is the one given here.
        fragment.setQuestions(Arrays.asList(question));
        RecyclerView list = fragment.getView().findViewById(R.id.layout_information_rv);
        assertEquals(1, list.getAdapter().getItemCount());

        // "Check all" pushes the community home page.
        fragment.getView().findViewById(R.id.layout_information_check_all_ll).performClick();
        pass();
        assertTrue(current() instanceof CommunityHomeFragment);
    }

    @Test
    public void askingSignedOutOpensSignIn() throws Exception {
        HotQuestionFragment fragment = show(HotQuestionFragment.class);
        // Asking while signed out starts LoginActivity and shows the toast asking to sign in
        // first.
        fragment.getView().findViewById(R.id.fragment_home_question_tv).performClick();
        pass();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("请先登录后再提问", ShadowToast.getTextOfLatestToast());
        // assertSame proves that no screen was pushed over the question section.
        assertSame(fragment, current());
    }

    @Test
    public void weatherWarningShowsAndOpensItsPage() throws Exception {
        WeatherWarningFragment fragment = show(WeatherWarningFragment.class);
        WeatherWarningVO warning = new WeatherWarningVO();
        warning.setContent("台风蓝色预警：请注意防范");
        warning.setLinkUrl("http://m.travel.example/warning/1");
        // The warning's content becomes the description text at once, with no pass needed.
        fragment.setWarning(warning);
        assertEquals("台风蓝色预警：请注意防范",
                ((TextView) fragment.getView().findViewById(R.id.tv_weather_desc)).getText().toString());

        fragment.getView().findViewById(R.id.rl_warning).performClick();
        pass();
        assertTrue(current() instanceof WebFragment);
        assertEquals("http://m.travel.example/warning/1", current().getArguments().getString("data_key_url"));
        // The warning page is a WebFragment at the warning's link, titled with the fixed
        // weather-warning title.
        assertEquals("天气预警", current().getArguments().getString("data_key_title"));
    }

    @Test
    public void weatherWarningWithoutLinkStays() throws Exception {
        WeatherWarningFragment fragment = show(WeatherWarningFragment.class);
        WeatherWarningVO warning = new WeatherWarningVO();
        warning.setContent("高温预警");
        // The literal string "null", not a Java null. The fragment treats it as no link, so the
        // tap below pushes nothing.
        warning.setLinkUrl("null");
        fragment.setWarning(warning);

        fragment.getView().findViewById(R.id.rl_warning).performClick();
        pass();
        assertSame(fragment, current());
    }

    @Test
    public void notificationsListTheUsersNoticesAndOpenTheirComplaint() throws Exception {
        UserVO user = new UserVO();
        user.setToken("token-traveller");
        TripApplication.getInstance().setUser(user);
        // the complaint page reads the app's player on resuming: ready it as the complaint tests do
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Binding MusicService connects to a fresh instance's binder, so a bindService call from
        // the page succeeds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                new MusicService().onBind(null));
        // The shared static player gets a source and is then reset, leaving it idle before the
        // page is shown.
        MusicService.player.setDataSource("http://img.travel.example/complaint-voice.mp3");
        MusicService.player.reset();
        host = FragmentHost.start();
        SystemNotificationFragment fragment = host.show(SystemNotificationFragment.class, null);
        // This fragment loads its own notices, so a pass is needed, unlike the fragments fed by
        // setters.
        pass();
        RecyclerView list = fragment.getView().findViewById(R.id.hot_sell_rv);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // With at least two notices, the empty view stays hidden.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.m_empty_view_ll).getVisibility());

        View first = ListScreens.shownRow(list, 0);
        String title = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        // The first notice is about a complaint. Tapping its row opens MyComplaitDetailFragment
        // with a positive complaint id.
        assertTrue(title.startsWith("Complaint"));
        first.findViewById(R.id.item_rl).performClick();
        pass();
        assertTrue(current() instanceof MyComplaitDetailFragment);
        assertTrue(current().getArguments().getInt("id") > 0);
    }
}
