/*
 * Hosts a web page inside a fragment. The arguments supply a title, a start URL, a product type
 * id, a progress style, and whether closing should finish the activity. dispatchForeground runs
 * from onViewCreated: it reads those arguments, wires the top bar, pull-to-refresh, a JavaScript
 * bridge and the web clients, then loads the URL. Later navigation goes through handleUrl, which
 * may open another fragment, hand the link to the system, or load it with a Referer header.
 * onPageStart, onLoadError and onPageLoadFinished share the pageStarted flag to tell a good load
 * from a failed one, and the static productUrl carries a product page address into a later login
 * request.
 */
package com.obrano.trip.module.category.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.BaseSwipeRefreshLayout;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.BaseWebView;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseFragment;
import unnamed.EaseWebFragment;
import unnamed.JsBridge;
import unnamed.Logger;
import unnamed.TravelWebFragment;

public class SortWebFragment extends BaseFragment {

    @BindView(R.id.topbar_view)
    protected BaseTopBarView baseTopBarView;

    @BindView(R.id.top_bar_divider)
    View topBarDivider;

    @BindView(R.id.web_topbar_back_button)
    ImageView backView;

    /**
     * Start URL read from the arguments. For type id 102, handleUrl compares each navigation
     * against it, so only this first page stays inside this fragment.
     */
    public String url;
    private String title;

