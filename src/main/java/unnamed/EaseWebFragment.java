/*
 * Web page screen that hides three page elements through jQuery each time a URL loads and again
 * when a page finishes, adds a top-bar button that pops the navigator back to
 * EaseVehicleTwoLevelFragment, and exposes a JsBridge to page scripts.
 */
package unnamed;

import com.obrano.trip.R;

import android.view.View;
import android.webkit.WebView;

import com.obrano.trip.module.ease.base.level.two.ui.EaseVehicleTwoLevelFragment;
import com.obrano.trip.module.web.ui.WebFragment;

public class EaseWebFragment extends WebFragment {

    private View.OnClickListener topBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.top_bar_right_button4) {
                fragmentNavigator.popUntil(EaseVehicleTwoLevelFragment.class);
            }
        }
    };

    @Override
    public void postInitialization() {
        baseTopBarView.setButton4(R.drawable.menu_button, topBarClickListener);
        // Page scripts reach the bridge under the global name APP_JS.
        baseWebView.addJavascriptInterface(new JsBridge(getContext(), fragmentNavigator), "APP_JS");
    }

    @Override
    public boolean handleUrlLoading(WebView view, String url) {
        try {
            // These calls rely on the page defining $; the same hiding is repeated in onPageLoaded
            // once the new page is in place.
            view.loadUrl("javascript:$('.page-header').hide();");
            view.loadUrl("javascript:$('.fed-optimize-nav').hide();");
            view.loadUrl("javascript:$('.fed-zx').hide();");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parent's result still decides how the URL load is handled.
        return super.handleUrlLoading(view, url);
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        try {
            view.loadUrl("javascript:$('.page-header').hide();");
            view.loadUrl("javascript:$('.fed-optimize-nav').hide();");
            view.loadUrl("javascript:$('.fed-zx').hide();");
            super.dispatchBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
