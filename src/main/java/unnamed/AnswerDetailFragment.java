/*
 * Shows an answer-detail web page in the inherited web view and connects it to the app's login
 * state and a share panel. While attached, the fragment is subscribed to EventBus, and a JsBridge
 * object is exposed to page scripts as APP_JS. Community events and login events push the login
 * flag and token back into the page through a javascript: URL, but only while the page is still on
 * the scheme and host it was opened with. Links to other hosts leave the web view and open through
 * an ACTION_VIEW intent. The top bar gets a back button, whose target depends on the entry type,
 * and a share button.
 */
package unnamed;

import com.obrano.trip.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.obrano.trip.TripApplication;
import com.obrano.trip.module.community.event.CommunityEvent;
import com.obrano.trip.module.community.ui.fragment.QuestionHomeFragment;
import com.obrano.trip.module.user.event.LoginEvent;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.obrano.trip.module.web.ui.WebFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回答详情页面（webView）
 */

public class AnswerDetailFragment extends WebFragment {
    /**
     * 入口类型。0：从Home进入；1：从其他地方进入
     */
    public static final int ENTRY_HOME = 0;
    public static final int ENTRY_OTHER = 1;

    /**
     * Read from the arguments in dispatchForeground; Bundle.getInt returns 0 for an absent key, so
     * a missing value behaves as ENTRY_HOME.
     */
    private int entryType;//入口类型

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void postInitialization() {
        // The bridge gets the context and navigator, so page scripts calling APP_JS can reach this
        // fragment's navigation.
        baseWebView.addJavascriptInterface(new JsBridge(getContext(), fragmentNavigator), "APP_JS");
    }

    @Override
    public void dispatchForeground() {
        // With no arguments, the user sees a read-failure toast and the fragment navigates back
        // without setting up the top-bar buttons.
        Bundle bundle = getArguments();
        if (bundle == null) {
            Toast.makeText(getActivity(), R.string.exception_read_fail, Toast.LENGTH_SHORT).show();
            shareContent();
        } else {
            entryType = bundle.getInt("community_question_home_entry");
            baseTopBarView.setButton1(R.drawable.icon_arrow_back_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entered from home, back pops the stack down to QuestionHomeFragment; from
                    // anywhere else it goes back one step.
                    if (entryType == ENTRY_HOME)
                        fragmentNavigator.popUntil(QuestionHomeFragment.class);
                    else
                        shareContent();
                }
            });
            baseTopBarView.setButton6(R.drawable.icon_share_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Despite its name, initView opens the share panel rather than building views.
                    initView();
                }
            });
        }
    }

    //打开UM分享面板
    private void initView() {
        // The shared link is the URL this fragment was opened with, not the page currently shown,
        // together with fixed title and description strings and the app icon scaled as a
        // thumbnail.
        UMWeb shareContent = new UMWeb(super.url);
        shareContent.setTitle("三亚放心游");
        shareContent.setDescription("回答详情");
        UMImage umImage = new UMImage(context, R.mipmap.icon);
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        shareContent.setThumb(umImage);
        // Casts context to Activity, so this needs the fragment's context to be an Activity. The
        // panel offers four platforms, and the results are reported through shareListener.
        new ShareAction((Activity) context).withMedia(shareContent)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback
                (shareListener).open();
    }

    //UM分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.e("platform" + platform);
            Toast.makeText(context, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so its message is logged only when present.
            if (t != null) {
                Logger.e("platform" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 取消分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    @Override
    public boolean handleUrlLoading(WebView view, String url) {
        try {
            Uri target = Uri.parse(url);
            // A target with no host, such as a mailto: link, counts as foreign and is sent to the
            // system too.
            if (super.url != null && (target.getHost() == null
                    || !target.getHost().equalsIgnoreCase(Uri.parse(super.url).getHost()))) {
                startActivity(new Intent(Intent.ACTION_VIEW, target));
                return true;
            }
            baseWebView.loadUrl(url);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or launch failure, such as no activity to handle the intent, falls back to
            // the base class's handling.
            return super.handleUrlLoading(view, url);
        }
    }

    private boolean isOnOriginalHost() {
        String current = baseWebView.getUrl();
        if (current == null || super.url == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri origin = Uri.parse(super.url);
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(origin.getHost())
                && page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(origin.getScheme());
    }

    /**
     * Pushes state into the page by loading a javascript: URL. Example: isLogon true, deal 1,
     * token abc gives javascript:handelUserInfo(true,1,"abc"); a null token becomes the text
     * "null" in quotes. It does nothing if the page has left the opening scheme and host.
     */
    private void notifyUserInfo(boolean isLogon, int deal) {
        if (!isOnOriginalHost()) {
            return;
        }
        String token = TripApplication.getInstance().getToken();
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:handelUserInfo(")
                .append(isLogon + ",")
                .append(deal + ",")
                .append("\"" + token + "\")");
        baseWebView.loadUrl(sb.toString());
    }

    /**
     * MAIN thread mode runs this on the UI thread, which the WebView calls further down need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunityEvent event) {
        if (event == null)
            return;
        try {
            handleCommunityEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the event's contents and always reports logged in with deal 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        try {
            notifyUserInfo(true, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GET_USER_INFO reports the current login state with deal 0. TO_LOGIN reports deal 1 if
     * already logged in, and otherwise opens LoginActivity; a later LoginEvent then reaches the
     * page through onEvent(LoginEvent). Other actions are ignored.
     */
    private void handleCommunityEvent(CommunityEvent event) {
        try {
            boolean isLogon = TripApplication.getInstance().isLoggedIn();
            if (CommunityEvent.Action.GET_USER_INFO == event.getAction()) {
                notifyUserInfo(isLogon, 0);
            } else if (CommunityEvent.Action.TO_LOGIN == event.getAction()) {
                if (isLogon) {
                    notifyUserInfo(isLogon, 1);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this only navigates back one step; it does nothing if fragmentNavigator is
     * null and logs any failure.
     */
    private void shareContent() {
        try {
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