    @BindView(R.id.web_base_view)
    protected BaseWebView baseWebView;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.refresh_layout)
    BaseSwipeRefreshLayout refreshLayout;

    /**
     * productTypeId selects per-page behaviour (zoom, no refresh, or sending links to a new
     * fragment). progressBarStyle 1 means the inline progress bar, and any other value means a
     * modal loading dialog. The initial 0 only lasts until dispatchForeground reads the arguments,
     * where a missing key gives 1.
     */
    private int productTypeId, progressBarStyle = 0;

    /**
     * Used only when progressBarStyle is not 1. Each page start dismisses the previous dialog
     * before building a new one, so at most one is showing.
     */
    private MaterialDialog loadingDialog = null;

    /**
     * pageStarted is set in onPageStart and cleared by the error callbacks, so onPageLoadFinished
     * can tell that a load failed. isFromAct decides whether leaving finishes the host activity or
     * pops this fragment.
     */
    private boolean pageStarted = false, isFromAct;

    /**
     * Static, so every instance shares it. It holds the last mall product URL seen by handleUrl,
     * which is later sent as Referer for the login page. It is cleared when setup starts and on
     * detach.
     */
    public static String productUrl = "";

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sort_web_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup and the first page load happen here, once per created view.
        dispatchForeground();
    }

    /**
     * Pull-to-refresh reloads the current page. The spinning indicator is cleared later by
     * postInitialization, by onPageLoadFinished in dialog style, or by onLoadError.
     */
    private BaseSwipeRefreshLayout.BaseRefreshListener refreshCallback = new BaseSwipeRefreshLayout.BaseRefreshListener() {
        @Override
        public void onBaseRefresh() {
            baseWebView.reload();
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress updates are best effort: any exception is printed and dropped so it does
            // not escape the WebView callback.
            try {
                updateProgress(view, newProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }
    };

    private WebViewClient webClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // If handleUrl throws, the result falls back to the same rule handleUrl ends with:
            // true below Android O and false from O on.
            boolean bOverridding = true;
            try {
                bOverridding = handleUrl(view, url);
            } catch (Exception e) {
                e.printStackTrace();
                bOverridding = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
            }
            return bOverridding;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                onPageStart(view, url, favicon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            onLoadError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                onPageLoadFinished(view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Consumes only the ACTION_DOWN of the back key, and only when the WebView has history,
     * stepping back one page. ACTION_UP and every other key return false and pass on to other
     * handlers.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            Logger.debug("SortWebFragment", "action=" + keyEvent.getAction());
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (i == KeyEvent.KEYCODE_BACK && baseWebView.canGoBack()) {
                    baseWebView.goBack();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Handles the in-page back button, which dispatchForeground hides. It leaves the screen rather
     * than stepping back through web history.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.web_topbar_back_button:
                        dispatchBackground();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // The shared product URL is reset so a later instance does not send this session's product
        // page as Referer.
        productUrl = "";
    }

    /**
     * Order matters here. The bridge is registered as APP_JS and the clients and key listener are
     * attached before loadUrl, so the first page sees the bridge and its events reach this class.
     * A missing bundle, an empty URL or any exception shows a toast and leaves through
     * dispatchBackground.
     */
    private void dispatchForeground() {
        try {
            productUrl = "";
            baseWebView.addJavascriptInterface(new JsBridge(getContext(), fragmentNavigator), "APP_JS");
            Bundle bundle = getArguments();
            if (bundle == null) {
                Toast.makeText(getActivity(), R.string.get_data_failed_tip_3, Toast.LENGTH_SHORT).show();
                dispatchBackground();
                return;
            }
            this.title = bundle.getString("data_key_title", "");
            this.url = bundle.getString("data_key_url", "");
            productTypeId = bundle.getInt("PRODUCT_TYPE_ID_DATA_KEY", 0);
            isFromAct = bundle.getBoolean("isFromAct", false);
            if (TextUtils.isEmpty(this.url)) {
                Toast.makeText(getActivity(), R.string.get_data_failed_tip_3, Toast.LENGTH_SHORT).show();
                dispatchBackground();
                return;
            }
            baseTopBarView.setVisibility(View.VISIBLE);
            topBarDivider.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);
            // The default is 1, so callers that omit the key get the inline progress bar rather
            // than the dialog.
            progressBarStyle = bundle.getInt("data_key_progress_bar_style", 1);
            baseTopBarView.setTitle(title);
            baseTopBarView.setButton1(R.drawable.ic_close_light, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dispatchBackground();
                }
            });
            backView.setOnClickListener(clickListener);
            refreshLayout.setOnBaseRefreshListener(refreshCallback);
            // A positive value from the scroll listener disables pull-to-refresh, and zero or a
            // negative value enables it again.
            baseWebView.setOnScrollListener(new BaseWebView.ScrollListener() {
                @Override
                public void onScroll(int dx) {
                    if (dx > 0) {
                        refreshLayout.setEnabled(false);
                    } else {
                        refreshLayout.setEnabled(true);
                    }
                }
            });

            // Type 509 pages get pinch zoom without on-screen zoom buttons, are laid out at their
            // wide viewport, and start zoomed out to fit the screen.
            if (509 == productTypeId) {
                WebSettings webSettings = baseWebView.getSettings();
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setDisplayZoomControls(false);
            }
            // Type 504 pages lose pull-to-refresh entirely: the refresh listener is removed and
            // the earlier scroll listener is replaced by one that always disables the layout.
            if (504 == productTypeId) {
                refreshLayout.setOnBaseRefreshListener(null);
                baseWebView.setOnScrollListener(new BaseWebView.ScrollListener() {
                    @Override
                    public void onScroll(int dx) {
                        refreshLayout.setEnabled(false);
                    }
                });
            }
            baseWebView.setWebChromeClient(chromeClient);
            baseWebView.setWebViewClient(webClient);
            baseWebView.setOnKeyListener(keyListener);
            baseWebView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.get_data_failed_tip_3, Toast.LENGTH_SHORT).show();
            dispatchBackground();
        }
    }

    @Override
    public boolean isBackBlocked() {
        try {
            if (baseWebView.canGoBack()) {
                baseWebView.goBack();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Closes the screen: it finishes the activity when opened with isFromAct, otherwise it pops
     * this fragment through the navigator when one is present.
     */
    private void dispatchBackground() {
        try {
            if (isFromAct) {
                getActivity().finish();
            } else {
                if (fragmentNavigator != null)
                    fragmentNavigator.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the inline style shows incremental progress; the dialog style is indeterminate, so
     * values are ignored there.
     */
    protected void updateProgress(WebView view, int progress) {
        if (progressBarStyle == 1)
            progressBar.setProgress(progress);
    }

    /**
     * Returns whether the WebView should skip its own navigation. The checks run in order, and the
     * first one that returns wins. For type 102, any URL other than the start URL opens a new
     * TravelWebFragment. Known flight, train and map pages get scripts that hide their site
     * chrome, run in the current document. A map-app route scheme is swallowed. URLs containing
     * refid or startdatetime open an EaseWebFragment with a fixed title and top-bar style 1.
     */
    protected boolean handleUrl(WebView view, String url) {
        try {
            if (102 == productTypeId) {
                if (!url.equals(this.url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_url", url);
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, bundle, true),
                            500L);
                    return true;
                }
            }
            if (url.startsWith("https://m.ly.com/flightnew/") || url.equals("http://m.ly.com/iflight/")) {
                String js = "javascript:$('.page-header').hide();";
                view.loadUrl(js);
                js = "javascript:$('.fed-optimize-nav').hide();";
                view.loadUrl(js);
                js = "javascript:$('.fed-zx').hide();";
                view.loadUrl(js);
            } else if (url.equals("https://m.ly.com/uniontrain/webapp/train/index.html")) {
                String js = "javascript:$('.js_tag_click_back').hide();";
                view.loadUrl(js);
                js = "javascript:$('.train-myinfo').hide();";
                view.loadUrl(js);
                js = "javascript:$('.select-list').hide();";
                view.loadUrl(js);
                js = "javascript:$('.fun-list').hide();";
                view.loadUrl(js);
                js = "javascript:$('#fedZx').style('display','none');";
                view.loadUrl(js);
                js = "javascript:$('.background-native').css('padding-bottom','15px');";
                view.loadUrl(js);
            } else if (url.contains("http://m.amap.com/search/view/")) {
                String js = "javascript:$('.common_content_box').css('top',0);";
                view.loadUrl(js);
                js = "javascript:$('.common_top').hide();";
                view.loadUrl(js);
                js = "javascript:$('.common_beforefooter').hide();";
                view.loadUrl(js);
                js = "javascript:$('.common_footer').hide();";
                view.loadUrl(js);
            } else if (url.startsWith("androidamap://route")) {
                return true;
            }
            if (url.contains("refid")) {
                Bundle bundle = new Bundle();
                bundle.putString("data_key_title", "搜索结果");
                bundle.putInt("data_key_top_bar_style", 1);
                bundle.putString("data_key_url", url);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(EaseWebFragment.class, bundle, true),
                        500L);
                return true;
            } else if (url.contains("startdatetime")) {
                Bundle bundle = new Bundle();
                bundle.putString("data_key_title", "搜索结果");
                bundle.putInt("data_key_top_bar_style", 1);
                bundle.putString("data_key_url", url);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(EaseWebFragment.class, bundle, true),
                        500L);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This payment scheme is not loaded in the WebView. It is passed to the system as an
        // ACTION_VIEW intent and reported as handled.
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
            return true;
        }
        // The branches below call loadUrl themselves, and the API-level rule at the end then
        // decides what is returned.
        if (url.contains("cdfgsanya")) {
            view.loadUrl(url);
        } else if (url.contains("http://mall.tripmall.example/")) {
            // A product page records itself in productUrl and sends itself as Referer. A login
            // page is then sent with the last recorded product URL as Referer.
            if (url.contains("http://mall.tripmall.example/h5/product")) {
                productUrl = url;
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", url);
                view.loadUrl(url, extraHeaders);
            } else if (url.contains("http://mall.tripmall.example/h5/users/login")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", productUrl);
                view.loadUrl(url, extraHeaders);
            } else {
                view.loadUrl(url);
            }
        } else if (url.startsWith("tel:")) { // 电话
            // Without CALL_PHONE, the permission is requested and the link is consumed without
            // dialing, so the user must tap again after granting it. With the permission,
            // ACTION_DIAL opens the dialer prefilled; for example, tel:123 shows 123.
            Context context = getActivity();
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 0);
                return true;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
            return true;
        } else {
            // Every other URL is loaded with a fixed Referer header.
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", "http://m.tripmall.example");
            view.loadUrl(url, extraHeaders);
        }
        // Below Android O, true reports the navigation as handled, since loadUrl was already
        // called above. From O on, false is returned and the WebView continues with the request
        // itself.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /**
     * Marks the load as started and shows the indicator for the chosen style. In dialog style, any
     * earlier dialog is dismissed first so repeated starts never stack dialogs. The dialog can be
     * cancelled by the user and is not auto-dismissed.
     */
    protected void onPageStart(WebView view, String url, Bitmap favicon) {
        pageStarted = true;
        try {
            if (progressBarStyle == 1) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                if (null != loadingDialog) loadingDialog.dismiss();
                loadingDialog = new MaterialDialog.Builder(getActivity())
                        .content(R.string.loading_tip_1)
                        .contentGravity(GravityEnum.CENTER)
                        .cancelable(true).autoDismiss(false).progress(true, 0)
                        .progressIndeterminateStyle(false)
                        .widgetColor(getResources().getColor(R.color.color_888888)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears pageStarted so the coming finish callback takes the failure path, and stops the
     * pull-to-refresh spinner.
     */
    protected void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        pageStarted = false;
        refreshLayout.setBaseRefreshing(false);
    }

    /**
     * Clears pageStarted like onLoadError but leaves the refresh indicator as it is.
     */
    protected void onHttpError(WebView view, WebResourceRequest request,
                               WebResourceResponse errorResponse) {
        pageStarted = false;
    }

    /**
     * When pageStarted is false because an error came after the start, any dialog is closed, a
     * failure toast is shown and the screen is left. Otherwise the indicator for the style in use
     * is stopped, and for known flight, train and map pages the chrome-hiding scripts run again
     * against the finished document.
     */
    protected void onPageLoadFinished(final WebView view, final String url) {
        if (!pageStarted) {
            if (null != loadingDialog) loadingDialog.dismiss();
            Toast.makeText(getActivity(), R.string.get_data_failed_tip_2, Toast.LENGTH_SHORT).show();
            dispatchBackground();
            return;
        }
        if (progressBarStyle == 1) {
            postInitialization();
        } else {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            refreshLayout.setBaseRefreshing(false);
        }

        if (url.startsWith("https://m.ly.com/flightnew") || url.equals("https://m.ly.com/iflight/")) {
            String js = "javascript:$('.page-header').hide();";
            view.loadUrl(js);
            js = "javascript:$('.fed-optimize-nav').hide();";
            view.loadUrl(js);
            js = "javascript:$('.fed-zx').hide();";
            view.loadUrl(js);
        } else if (url.equals("https://m.ly.com/uniontrain/webapp/train/index.html")) {
            String js = "javascript:$('.js_tag_click_back').hide();";
            view.loadUrl(js);
            js = "javascript:$('.train-myinfo').hide();";
            view.loadUrl(js);
            js = "javascript:$('.select-list').hide();";
            view.loadUrl(js);
            js = "javascript:$('.fun-list').hide();";
            view.loadUrl(js);
            js = "javascript:$('#fedZx').style('display','none');";
            view.loadUrl(js);
            js = "javascript:$('.background-native').css('padding-bottom','15px');";
            view.loadUrl(js);
        } else if (url.contains("http://m.amap.com/search/view/")) {
            String js = "javascript:$('.common_content_box').css('top',0);";
            view.loadUrl(js);
            js = "javascript:$('.common_top').hide();";
            view.loadUrl(js);
            js = "javascript:$('.common_beforefooter').hide();";
            view.loadUrl(js);
            js = "javascript:$('.common_footer').hide();";
            view.loadUrl(js);
        }

    }

    /**
     * Fills the bar to 100 before hiding it so a later visible phase never starts from a partial
     * value, then stops the refresh spinner.
     */
    protected void postInitialization() {
        try {
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setBaseRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
