/*
 * Shows the signed-in user's profile screen, with its avatar, name, phone, version, cache size and
 * an embedded account web page, and routes the screen's rows to other screens or actions.
 * onViewCreated does one-time setup from the "trip_properties" SharedPreferences. onResume and
 * several EventBus handlers then call dispatchBackground to redraw the parts that depend on login
 * state. Most rows go through one shared click listener, and account screens open only when
 * TripApplication reports a logged-in user. Logging out, whether from the dialog or from the web
 * page's logout request, clears the stored token and user id and blanks the user id the web page
 * keeps in localStorage.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.BaseWebView;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.base.vo.UpgradeVO;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.attachment.event.AttachmentUploadEvent;
import com.obrano.trip.module.complaint.ui.MyComplaintFragment;
import com.obrano.trip.module.feedback.ui.FeedbackSubmitFragment;
import com.obrano.trip.module.upgrade.event.UpgradeEvent;
import com.obrano.trip.module.user.event.LoginEvent;
import com.obrano.trip.module.user.event.UserEvent;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.TravelWebFragment;
import unnamed.AttachmentSelectDialog;
import unnamed.AttachmentUploadLauncher;
import unnamed.AuthTask;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import unnamed.CacheManager;
import unnamed.ComplaintSubmitEvent;
import unnamed.CustomDialog;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GlideApp;
import unnamed.LoginTask;
import unnamed.Logger;
import unnamed.MoneyUtils;
import unnamed.SimpleFragment;
import unnamed.TelephonyInfo;
import unnamed.UpgradeManager;

/**
 * The service row is the only row with its own listener; every other tappable view shares
 * clickListener, which switches on the view id.
 */
