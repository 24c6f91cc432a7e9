/*
 * Shows one web page inside a fragment, configured entirely by its arguments bundle: the URL, a
 * title, whether it was opened from an activity that must return to MainActivity on exit, a share
 * flag, and the styles of the top bar and progress indicator. initView reads the bundle, wires the
 * top bar, back button, pull-to-refresh and both WebView clients, and then loads the URL. The
 * clients pass their events to protected hooks that subclasses may override. The pageStarted flag
 * links the load callbacks: showPageLoading sets it, the error hooks clear it, and onPageLoaded
 * treats a cleared flag as a failed load and leaves the page. Any invalid argument or exception
 * during setup ends in exitPage.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.support.v4.app.ActivityCompat;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseSwipeRefreshLayout;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.BaseWebView;
import com.obrano.trip.module.main.ui.MainActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import unnamed.Logger;
import unnamed.SimpleFragment;

public class WebFragment extends SimpleFragment {
    /**
     * Target address, read from the bundle in initView; it is loaded into the WebView and used as
     * both the link and the description when sharing.
     */
    public String url;

    //Bundle 表示要加载的页面的标题
    private String title;

    /**
     * Title reported by the loaded page through onReceivedTitle; it stays null until the page
     * sends one and is passed to the share card as it is.
     */
    private String pageTitle;

    /**
     * True when the bundle's isAct flag is set; exitPage then restarts MainActivity and finishes
     * the host activity before navigating back.
     */
    private boolean fromAct;

    /**
     * 1 shows the top bar and its divider, 0 shows only the floating back button, and any other
     * value hides all three.
     */
    private int topBarStyle = 0;

    /**
     * 1 uses the inline progress bar; any other value hides the bar and shows a modal loading
     * dialog instead. The field starts at 0, but initView sets it to 1 when the bundle lacks the
     * key.
     */
    private int progressBarStyle = 0;

    /**
     * Only the value 1 adds the share button to the top bar.
     */
    private int shareType = 0;

    /**
     * Dialog used when progressBarStyle is not 1; it is kept so the previous dialog can be
     * dismissed before a new page start replaces it.
     */
    private MaterialDialog loadingDialog = null;

    /**
     * Set when a page starts loading and cleared by the error hooks; onPageLoaded checks it to
     * choose between success and failure. It starts false, so a finish callback with no start
     * before it counts as a failure.
     */
    private boolean pageStarted = false;

    @BindView(R.id.base_top_bar_view)
    protected BaseTopBarView baseTopBarView;
    @BindView(R.id.top_bar_divider)
    View topBarDivider;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.base_web_view)
    protected BaseWebView baseWebView;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.base_swipe_refresh_layout)
    BaseSwipeRefreshLayout refreshLayout;

    /**
     * Reports each share outcome to the user with a toast naming the platform; errors also log the
     * throwable's message when one is given.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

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
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    //初始化控件及布局
    private void initView() {
        // The hook runs before the bundle is read, so subclasses cannot rely on url or the styles
        // being set at that point.
        try {
            postInitialization();
            Bundle bundle = getArguments();
            // With no arguments fromAct is still false, so exitPage only navigates back.
            if (bundle == null) {
                Toast.makeText(getActivity(), R.string.invalid_link_address, Toast.LENGTH_SHORT).show();
                exitPage();
                return;
            }
            title = bundle.getString("data_key_title", "");
            url = bundle.getString("data_key_url", "");
            fromAct = bundle.getBoolean("isAct", false);
            shareType = bundle.getInt("share", 0);
            topBarStyle = bundle.getInt("data_key_top_bar_style", 0);
            // Unlike the other keys, the progress style defaults to 1, the inline bar, when
            // absent.
            progressBarStyle = bundle.getInt("data_key_progress_bar_style", 1);
            // Bundle.getString with a default also returns "" when a null URL was stored. For
            // example, AdActivity started without a URL stores null, reads "", shows the toast
            // and, because isAct was already read as true, returns to MainActivity.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getActivity(), R.string.invalid_link_address, Toast.LENGTH_SHORT).show();
                exitPage();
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

            if (shareType == 1) {
                baseTopBarView.setButton6(R.drawable.icon_more, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareContent();
                    }
                });
            }
            baseTopBarView.setTitle(title);
            baseTopBarView.setButton1(R.drawable.ic_back, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exitPage();
                }

            });
            backView.setOnClickListener(backClickListener);
            refreshLayout.setOnBaseRefreshListener(refreshListener);
            // Pull-to-refresh is enabled only while the page is at its top; at scrollY 120 it is
            // off, so a downward drag scrolls the page instead of reloading.
            baseWebView.setOnScrollListener(new BaseWebView.ScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                    if (scrollY > 0) {
                        refreshLayout.setEnabled(false);
                    } else {
                        refreshLayout.setEnabled(true);
                    }
                }
            });
            baseWebView.setWebChromeClient(chromeClient);
            baseWebView.setWebViewClient(webViewClient);
            // Loading starts only after both clients are set, so the first page's callbacks reach
            // the hooks below.
            baseWebView.loadUrl(url);
            dispatchForeground();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.invalid_link_address, Toast.LENGTH_SHORT).show();
            exitPage();
        }
    }

    /**
     * Builds a web share card from the current url and page title, with the launcher icon as its
     * thumbnail, then opens the share panel limited to four platforms. The cast requires the
     * fragment's context to be an Activity.
     */
    private void shareContent() {
        UMWeb content = new UMWeb(url);
        content.setTitle(pageTitle);
        content.setDescription(url);
        UMImage image = new UMImage(context, R.mipmap.ic_launcher);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        content.setThumb(image);
        new ShareAction((Activity) context).withMedia(content).setDisplayList
                (SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(shareListener).open();
    }

    //控制backView点击事件
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.back_view:
                        exitPage();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    //初始化结束时调用，供子类处理任务
    protected void dispatchForeground() {
    }

    //初始化开始时调用，供子类处理任务
    protected void postInitialization() {
    }

    /**
     * Lets the WebView consume a back press by stepping back in its history. It returns false when
     * no history is left, or on error, so the press is handled elsewhere.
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

    //退出页面，若是从活动界面来的则退出时需直接启动MainActivity
    private void exitPage() {
        try {
            if (fromAct) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // CLEAR_TOP drops any activities stacked above an existing MainActivity in its
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
            // This step runs in both cases: even after restarting MainActivity and finishing the
            // host, the fragment still asks its navigator to go back when one is set.
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh reloads the current page; the spinner is stopped later by onPageLoaded,
     * dispatchBackground or onLoadError.
     */
    private BaseSwipeRefreshLayout.BaseRefreshListener refreshListener = new BaseSwipeRefreshLayout.BaseRefreshListener() {

        @Override
        public void onBaseRefresh() {
            baseWebView.reload();
        }

    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Kept for shareContent, which reads the most recent title.
            pageTitle = title;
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
     * Passes WebView events to the overridable hooks and guards each one against exceptions,
     * except the error callback.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                return handleUrlLoading(view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true even after an exception keeps the WebView from navigating on its own;
            // handleUrlLoading already loads the URLs it accepts itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                showPageLoading(view, url, favicon);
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

    //更新加载进度
    protected void updateProgress(WebView view, int newProgress) {
        // Dialog mode has no determinate progress, so updates are ignored unless the style is 1.
        if (progressBarStyle == 1) {
            progressBar.setProgress(newProgress);
        }
    }

    //加载URL
    protected boolean handleUrlLoading(WebView view, String url) {
        // A tel: link opens the dialer with the number once CALL_PHONE is granted. Otherwise permission is requested
        // with code 0 and this tap is dropped, so the user has to tap again.
        try {
            if (url.startsWith("tel:")) {
                Context context2 = getActivity();
                if (ActivityCompat.checkSelfPermission(context2, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context2,
                            new String[]{Manifest.permission.CALL_PHONE}, 0);
                    return true;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                context2.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every other URL is loaded in this same WebView and true is returned, so links never
        // leave the fragment.
        view.loadUrl(url);
        return true;
    }

    //显示页面加载动画
    protected void showPageLoading(WebView view, String url, Bitmap favicon) {
        // The flag is set first, so it is recorded even if showing the indicator fails.
        pageStarted = true;
        try {
            if (progressBarStyle == 1) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
                // Each page start builds a new dialog, so the old one is dismissed first to keep
                // them from stacking.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // With autoDismiss false and cancelable true, the dialog stays until onPageLoaded
                // dismisses it or the user cancels it.
                loadingDialog = new MaterialDialog.Builder(getActivity())
                        .content(R.string.loading).contentGravity(GravityEnum.CENTER)
                        .cancelable(true).autoDismiss(false).progress(true, 0).progressIndeterminateStyle(false)
                        .widgetColor(getResources().getColor(R.color.colorPrimary)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        // Clearing the flag makes a later onPageLoaded take the failure path; the loading dialog
        // is left for that path to dismiss.
        pageStarted = false;
        refreshLayout.setBaseRefreshing(false);
    }

    protected void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Clears pageStarted like onLoadError does, but leaves the refresh spinner running.
        pageStarted = false;
    }

    //页面加载完成
    protected void onPageLoaded(WebView view, String url) {
        // Failure path: close any dialog, tell the user, and leave the page.
        if (!pageStarted) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toast.makeText(getActivity(), R.string.load_failed, Toast.LENGTH_SHORT).show();
            exitPage();
            return;
        }
        // Inline bar mode finishes through dispatchBackground; dialog mode dismisses the dialog
        // and stops the refresh spinner here.
        if (progressBarStyle == 1) {
            dispatchBackground();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            refreshLayout.setBaseRefreshing(false);
        }
    }

    //显示页面加载完成
    protected void dispatchBackground() {
        // Overridable finish hook for inline bar mode: completes and hides the bar, then stops the
        // refresh spinner.
        try {
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setBaseRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
