/*
 * Shows a URL or text passed in the fragment arguments inside a WebView. onViewCreated hands off
 * to loadArguments, which reads the bundle, sets up the top bar, back and share buttons, and wires
 * the WebView clients. It then loads the content in one of four ways: it posts the value to a
 * fixed endpoint, loads it directly if its host matches one of two allowed domains, shows a
 * warning panel with a proceed button for other http URLs, or renders non-http text as escaped
 * HTML. The two client objects forward WebView events to protected hooks. Those hooks share the
 * pageLoading flag, drive either a progress bar or a loading dialog, and switch the "APP_JS"
 * bridge on or off for each navigated host. closePage is the common exit for bad input and failed
 * loads.
 */
package com.obrano.trip.module.web.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v4.app.ActivityCompat;

import java.net.URLEncoder;
import java.util.Locale;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseSwipeRefreshLayout;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.BaseWebView;
import com.obrano.trip.module.home.ui.fragment.HomeFragment;
import com.obrano.trip.module.main.ui.MainActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import unnamed.BaseFragment;
import unnamed.Logger;
import unnamed.JsBridge;

/**
 * 扫一扫结果网页 Fragment
 */

public class QrWebFragment extends BaseFragment {

    /**
     * The view fields below are assigned by QrWebFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.top_bar_view)
    protected BaseTopBarView baseTopBarView;

    @BindView(R.id.top_bar_divider)
    View topBarDivider;

    @BindView(R.id.ib_web_back)
    ImageView backView;

    @BindView(R.id.base_web_view)
    protected BaseWebView baseWebView;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.base_refresh_layout)
    BaseSwipeRefreshLayout refreshLayout;

    @BindView(R.id.ll_unknown)
    LinearLayout llUnknown;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.btn_to)
    Button btnTo;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Title from the arguments; it is used for sharing and, for non-http content, as the top bar
     * title.
     */
    private String title;

    /**
     * Raw value from the arguments; it may be plain text rather than a URL, and an empty value
     * closes the page.
     */
    private String url;

    /**
     * A value of 1 shows the top bar and divider and hides the floating back button, 0 does the
     * reverse, and any other value hides all three.
     */
    private int topBarStyle = 0;

    /**
     * A value of 1 uses the inline progress bar; any other value uses a modal loading dialog
     * instead.
     */
    private int progressBarStyle = 0;

    /**
     * When true, closePage relaunches MainActivity and finishes the host activity before popping
     * the fragment.
     */
    private boolean openedFromActivity;

    private int shareType = 0;

    /**
     * A value of 1 posts the value to a fixed endpoint instead of loading it as a page.
     */
    private int requestMethod = 0;

    private boolean needRefresh;

    /**
     * Loading dialog for non-inline progress mode; it is replaced on each page start, so at most
     * one is showing.
     */
    private MaterialDialog progressDialog17 = null;