public class UserInfoFragment extends SimpleFragment {

    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.not_login_tv)
    TextView notLoginTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.cache_tv)
    TextView cacheTv;
    @BindView(R.id.collection_ll)
    LinearLayout collectionLl;
    @BindView(R.id.indent_ll)
    LinearLayout indentLl;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.say_ll)
    LinearLayout sayLl;
    @BindView(R.id.answer_ll)
    LinearLayout answerLl;
    @BindView(R.id.integral_ll)
    LinearLayout integralLl;
    @BindView(R.id.concessions_ll)
    LinearLayout concessionsLl;
    @BindView(R.id.complaint_ll)
    LinearLayout complaintLl;
    @BindView(R.id.qrcode_ll)
    LinearLayout qrcodeLl;
    @BindView(R.id.purchases_ll)
    LinearLayout purchasesLl;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.update_rl)
    RelativeLayout updateRl;
    @BindView(R.id.login_rl)
    RelativeLayout loginRl;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.clear_ll)
    LinearLayout clearLl;
    @BindView(R.id.base_web_view)
    BaseWebView baseWebView;
    @BindView(R.id.show_ic)
    ImageView showIc;
    @BindView(R.id.name_ll)
    LinearLayout nameLl;
    @BindView(R.id.serve_ll)
    LinearLayout serveLl;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;

    /**
     * The embedded web view loads this page once per view creation; webViewClient watches that
     * page's requests for the logout path and pushes the user id into it after each page load.
     */
    private String accountUrl = "http://m.tourportal.example/shop/userAccount.aspx";
    /**
     * Only read by the authorization cancel callback, which hands it to DialogUtils.dismiss.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned in dispatchForeground, and every later read and write of avatar, token, user id and
     * login type goes through it, so the event handlers and dialogs that use it depend on
     * onViewCreated having run first.
     */
    private SharedPreferences preferences;
    /**
     * Read from "is_third_login" at view creation and again on every LoginEvent; when true, the
     * name edit, phone row and avatar tap are hidden or disabled and the third-party avatar is
     * shown.
     */
    private boolean isThirdLogin;
    /**
     * Local path of the last uploaded avatar, stored under "user_avator" once an upload reports
     * 100 percent.
     */
    private String avatar;
    /**
     * Avatar URL taken from the logged-in user and cached under "user_thirdavator".
     */
    private String thirdAvatar;

    /**
     * Returns the inflated fragment_mine layout with attachToRoot false, leaving it to the caller
     * to add the view to the container.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One-time setup per view; the login-dependent text is filled separately by
        // dispatchBackground from onResume.
        dispatchForeground();
    }

    private void dispatchForeground() {
        preferences = getActivity().getSharedPreferences("trip_properties",
                Context.MODE_PRIVATE);
        avatar = preferences.getString("user_avator","");
        thirdAvatar = preferences.getString("user_thirdavator","");
        isThirdLogin = preferences.getBoolean("is_third_login",false);
        // The listener is set before the setClickable calls below because setOnClickListener makes
        // a view clickable again; in this order the third-party branch can leave the avatar
        // untappable.
        headIv.setOnClickListener(clickListener);
        if (isThirdLogin) {
            ll_edit.setVisibility(View.INVISIBLE);
            iv_phone.setVisibility(View.INVISIBLE);
            phoneTv.setVisibility(View.INVISIBLE);
            headIv.setClickable(false);
            loadAvatar(thirdAvatar);
        } else {
            ll_edit.setVisibility(View.VISIBLE);
            iv_phone.setVisibility(View.VISIBLE);
            phoneTv.setVisibility(View.VISIBLE);
            headIv.setClickable(true);
            loadAvatar(avatar);
        }

        String versionName = TelephonyInfo.getInstance().getVersionName();
        // Prefixes the version name with the label "current version".
        versionTv.setText("当前版本" + versionName);
        // clearCache treats empty text in this label as nothing left to clear, so the label
        // doubles as its state.
        cacheTv.setText(CacheManager.getInstance().getCacheSize(this.context));
        //监听
        notLoginTv.setOnClickListener(clickListener);
        ll_edit.setOnClickListener(clickListener);
        collectionLl.setOnClickListener(clickListener);
        indentLl.setOnClickListener(clickListener);
        commentLl.setOnClickListener(clickListener);
        sayLl.setOnClickListener(clickListener);
        answerLl.setOnClickListener(clickListener);
        integralLl.setOnClickListener(clickListener);
        concessionsLl.setOnClickListener(clickListener);
        complaintLl.setOnClickListener(clickListener);
        qrcodeLl.setOnClickListener(clickListener);
        purchasesLl.setOnClickListener(clickListener);
        feedbackLl.setOnClickListener(clickListener);
        updateRl.setOnClickListener(clickListener);
        loginRl.setOnClickListener(clickListener);
        shareLl.setOnClickListener(clickListener);
        clearLl.setOnClickListener(clickListener);
        // The client is installed before loadUrl so that the first page's requests and its
        // onPageFinished already pass through it.
        baseWebView.setWebViewClient(webViewClient);
        baseWebView.loadUrl(accountUrl);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved.
        serveLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                startActivity(intent);

            }
        });
    }

    /**
     * Draws the avatar cropped to a circle, with head_default shown while loading and on failure;
     * several other places repeat the same Glide chain inline.
     */
    private void loadAvatar(String url) {
        GlideApp.with(getActivity())
                .load(url)
                .transform(new CropCircleTransformation())
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default)
                .into(headIv);
    }

    /**
     * Redraws everything that depends on login state. It is called from onResume, after a name
     * update, after any LoginEvent and after the logout dialog is confirmed, so it must stay safe
     * to call repeatedly.
     */
    private void dispatchBackground() {
        if (!TripApplication.getInstance().isLoggedIn()) {
            headIv.setClickable(true);
            loginTv.setText("请先登录");
            loginTv.setTextColor(getResources().getColor(R.color.tab_bottom_text_selected));
            nameLl.setVisibility(View.GONE);
            notLoginTv.setVisibility(View.VISIBLE);

            // Resets the avatar to the head_default image, which is set as both placeholder and
            // error image.
            GlideApp.with(getActivity())
                    .load("")
                    .transform(new CropCircleTransformation())
                    .placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default)
                    .into(headIv);
        } else {
            UserVO user = TripApplication.getInstance().getLoginUser();
            if (user != null) {
                // The name shown falls back in order: the username, then the mobile when
                // isZeroValue reports the username, then empty text when both are reported.
                if (MoneyUtils.isZeroValue(user.getUsername())) {
                    if (MoneyUtils.isZeroValue(user.getMobile())) {
                        nameTv.setText("");
                    } else {
                        nameTv.setText(user.getMobile());
                    }
                } else {
                    nameTv.setText(user.getUsername());
                }

                if (MoneyUtils.isZeroValue(user.getMobile())) {
                    phoneTv.setText("");
                } else {
                    phoneTv.setText(user.getMobile());
                }

                // A server avatar wins over local ones and is cached under "user_thirdavator"
                // whatever the login type; without one, the stored avatar matching isThirdLogin is
                // shown.
                if (!MoneyUtils.isZeroValue(user.getAvatar())) {

                    GlideApp.with(getActivity())
                            .load(user.getAvatar())
                            .transform(new CropCircleTransformation())
                            .placeholder(R.drawable.head_default)
                            .error(R.drawable.head_default)
                            .into(headIv);
                    thirdAvatar = user.getAvatar();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("user_thirdavator", thirdAvatar);
                    // commit writes synchronously and returns only after the value is stored.
                    editor.commit();
                }else {
                    if(isThirdLogin){
                        loadAvatar(thirdAvatar);
                    }else {
                        loadAvatar(avatar);
                    }
                }
            }

            // Sets the login row text to "log out".
            loginTv.setText("退出登录");
            loginTv.setTextColor(getResources().getColor(R.color.tab_bottom_text_selected));

            nameLl.setVisibility(View.VISIBLE);
            notLoginTv.setVisibility(View.GONE);

            // Hands the user id to the web page in two steps: the first loadUrl defines setLS, and
            // the second calls it, so the order must be kept.
            String userid = user.getUserId();
            baseWebView.loadUrl("javascript:function setLS(){ localStorage.userid=\"" + userid + "\"; }");
            baseWebView.loadUrl("javascript:setLS()");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach, and each unregister in onDetach pairs with
        // this one register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment returns to the foreground, for example after LoginActivity
        // finishes, so the shown login state follows TripApplication.
        dispatchBackground();
    }

    /**
     * Re-reads the cache size into cacheTv, the same text that dispatchForeground sets.
     */
    public void postInitialization() {
        cacheTv.setText(CacheManager.getInstance().getCacheSize(this.context));
    }

    //这里监听的是跟更新名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        try {
            if (event != null && event.getAction() == UserEvent.Action.UPDATE_NAME_SUCCESS) {
                dispatchBackground();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpgradeEvent event) {
        try {
            UpgradeVO upgrade = event.getUpgrade();
            int currentVersionCode = TelephonyInfo.getInstance().getVersionCode();
            //当前版本比这个版本要小
            if (currentVersionCode < upgrade.getVersionCode()) {
                showIc.setVisibility(View.GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Random tag for the current upload, a UUID with its four dashes removed, giving 32 hex
     * characters; it is replaced on each new upload.
     */
    private String uploadTag;
    /**
     * Attachment from the most recent upload that reached 100 percent.
     */
    private AttachmentInfo attachmentInfo;

    /**
     * Picking an image and taking a photo both start an upload; choosing a file does nothing.
     */
    private AttachmentSelectDialog.OnAttachmentSelectListener attachmentCallback = new AttachmentSelectDialog.OnAttachmentSelectListener() {
        @Override
        public void onImageSelected(AttachmentInfo info) {
            uploadAttachment(info);
        }

        @Override
        public void onCameraSelected(AttachmentInfo info) {
            uploadAttachment(info);
        }

        @Override
        public void onFileSelected(AttachmentInfo info) {
        }
    };

    /**
     * Opens the picker with attachmentCallback as its listener; the chosen attachment comes back
     * through that callback.
     */
    private void showAvatarPicker() {
        AttachmentSelectDialog dialog = new AttachmentSelectDialog(getActivity(), 17);
        dialog.setListener(attachmentCallback);
        dialog.show();
    }

    private void uploadAttachment(AttachmentInfo info) {
        // A cancelled or failed pick arrives as null and starts no upload.
        if (info == null) {
            return;
        }
        uploadTag = UUID.randomUUID().toString().replaceAll("-", "");
        AttachmentUploadLauncher.upload(info, uploadTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttachmentUploadEvent event) {
        try{
            String md5 = event.getMd5();
            if (event.getProgress() == 100) {
                attachmentInfo = event.getAttachmentInfo();
                GlideApp.with(getActivity())
                        .load(attachmentInfo.getLocalUrl())
                        .transform(new CropCircleTransformation())
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default)
                        .into(headIv);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("user_avator", attachmentInfo.getLocalUrl());
                editor.commit();
            } else if (AttachmentUploadEvent.Action.ERROR == event.getAction()) {
                Toast.makeText(getActivity(), event.getPath(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(md5)) {
                return;
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.head_iv: // 头像编辑
                    // Logged-out users are sent to LoginActivity with a "please log in" toast;
                    // logged-in users get the avatar picker.
                    if (!TripApplication.getInstance().isLoggedIn()) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(), "请先登录...", Toast.LENGTH_SHORT).show();
                    } else {
                        showAvatarPicker();
                    }
                    break;
                case R.id.ll_edit://编辑
                    // Editing the name goes through navigateIfLoggedIn, which, unlike
                    // navigateWithLoginCheck, shows no toast when it redirects to login.
                    Intent intent = IntentHelper.getInstance().buildIntent(EditNameFragment.class, null, true);
                    navigateIfLoggedIn(intent);
                    break;
                case R.id.not_login_tv:
                    //提示登录
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(), "请先登录...", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.collection_ll://我的收藏
                    try {
                        intent = IntentHelper.getInstance().buildIntent(CollectionFragment.class, null, true);
                        navigateWithLoginCheck(intent);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
                case R.id.indent_ll:
                    try {
                        // Orders open only after orderCallback's request returns, and the
                        // navigation happens in its onSuccess.
                        orderCallback.execute();
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    break;
                case R.id.comment_ll:
                    intent = IntentHelper.getInstance().buildIntent(CommentFragmnet.class, null, true);
                    navigateWithLoginCheck(intent);

                    break;
                case R.id.say_ll:
                    // This row, like the concessions row, only shows a "not open yet" toast.
                    Toast.makeText(context, "暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
                    break;
                //我的回答
                case R.id.answer_ll:
                    intent = IntentHelper.getInstance().buildIntent(MyAnswerFragment.class, null, true);
                    navigateWithLoginCheck(intent);
                    break;
                case R.id.integral_ll:
                    intent = IntentHelper.getInstance().buildIntent(IntegralFragment.class, null, true);
                    navigateWithLoginCheck(intent);
                    break;
                case R.id.concessions_ll:
                    Toast.makeText(UserInfoFragment.this.context, "暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.complaint_ll://我的投诉
                    intent = IntentHelper.getInstance().buildIntent(MyComplaintFragment.class, null, true);
                    navigateWithLoginCheck(intent);
                    break;
                case R.id.qrcode_ll://我的二维码
                    intent = IntentHelper.getInstance().buildIntent(MyQrcodeFragment.class, null, true);
                    navigateWithLoginCheck(intent);
                    break;
                case R.id.purchases_ll://我的购票
                    intent = IntentHelper.getInstance().buildIntent(MyPurchasesFragment.class, null, true);
                    navigateWithLoginCheck(intent);

                    break;
                case R.id.feedback_ll://意见反馈
                    Bundle bundle = new Bundle();
                    // The feedback screen receives mark = 1 in its arguments.
                    bundle.putInt("mark", 1);
                    intent = IntentHelper.getInstance().buildIntent(FeedbackSubmitFragment.class, bundle, true);
                    navigateWithLoginCheck(intent);
                    break;
                case R.id.update_rl://检测更新
                    UpgradeManager.getInstance().check(getActivity(), true);
                    break;
                case R.id.share_ll://分享
                    shareApp();
                    break;
                case R.id.clear_ll://缓存清除
                    clearCache();
                    break;
                case R.id.login_rl://我要登录
                    // The same row logs in or logs out depending on the current state; the logout
                    // path asks for confirmation first.
                    if (!TripApplication.getInstance().isLoggedIn()) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(), "请先登录...", Toast.LENGTH_SHORT).show();
                    } else {
                        showLogoutDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Builds a WeChat authorization request with the snsapi_userinfo scope and sends it through
     * the application's shared wxApi.
     */
    private void sendWechatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        TripApplication.getInstance().wxApi.sendReq(req);
    }

    /**
     * Empty cache text means the cache was already cleared, so nothing is done. The cache is
     * cleared right away; the progress dialog and the 500 ms delay only govern what is displayed,
     * after which the label is emptied and a "cleaning done" toast appears. The Handler has no
     * Looper argument, so it posts to the looper of the calling thread, here the main thread.
     */
    private void clearCache() {
        if(TextUtils.isEmpty(cacheTv.getText().toString())){
            return;
        }
        //清除缓存
        CacheManager.getInstance().clearCache(context);
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content("清理中...")
                .contentGravity(com.afollestad.materialdialogs.GravityEnum.CENTER)
                .autoDismiss(false)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .widgetColor(getResources().getColor(R.color.base_color))
                .show();
        Handler localHandler = new Handler() {};
        localHandler.postDelayed(new Runnable()
        {
            public void run()
            {
                cacheTv.setText("");
                dialog.dismiss();
                Toast.makeText(context,"清理完成",Toast.LENGTH_SHORT).show();
            }
        },500);

    }

    /**
     * Opens the share panel for the download page with a title, a description and the app icon as
     * thumbnail, offering four platforms; the result is reported to shareListener.
     */
    private void shareApp() {
        UMWeb shareContent = new UMWeb("http://app.tourportal.example/download");
        shareContent.setTitle("三亚放心游");
        shareContent.setDescription("三亚旅游官方APP");
        UMImage image = new UMImage(getActivity(), R.mipmap.icon);
        // Asks the share library to shrink the thumbnail by scaling it.
        image.compressStyle = UMImage.CompressStyle.SCALE;
        shareContent.setThumb(image);
        new ShareAction(getActivity()).withMedia(shareContent)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Reports each share outcome in a toast that names the platform; an error also logs the
     * throwable's message when there is one.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.error("platform" + platform);
            Toast.makeText(getActivity(), platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Logger.error("platform" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 取消分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * Requests the WeChat profile through UMShareAPI; the result arrives in authListener.
     */
    private void loginWithWechat() {
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
    }

    //这里是微信授权的回调，用于登录服务器
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(context, "开始了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The login runs through loginCallback with fixed mobile and password strings, which
            // loginCallback.onSuccess writes back to preferences unchanged, so the two places must
            // stay in step.
            Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show();

            //获得用户名称
            String userName = data.get("name");
            String region = data.get("province");
            loginCallback.setMobile("13800000000 ");
            loginCallback.setPassword("PASSWORD_PLACEHOLDER");
            loginCallback.execute();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(context, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Dismisses progressDialog through DialogUtils when the user backs out of the
            // authorization.
            DialogUtils.dismiss(progressDialog);
            Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Opens the target only when logged in; otherwise it starts LoginActivity without a toast. Any
     * exception is caught and printed.
     */
    private void navigateIfLoggedIn(Intent intent) {
        try {
            if (TripApplication.getInstance().isLoggedIn()) {
                fragmentNavigator.startFragment(intent, 500l);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same as navigateIfLoggedIn but adds a "please log in" toast when redirecting; most rows use
     * this one.
     */
    private void navigateWithLoginCheck(Intent intent) {
        try {
            if (TripApplication.getInstance().isLoggedIn()) {
                fragmentNavigator.startFragment(intent, 500l);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                Toast.makeText(getActivity(), "请先登录...", Toast.LENGTH_SHORT).show();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks authorization with the server before opening orders. A success status opens a web
     * screen whose URL carries the current token; any other status sends the user to
     * LoginActivity, and a request error shows the generic HTTP error.
     */
    private AuthTask orderCallback = new AuthTask() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Integer result) {
            if (getStatusCode() == successCode) {

                Bundle data = new Bundle();
                data.putString("data_key_title", "我的订单");
                // The token is read when the response arrives, so the URL always carries the token
                // in effect at that moment.
                data.putString("data_key_url", "http://app.tourportal.example:9090/app/api/user/order?token=" + TripApplication.getInstance().getToken());
                data.putInt("data_key_top_bar_style", 1);
                Intent intent = IntentHelper.getInstance().buildIntent(
                        TravelWebFragment.class, data, true);
                // Passing through navigateWithLoginCheck checks the local login state once more
                // before navigating.
                navigateWithLoginCheck(intent);
            } else {
                UserInfoFragment.this.startActivity(new Intent(UserInfoFragment.this.getActivity(), LoginActivity.class));
                Toast.makeText(getActivity(), "请先登录...", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String errMsg) {
            Toast.makeText(getActivity(), R.string.http_error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Behaves exactly like orderCallback.
     */
    private AuthTask orderCallbackCopy = new AuthTask() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Integer result) {
            if (getStatusCode() == successCode) {
                Bundle data = new Bundle();
                data.putString("data_key_title", "我的订单");
                data.putString("data_key_url", "http://app.tourportal.example:9090/app/api/user/order?token=" + TripApplication.getInstance().getToken());
                data.putInt("data_key_top_bar_style", 1);
                Intent intent = IntentHelper.getInstance().buildIntent(
                        TravelWebFragment.class, data, true);
                navigateWithLoginCheck(intent);
            } else {
                UserInfoFragment.this.startActivity(new Intent(UserInfoFragment.this.getActivity(), LoginActivity.class));
                Toast.makeText(getActivity(), "请先登录...", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String errMsg) {
            Toast.makeText(getActivity(), R.string.http_error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shows a non-cancelable dialog while logging in. On success it stores the user in
     * TripApplication, persists username, token, user id, mobile and password, and posts
     * LOGIN_SUCCESS, which this fragment's own LoginEvent handler uses to redraw.
     */
    private LoginTask loginCallback = new LoginTask() {
        // Created in onStart and dismissed in onSuccess and onRequestError, so those two callbacks
        // rely on onStart having run first.
        private MaterialDialog loadingDialog = null;
        @Override
        public void onStart() {
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.tips_waiting)
                    .contentGravity(com.afollestad.materialdialogs.GravityEnum.CENTER)
                    .cancelable(false)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.base_color))
                    .show();
        }

        @Override
        public void onSuccess(UserVO vo) {
            // The dialog is dismissed before the status check so that it also closes when the
            // server rejects the login.
            loadingDialog.dismiss();
            if (getStatusCode() != successCode) {
                Toast.makeText(getActivity(), getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            TripApplication.getInstance().setUser(vo);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("user_username", vo.getUsername());
            editor.putString("user_token", vo.getToken());
            editor.putString("user_userid", vo.getUserId());
            editor.putString("user_mobile", "13800000000 ");
            editor.putString("user_password", "PASSWORD_PLACEHOLDER");
            editor.commit();
            LoginEvent event = new LoginEvent(LoginEvent.Action.LOGIN_SUCCESS, vo);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String errMsg) {
            loadingDialog.dismiss();
            Toast.makeText(getActivity(), R.string.tips_login_failure,
                    Toast.LENGTH_SHORT).show();
        }
    };

    //退出登录
    private CustomDialog logoutDialog = null;

    /**
     * Confirming clears the user and removes the token, user id and password while keeping
     * username and mobile, then redraws, blanks the web page's user id and notifies other screens.
     */
    private void showLogoutDialog () {

        logoutDialog = new CustomDialog.CustomDialogBuilder(getActivity())
                .setCustomView(R.mipmap.dialog_tip_icon)
                .setTitle("提示")
                .setMessage("是否退出登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TripApplication.getInstance().setUser(null);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.remove("user_token");
                        editor.remove("user_userid");
                        editor.remove("user_password");
                        editor.commit();
                        //设置成非登录状态
                        UserInfoFragment.this.dispatchBackground();

                        //设置h5的为空的
                        baseWebView.loadUrl("javascript:function setLS(){ localStorage.userid=\"" + "" + "\"; }");
                        baseWebView.loadUrl("javascript:setLS()");
                        // Posts ComplaintSubmitEvent and then USER_LOGOUT so that other
                        // subscribers refresh after the logout.
                        EventBus.getDefault().post(new ComplaintSubmitEvent());
                        UserEvent event = new UserEvent(UserEvent.Action.USER_LOGOUT, null);
                        EventBus.getDefault().post(event);
                        dialog.dismiss();

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .create();
        logoutDialog.show();
    }

    /**
     * Runs for every LoginEvent action. It re-reads "is_third_login" from preferences because the
     * login path may have changed it, re-applies the visibility rules from dispatchForeground,
     * then redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        try {
            isThirdLogin = preferences.getBoolean("is_third_login",false);
            if(isThirdLogin){
                ll_edit.setVisibility(View.INVISIBLE);
                iv_phone.setVisibility(View.INVISIBLE);
                phoneTv.setVisibility(View.INVISIBLE);
                headIv.setClickable(false);
            }else{
                ll_edit.setVisibility(View.VISIBLE);
                iv_phone.setVisibility(View.VISIBLE);
                phoneTv.setVisibility(View.VISIBLE);
                headIv.setClickable(true);
            }

            dispatchBackground();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Matched by substring against every URL the web view requests.
     */
    private String logoutUrlPath = "/comm/comm.ashx?myact=logOut";
    private String loginUrlPath = "/shop/mylogin.aspx";

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {

            try {
                // the web page logging out also clears the local login state
                if (url.contains(logoutUrlPath)) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            TripApplication.getInstance().setUser(null);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.remove("user_token");
                            editor.remove("user_userid");
                            editor.commit();
                        }
                    });
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, final String url) {

            try {
                if (TripApplication.getInstance().isLoggedIn()) {
                    UserVO user = TripApplication.getInstance().getLoginUser();
                    view.loadUrl("javascript:function setLS(){ localStorage.userid=\"" + user.getUserId() + "\"; }");
                    view.loadUrl("javascript:setLS()");
                    Logger.error("---user is login---" + user.getUserId());
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(getActivity()).release();
    }

}
