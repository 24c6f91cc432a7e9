/*
 * Drives sign-in either by mobile and password or by WeChat authorization. Password login
 * validates the form and runs LoginTask. WeChat login sends an auth request through the
 * application's API; the returned code comes back as a THIRD_LOGIN_SUCCESS event, and that event
 * runs ThirdPartyLoginTask. A success status from either task leads to onLoginSuccess, which
 * stores the user and credentials in trip_properties, posts LOGIN_SUCCESS and runs BindDeviceTask,
 * whose success closes the screen. One progress dialog field spans both the login call and the
 * binding call.
 */
package com.obrano.trip.module.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.base.vo.base.BaseVO;
import com.obrano.trip.module.user.event.LoginEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BindDeviceTask;
import unnamed.LoginTask;
import unnamed.MoneyUtils;
import unnamed.TelephonyInfo;
import unnamed.ThirdPartyLoginTask;
import unnamed.ValidateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能: 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.usermobile_et)
    EditText usermobileEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.reset_tv)
    TextView resetTv;
    @BindView(R.id.weixing_ll)
    LinearLayout weixingLl;

    /**
     * Read from the launching intent and copied onto the LOGIN_SUCCESS event, so that receivers of
     * that event can see it.
     */
    private boolean fromQr;
    /**
     * Both this and mobile are set only by login(), and onLoginSuccess saves them for either login
     * path.
     */
    private String password;
    private String mobile;
    /**
     * Assigned in initData; onLoginSuccess writes through it, so a login result must arrive after
     * onCreate has run.
     */
    private SharedPreferences preferences;
    /**
     * One listener shared by all five clickable views, choosing the action by view id; initData
     * attaches it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_ll:
                    finish();
                    break;
                case R.id.login_tv:
                    login();
                    break;
                case R.id.register_tv:
                    gotoRegister();
                    break;
                case R.id.reset_tv:
                    gotoResetPassword();
                    break;
                case R.id.weixing_ll:
                    loginWithWechat();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created by a login task's onStart and left open through onLoginSuccess until bindCallback
     * dismisses it, so the binding callbacks expect it to be non-null.
     */
    private MaterialDialog progressDialog = null;
    //登录
    private LoginTask loginCallback = new LoginTask() {
        @Override
        public void onStart() {
            // The dialog is non-cancelable and has auto-dismiss off, so it stays up until a
            // callback dismisses it; progress(true, 0) makes it indeterminate.
            progressDialog = new MaterialDialog.Builder(LoginActivity.this).content(
                    R.string.login_pass
            ).contentGravity(GravityEnum.CENTER).cancelable(
                    false
            ).autoDismiss(false).progress(true, 0).progressIndeterminateStyle(false).widgetColor(
                    getResources().getColor(R.color.base_blue_600)
            ).show();
        }

        @Override
        public void onSuccess(UserVO user) {
            // A reply can arrive with a non-success status. In that case the server message is
            // shown and the dialog closed. On success the dialog stays open for the device binding
            // step.
            if (getStatusCode() != successCode) {
                progressDialog.dismiss();
                Toast.makeText(
                        LoginActivity.this, getMessage(), Toast.LENGTH_SHORT
                ).show();
            } else {
                onLoginSuccess(
                        user, false
                );
            }

        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            progressDialog.dismiss();
            Toast.makeText(
                    LoginActivity.this, R.string.tip_login_error, Toast.LENGTH_SHORT
            ).show();
        }
    };
    
    /**
     * Binds the device after a login. Only its success closes the activity; an error just closes
     * the dialog and leaves the login screen open.
     */
    BindDeviceTask bindCallback = new BindDeviceTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(BaseVO vo) {
            progressDialog.dismiss();
            finish();
        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            progressDialog.dismiss();
        }
    };
    private ThirdPartyLoginTask thirdLoginCallback = new ThirdPartyLoginTask() {
        @Override
        public void onStart() {
            progressDialog = new MaterialDialog.Builder(LoginActivity.this).content(
                    R.string.login_pass
            ).contentGravity(GravityEnum.CENTER).cancelable(
                    false
            ).autoDismiss(false).progress(true, 0).progressIndeterminateStyle(false).widgetColor(
                    getResources().getColor(R.color.base_blue_600)
            ).show();
        }

        @Override
        public void onSuccess(UserVO user) {
            // Unlike password login, a non-success status here closes the dialog without showing
            // any message.
            if (getStatusCode() != successCode) {
                progressDialog.dismiss();
            } else {
                onLoginSuccess(
                        user, true
                );
            }

        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            progressDialog.dismiss();
            Toast.makeText(
                    LoginActivity.this, R.string.tip_login_error, Toast.LENGTH_SHORT
            ).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(
                savedInstanceState
        );
        setContentView(
                R.layout.activity_login
        );
        ButterKnife.bind(
                this
        );
        // Registration is what lets onEvent receive the authorization code; onDestroy undoes it.
        EventBus.getDefault().register(
                this
        );
        initData();
    }

    private void initData() {
        try {

            // Defaults to false when the launching intent has no such extra.
            fromQr = getIntent().getBooleanExtra(
                    "fromQr", false
            );
            preferences = getSharedPreferences(
                    "trip_properties", Context.MODE_PRIVATE
            );
            // Prefills the form from the values onLoginSuccess saved, and falls back to empty
            // strings before any login.
            String userName = preferences.getString(
                    "user_mobile", ""
            );
            String userPassword = preferences.getString(
                    "user_password", ""
            );
            usermobileEt.setText(
                    userName
            );
            passwordEt.setText(
                    userPassword
            );
            backLl.setOnClickListener(
                    clickListener
            );
            loginTv.setOnClickListener(
                    clickListener
            );
            registerTv.setOnClickListener(
                    clickListener
            );
            resetTv.setOnClickListener(
                    clickListener
            );
            weixingLl.setOnClickListener(
                    clickListener
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only starts authorization; no result comes back here, and the code arrives later as a
     * LoginEvent that onEvent handles.
     */
    private void loginWithWechat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        TripApplication.getInstance().wxApi.sendReq(
                req
        );
    }


    /**
     * Checks run before any server call. A mobile that MoneyUtils.isZeroValue flags, or a password
     * that ValidateUtils rejects, shows a toast and stops. Otherwise the values are kept in fields
     * for onLoginSuccess and LoginTask runs.
     */
    private void login() {
        mobile = usermobileEt.getText().toString();
        password = passwordEt.getText().toString();
        if (MoneyUtils.isZeroValue(
                mobile
        )) {
            Toast.makeText(
                    LoginActivity.this, R.string.tip_mobile_empty, Toast.LENGTH_SHORT
            ).show();
            return;
        }
        if (!ValidateUtils.isValidPassword(
                password
        )) {
            Toast.makeText(
                    LoginActivity.this, R.string.tip_user_login_password_error,
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        loginCallback.setMobile(
                mobile
        );
        loginCallback.setPassword(
                password
        );
        loginCallback.execute();
    }

    /**
     * This and gotoResetPassword both finish this screen after starting the next one, so Back from
     * there does not return to login.
     */
    private void gotoRegister() {
        Intent intent = new Intent(
                LoginActivity.this, RegisterActivity.class
        );
        startActivity(
                intent
        );
        finish();
    }

    private void gotoResetPassword() {
        Intent intent = new Intent(
                LoginActivity.this, ResetPasswordActivity.class
        );
        startActivity(
                intent
        );
        finish();
    }


    /**
     * Runs on the main thread and acts only on THIRD_LOGIN_SUCCESS, passing the code to
     * ThirdPartyLoginTask with party type 1. LOGIN_SUCCESS events, including the one this activity
     * posts itself, fall through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event.getAction() == LoginEvent.Action.THIRD_LOGIN_SUCCESS) {
            String code = event.getCode();
            thirdLoginCallback.setThirdParty(
                    1
            );
            thirdLoginCallback.setCode(
                    code
            );
            thirdLoginCallback.execute();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches a destroyed activity.
        EventBus.getDefault().unregister(
                this
        );
        super.onDestroy();
    }

    /**
     * Shared end of both login paths. The user becomes the application's current user. Token, ids,
     * login type and the last typed mobile and password are then written with apply(), which saves
     * in the background. After that the LOGIN_SUCCESS event is posted and device binding starts
     * with the IMEI, while the progress dialog stays open.
     */
    private void onLoginSuccess(UserVO user, boolean isThirdLogin) {
        TripApplication.getInstance().setUser(
                user
        );
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(
                "user_username", user.getUsername()
        );
        editor.putString(
                "user_token", user.getToken()
        );
        editor.putString(
                "user_userid", user.getUserId()
        );
        editor.putBoolean(
                "is_third_login", isThirdLogin
        );
        editor.putString(
                "user_mobile", mobile
        );
        editor.putString(
                "user_password", password
        );
        editor.apply();
        // The user constructor takes no fromQr value, so the flag is set afterwards.
        LoginEvent event = new LoginEvent(
                LoginEvent.Action.LOGIN_SUCCESS, user
        );
        event.setFromQr(
                fromQr
        );
        EventBus.getDefault().post(
                event
        );
        bindCallback.setDeviceId(
                TelephonyInfo.getInstance().getMobileInfo().getImei()
        );
        bindCallback.execute();
    }
}
