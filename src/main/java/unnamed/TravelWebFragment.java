/*
 * Extends a WebFragment for travel pages. It exposes a JavaScript bridge, sends the site's login
 * page to the native LoginActivity, and hides the page's bottom bar on four kinds of detail page.
 * It also persists cookies after each page load and clears cookies and the cache when destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.obrano.trip.module.web.ui.WebFragment;

public class TravelWebFragment extends WebFragment {


    @Override
    public void postInitialization() {
        // CookieSyncManager.getInstance throws IllegalStateException unless createInstance ran
        // first, so this call must come before the sync in onPageLoaded.
        CookieSyncManager.createInstance(getActivity().getApplicationContext());

        // Page scripts reach JsBridge through the global name "APP_JS".
        baseWebView.addJavascriptInterface(new JsBridge(getContext(), fragmentNavigator), "APP_JS");
    }

    @Override
    public boolean handleUrlLoading(WebView view, String url) {
        try {
            // This matches any URL that contains the path, anywhere in it. Returning true stops
            // the WebView from loading the page itself.
            if (url.contains("/shop/mylogin.aspx")) {
                Context context = getActivity();
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                return true;
            }

            // For these four prefixes the navigation is cancelled and a script runs on the current
            // page instead. The script relies on the page providing jQuery's $.
            if (url.startsWith("http://m.islandtrip.example/shiyongdetail") || url.startsWith("http://m.islandtrip.example/fooddetail") ||
                    url.startsWith("http://m.islandtrip.example/scenicdetail") || url.startsWith("http://m.islandtrip.example/youjidetail")) {
                view.loadUrl("javascript:$('.bottom-bar').hide();");
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for all other URLs, and also after an exception.
        return super.handleUrlLoading(view, url);
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        super.onPageLoaded(view, url);
        // Repeats the bottom-bar hiding once loading ends. This also covers detail pages that
        // never went through handleUrlLoading, such as one loaded directly.
        if (url.startsWith("http://m.islandtrip.example/shiyongdetail") || url.startsWith("http://m.islandtrip.example/fooddetail") ||
                url.startsWith("http://m.islandtrip.example/scenicdetail") || url.startsWith("http://m.islandtrip.example/youjidetail")) {
            view.loadUrl("javascript:$('.bottom-bar').hide();");
        }

        // Before API 21 cookies are synced through CookieSyncManager; from API 21 on,
        // CookieManager.flush writes them to storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            android.webkit.CookieManager.getInstance().flush();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        // Removes every cookie whenever any exist. clearCache(true) then also deletes the
        // WebView's disk cache files.
        if (cookieManager.hasCookies()) {
            cookieManager.removeAllCookie();
        }

        baseWebView.clearCache(true);
    }
}