    /**
     * Set on page start and cleared only by the error hooks; onPageLoaded reads it to tell a
     * failed load from a finished one. It is never reset after a successful load.
     */
    private boolean pageLoading = false;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
    }

    /**
     * Any exception during setup, including from URLEncoder, shows the invalid-params toast and
     * closes the page.
     */
    private void loadArguments() {
        try {
            // The bridge is attached before any content loads, so the first page sees "APP_JS";
            // later navigations adjust it through updateBridge.
            postInitialization();
            Bundle args = getArguments();
            if (args == null) {
                Toast.makeText(getActivity(), R.string.web_invalid_params, Toast.LENGTH_SHORT).show();
                closePage();
                return;
            }
            title = args.getString("data_key_title", "");
            url = args.getString("data_key_url", "");
            openedFromActivity = args.getBoolean("isAct", false);
            shareType = args.getInt("share", 0);
            requestMethod = args.getInt("data_key_method", 0);
            topBarStyle = args.getInt("data_key_top_bar_style", 0);
            // When absent, the progress style defaults to 1 (inline bar), which differs from the
            // field's initial 0.
            progressBarStyle = args.getInt("data_key_progress_bar_style", 1);
            needRefresh = args.getBoolean("needRefresh", true);
            // A missing or empty url stops setup here, before any view is configured.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getActivity(), R.string.web_invalid_params, Toast.LENGTH_SHORT).show();
                closePage();
                return;
            }
            Logger.e("---title---" + title);
            Logger.e("---url---" + url);
            Logger.e("---topBarStyle---" + topBarStyle);
            Logger.e("---progressBarStyle---" + progressBarStyle);
            if (topBarStyle == 1) {
                baseTopBarView.setVisibility(View.VISIBLE);
                topBarDivider.setVisibility(View.VISIBLE);
                backView.setVisibility(View.GONE);
            } else if (topBarStyle == 0) {
                baseTopBarView.setVisibility(View.GONE);
                topBarDivider.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
            } else {
                baseTopBarView.setVisibility(View.GONE);
                topBarDivider.setVisibility(View.GONE);
                backView.setVisibility(View.GONE);
            }
            // Only a share type of 1 adds the share button; any other value leaves that slot
            // untouched.
            if (shareType == 1) {
                baseTopBarView.setButton6(
                        R.drawable.icon_top_share,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                share();
                            }
                        });
            }
            baseTopBarView.setTitle(title);
            baseTopBarView.setButton1(
                    R.drawable.base_back_gray,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closePage();
                        }
                    });
            backView.setOnClickListener(backClickListener);
            refreshLayout.setOnBaseRefreshListener(refreshListener);
            baseWebView.setWebChromeClient(webChromeClient);
            baseWebView.setWebViewClient(webViewClient);
            // 默认不支持滑动刷新
            refreshLayout.setEnabled(false);

            // The whole value is URL-encoded as the "data" form field; for example, "a b&c"
            // becomes "data=a+b%26c". The encoded string is ASCII, so getBytes gives the same
            // bytes under any default charset.
            if (1 == requestMethod) {
                String params = "data=" + URLEncoder.encode(url, "UTF-8");
                baseWebView.postUrl("http://app.tripguide.example:9090/app/api/qr/weight", params.getBytes());
            } else {
                // The prefix check is case-sensitive and also admits https.
                if (url.startsWith("http")) {
                    // URLs on an allowed host, or any subdomain of one, load at once and the
                    // content panel is shown.
                    if (isKnownHost(url, "app.tripguide.example") || isKnownHost(url, "weixin.keruyun.com")) {
                        baseWebView.loadUrl(url);
                        llUnknown.setVisibility(View.GONE);
                        llContent.setVisibility(View.VISIBLE);
                    } else {
                        // 非信任域名先显示安全提示
                        llContent.setVisibility(View.GONE);
                        llUnknown.setVisibility(View.VISIBLE);
                        baseTopBarView.setTitle("安全提示");
                        tvContent.setText(url);
                        // This X button pops the navigator back to HomeFragment rather than going
                        // through closePage. Nothing loads until btnTo is tapped.
                        baseTopBarView.setText1("X", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fragmentNavigator.popUntil(HomeFragment.class);
                            }
                        });
                    }
                } else {
                    // Non-http text is HTML-escaped, so a value like "<b>" is displayed literally
                    // rather than treated as markup.
                    baseWebView.loadData("<html>" + TextUtils.htmlEncode(url) + "</html>", "text/html", "utf-8");
                }
            }
            // Before loading, updateBridge sets the bridge for the url's host, removing it for a
            // host that is not allowed. It runs first because bridge changes only apply to the
            // next page load.
            btnTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateBridge(url);
                    baseWebView.loadUrl(url);
                    llUnknown.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                }
            });
            // This hook is empty here; subclasses can override it to run work after setup.
            dispatchForeground();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.web_invalid_params, Toast.LENGTH_SHORT).show();
            closePage();
        }
    }

    private static boolean isKnownHost(String url, String domain) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Adds or removes "APP_JS" for the given target. It is called just before each loadUrl, so the
     * next page gets the matching set of interfaces.
     */
    private void updateBridge(String target) {
        if (isKnownHost(target, "app.tripguide.example") || isKnownHost(target, "weixin.keruyun.com")) {
            baseWebView.addJavascriptInterface(new JsBridge(getContext(), fragmentNavigator), "APP_JS");
        } else {
            baseWebView.removeJavascriptInterface("APP_JS");
        }
    }

    /**
     * Reports the share outcome for each platform with a toast; the start event is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.e("platform" + platform);
            Toast.makeText(context, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.e("platform" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 取消分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Shares the url as both the link and the description, with the argument title and a scaled
     * launcher-icon thumbnail, offering four platforms. The cast requires context to be an
     * Activity.
     */
    private void share() {
        UMWeb shareContent = new UMWeb(url);
        shareContent.setTitle(title);
        shareContent.setDescription(url);
        UMImage thumb = new UMImage(context, R.mipmap.ic_launcher);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;//压缩格式设置
        shareContent.setThumb(thumb);

        new ShareAction((Activity) context).withMedia(shareContent)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .setCallback(shareListener).open();
    }

    /**
     * Consumes back presses by stepping back in the WebView history. It returns false when there
     * is no history, or when an exception occurs, leaving the back press to the caller.
     */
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
     * When opened from an activity, this restarts MainActivity with CLEAR_TOP and finishes the
     * current activity. It then also pops the navigator if one exists. Exceptions are only logged.
     */
    private void closePage() {
        try {
            if (openedFromActivity) {
                Intent intentM = new Intent(getActivity(), MainActivity.class);
                intentM.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentM);
                getActivity().finish();
            }
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches "APP_JS" regardless of host; subclasses may override this hook.
     */
    protected void postInitialization() {
        baseWebView.addJavascriptInterface(new JsBridge(getContext(), fragmentNavigator), "APP_JS");
    }

    /**
     * In dialog mode, progress values are ignored.
     */
    protected void updateProgress(WebView view, int newProgress) {
        if (progressBarStyle == 1) {
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * For tel: links without the CALL_PHONE permission, this requests it (request code 0) and
     * drops the link; with the permission, it opens the dialer. Every other URL, and a tel: link
     * whose handling threw, loads in this same WebView. The method always returns true, so the
     * WebView never navigates on its own.
     */
    protected boolean handleUrl(WebView view, String url) {
        try {
            if (url.startsWith("tel:")) {
                Context context = getActivity();
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 0);
                    return true;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bridge is updated before loading so that it applies to this navigation.
        updateBridge(url);
        view.loadUrl(url);
        return true;
    }

    protected void onPageStart(WebView view, String url, Bitmap favicon) {
        pageLoading = true;
        try {
            if (progressBarStyle == 1) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                // The previous dialog is dismissed first so that redirects and repeated page
                // starts do not stack dialogs.
                if (progressDialog17 != null) {
                    progressDialog17.dismiss();
                }
                // cancelable(true) with autoDismiss(false): the user can back out of the dialog,
                // but it stays until dismissed in code.
                progressDialog17 = new MaterialDialog.Builder(getActivity())
                        .content(R.string.data_loading)
                        .contentGravity(GravityEnum.CENTER)
                        .cancelable(true)
                        .autoDismiss(false)
                        .progress(true, 0)
                        .progressIndeterminateStyle(false)
                        .widgetColor(getResources().getColor(R.color.primary))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the flag makes the following onPageFinished treat the load as failed; it also stops
     * any refresh spinner.
     */
    protected void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        pageLoading = false;
        refreshLayout.setBaseRefreshing(false);
    }

    /**
     * Clearing the flag makes onPageLoaded treat the load as failed.
     */
    protected void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        pageLoading = false;
    }

    /**
     * After an error, this dismisses the dialog, shows a failure toast and closes the page.
     * Otherwise it hides the inline bar or dismisses the dialog, depending on the progress style.
     */
    protected void onPageLoaded(WebView view, String url) {
        if (!pageLoading) {
            if (progressDialog17 != null) {
                progressDialog17.dismiss();
            }
            Toast.makeText(getActivity(), R.string.data_load_failed, Toast.LENGTH_SHORT).show();
            closePage();
            return;
        }
        if (progressBarStyle == 1) {
            dispatchBackground();
        } else if (progressDialog17 != null) {
            progressDialog17.dismiss();
        }
    }

    protected void dispatchForeground() {
    }

    /**
     * The bar is filled to 100 before it is hidden, and any pull-to-refresh spinner is stopped.
     */
    protected void dispatchBackground() {
        try {
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setBaseRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh reloads the current page; the gesture is disabled during setup.
     */
    private BaseSwipeRefreshLayout.BaseRefreshListener refreshListener = new BaseSwipeRefreshLayout.BaseRefreshListener() {
        @Override
        public void onBaseRefresh() {
            baseWebView.reload();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        // The parameter title shadows the field, hence QrWebFragment.this.title. The url checked
        // is the fragment's initial argument, not the current page, so for loadData content the
        // argument title is kept.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (url.startsWith("http")) {
                baseTopBarView.setTitle(title);
            } else {
                baseTopBarView.setTitle(QrWebFragment.this.title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                updateProgress(view, newProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each callback delegates to a protected hook and logs exceptions. On an exception,
     * shouldOverrideUrlLoading returns true, so the WebView does not load the URL itself.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                return handleUrl(view, url);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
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
                onPageLoaded(view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The id check limits this listener to the floating back button.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == R.id.ib_web_back) {
                    closePage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
