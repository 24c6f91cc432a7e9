package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;

/**
 * The app's side of its web pages, added to their WebView as "APP_JS": a page can go back, open a
 * link in a new web page of the app, show a short message and read the signed-in user's token.
 * The page calls in on the WebView's own thread; what touches the screens runs on the main thread.
 */
public class JsBridge {

    private final Context context;
    private final FragmentNavigator navigator;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(Context context, FragmentNavigator navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    /** Leaves the page, as the back button does. */
    @JavascriptInterface
    public void goBack() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (navigator != null) {
                    navigator.goBack();
                }
            }
        });
    }

    /** Opens the link in a new web page with a top bar showing the title. */
    @JavascriptInterface
    public void openUrl(final String title, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (navigator == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("data_key_title", title == null ? "" : title);
                bundle.putString("data_key_url", url);
                bundle.putInt("data_key_top_bar_style", 1);
                navigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, bundle, true), 0);
            }
        });
    }

    @JavascriptInterface
    public void showToast(final String message) {
        if (TextUtils.isEmpty(message) || context == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The signed-in user's token, empty when nobody is signed in. */
    @JavascriptInterface
    public String getToken() {
        TripApplication application = TripApplication.getInstance();
        return application == null ? "" : application.getToken();
    }
}
