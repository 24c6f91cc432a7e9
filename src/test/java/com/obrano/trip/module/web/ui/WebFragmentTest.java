/*
 * Shows WebFragment and TravelWebFragment with arguments built by page. They are shown either
 * directly in a FragmentHost, or through open, which pushes them onto FragmentNavigator's back
 * stack so that leaving shows up as a change of current fragment. The WebView's client and
 * JavaScript interface are taken from Robolectric's shadow and called by hand to stand in for page
 * events, link taps and bridge calls. Assertions read the last loaded URL, the bar views, toasts
 * and the intents the host started.
 */
package com.obrano.trip.module.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.FragmentNavigator;
import unnamed.JsBridge;
import unnamed.TravelWebFragment;

/** The app's web pages: loading what they are given, their bar, failures, links and the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    private static final String URL = "http://m.travel.example/article/1";

    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
    }

    /**
     * In the first test, style 1 gives a visible top bar with the back view gone.
     */
    private static Bundle page(String title, String url, int topBarStyle) {
        Bundle args = new Bundle();
        args.putString("data_key_title", title);
        args.putString("data_key_url", url);
        args.putInt("data_key_top_bar_style", topBarStyle);
        return args;
    }

    /** Opens a page as the app's screens do, on the back stack. */
    private static WebFragment open(Bundle args) throws Exception {
        // The pushed fragment only becomes current after settle runs the transaction.
        FragmentNavigator.getInstance().startFragment(
                IntentHelper.getInstance().buildIntent(WebFragment.class, args, true), 0);
        FragmentHost.settle();
        return (WebFragment) FragmentNavigator.getInstance().getCurrentFragment();
    }

    private static WebView webView(WebFragment fragment) {
        return fragment.getView().findViewById(R.id.base_web_view);
    }

    @Test
    public void loadsTheUrlUnderItsTitle() throws Exception {
        WebFragment fragment = host.show(WebFragment.class, page("海湾日出", URL, 1));
        assertEquals(URL, shadowOf(webView(fragment)).getLastLoadedUrl());
        View view = fragment.getView();
        assertEquals("海湾日出", ((TextView) view.findViewById(R.id.top_bar_title)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.base_top_bar_view).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.back_view).getVisibility());

        // a page that starts and finishes hides the progress bar
        WebViewClient client = shadowOf(webView(fragment)).getWebViewClient();
        // The shadow WebView does not load real pages, so page start and finish are raised by
        // calling the client directly.
        client.onPageStarted(webView(fragment), URL, null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.progress_bar).getVisibility());
        client.onPageFinished(webView(fragment), URL);
        assertEquals(View.GONE, view.findViewById(R.id.progress_bar).getVisibility());
        assertSame(fragment, FragmentNavigator.getInstance().getCurrentFragment());
    }

    @Test
    public void withoutUrlThePageLeaves() throws Exception {
        Object before = FragmentNavigator.getInstance().getCurrentFragment();
        // An empty url makes the page toast and leave at once, so the current fragment is again
        // the one from before.
        open(page("空", "", 0));
        assertEquals(host.getString(R.string.invalid_link_address), ShadowToast.getTextOfLatestToast());
        assertSame(before, FragmentNavigator.getInstance().getCurrentFragment());
    }

    @Test
    public void failedLoadSaysSoAndLeaves() throws Exception {
        WebFragment fragment = open(page("", URL, 0));
        WebView web = webView(fragment);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, URL, null);
        // The error arrives between start and finish, as in a real failed load; the toast is
        // checked only after finish.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", URL);
        client.onPageFinished(web, URL);
        assertEquals(host.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
        // The fragment leaves through a transaction, so settle runs before checking that it is no
        // longer current.
        FragmentHost.settle();
        assertNotSame(fragment, FragmentNavigator.getInstance().getCurrentFragment());
    }

    @Test
    public void phoneLinkAsksForThePermissionFirst() throws Exception {
        // With CALL_PHONE denied, the tel link must be consumed and a permission request started
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        WebFragment fragment = host.show(WebFragment.class, page("", URL, 0));
        WebView web = webView(fragment);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:089888888888"));
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Manifest.permission.CALL_PHONE,
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // The last loaded URL is still the page's own, so the tel link was never loaded into the
        // WebView.
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageOpenedFromAnActivityGoesBackToTheMainScreen() throws Exception {
        Bundle args = page("活动", URL, 0);
        // With isAct set, the back view starts MainActivity and finishes the host activity.
        args.putBoolean("isAct", true);
        WebFragment fragment = host.show(WebFragment.class, args);
        fragment.getView().findViewById(R.id.back_view).performClick();
        Intent main = shadowOf(host).getNextStartedActivity();
        assertEquals("com.obrano.trip.module.main.ui.MainActivity", main.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void shopLoginLinkOpensTheLoginScreen() throws Exception {
        TravelWebFragment fragment = host.show(TravelWebFragment.class, page("积分商城", "http://m.travel.example/shop/points", 1));
        WebView web = webView(fragment);
        // The shop login link is consumed: LoginActivity starts and the WebView stays on the shop
        // page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.travel.example/shop/mylogin.aspx"));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://m.travel.example/shop/points", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageOpensAndLeavesPagesThroughTheBridge() throws Exception {
        TravelWebFragment fragment = host.show(TravelWebFragment.class, page("积分商城", "http://m.travel.example/shop/points", 1));
        // APP_JS is the name the bridge is registered under on the WebView.
        JsBridge bridge = (JsBridge) shadowOf(webView(fragment)).getJavascriptInterface("APP_JS");
        assertEquals("", bridge.getToken());

        // openUrl pushes a new TravelWebFragment with the given title and url, which becomes
        // current after settle.
        bridge.openUrl("订单", "http://m.travel.example/shop/order/3");
        FragmentHost.settle();
        TravelWebFragment opened = (TravelWebFragment) FragmentNavigator.getInstance().getCurrentFragment();
        assertNotSame(fragment, opened);
        assertEquals("http://m.travel.example/shop/order/3", shadowOf(webView(opened)).getLastLoadedUrl());
        assertEquals("订单", ((TextView) opened.getView().findViewById(R.id.top_bar_title)).getText().toString());

        // goBack on the first page's bridge pops the opened page, leaving the first one current
        // and no longer hidden.
        bridge.goBack();
        FragmentHost.settle();
        assertSame(fragment, FragmentNavigator.getInstance().getCurrentFragment());
        assertFalse(fragment.isHidden());
    }
}
