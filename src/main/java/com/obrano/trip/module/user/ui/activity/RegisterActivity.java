/*
 * Registers a new account from a mobile number, a password and an SMS code. Tapping the code view
 * runs SmsCodeTask, whose onStart begins a 60-second countdown that keeps the view unclickable. A
 * rejected or failed send cancels the countdown and re-enables the view at once. Tapping register
 * checks the form and runs RegisterTask. On success the user becomes the application's current
 * user, the mobile is saved to trip_properties and the screen closes.
 */
package com.obrano.trip.module.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import unnamed.MoneyUtils;
import unnamed.RegisterTask;
import unnamed.SmsCodeTask;
import unnamed.ValidateUtils;

/**
 * 功能: 注册
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.usermobile_et)
    EditText usermobileEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_confirm_et)
    EditText passwordConfirmEt;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.verification_et)
    EditText verificationEt;
    @BindView(R.id.verification_tv)
    TextView verificationTv;

    private SharedPreferences preferences;
    /**
     * Replaced by every send; cancelled and nulled after a failed send or in onDestroy, so its
     * ticks stop touching the views.
     */
    public VerificationCountDownTimer countDownTimer;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_ll:
                    finish();
                    break;
                case R.id.register_tv:
                    register();
                    break;
                case R.id.login_tv:
                    gotoLogin();
                    break;
                case R.id.verification_tv:
                    sendVerificationCode();
                    break;
                default:
                    break;


            }
        }
    };
    /**
     * The countdown starts with the request, before any reply, and disables the code view while
     * the reply is pending.
     */
    private SmsCodeTask verificationCallback = new SmsCodeTask() {
        @Override
        public void onStart() {
            startCountDown();
        }

        @Override
        public void onSuccess(Integer integer) {
            // A non-success status shows the server message and restores the code view so that the
            // user can ask again right away.
            if (getStatusCode() != successCode) {
                Toast.makeText(RegisterActivity.this, getMessage(), Toast.LENGTH_SHORT).show();
                resetVerification();
            } else {
                Toast.makeText(RegisterActivity.this, R.string.tip_send_sms_success,
                               Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int i, String s) {
            resetVerification();
            Toast.makeText(RegisterActivity.this, R.string.tip_send_sms_error,
                           Toast.LENGTH_SHORT).show();
        }
    };
    private RegisterTask registerCallback = new RegisterTask() {

        // Unlike in LoginActivity, this dialog belongs to this callback alone.
        private MaterialDialog progressDialog = null;

        @Override
        public void onStart() {
            progressDialog = new MaterialDialog.Builder(RegisterActivity.this).content(
                    R.string.register_pass).contentGravity(GravityEnum.CENTER).cancelable(
                    false)
                    .autoDismiss(false).progress(true, 0).progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.base_blue_600)).show();
        }

        @Override
        public void onSuccess(UserVO user) {
            // Dismissed first because both outcomes end the wait.
            progressDialog.dismiss();

            if (getStatusCode() != successCode) {
                Toast.makeText(RegisterActivity.this, getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                // 注册成功
                TripApplication.getInstance().setUser(user);
                SharedPreferences.Editor editor = preferences.edit();
                // Only the mobile is saved, with commit(), which writes synchronously before
                // finish(). LoginActivity reads this key to prefill its form.
                editor.putString("user_mobile", getMobile());
                editor.commit();
                finish();
            }

        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            progressDialog.dismiss();
            Toast.makeText(RegisterActivity.this, R.string.tip_register_error,
                           Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void initData() {
        try {

            // Reads the same trip_properties keys that LoginActivity writes, so a saved mobile and
            // password from a past login appear here.
            preferences = getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
            String userName = preferences.getString("user_mobile", "");
            String userPassword = preferences.getString("user_password", "");

            usermobileEt.setText(userName);
            passwordEt.setText(userPassword);

            backLl.setOnClickListener(clickListener);
            registerTv.setOnClickListener(clickListener);
            verificationTv.setOnClickListener(clickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs 60000 ms in total and ticks every 1000 ms, so the label counts down the remaining
     * seconds from about 60.
     */
    private void startCountDown() {
        countDownTimer = new VerificationCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    private void resetVerification() {
        try {

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Same text, clickability and color as the timer's onFinish, so the view looks as if
            // the countdown had ended.
            verificationTv.setText("重新获取验证码");
            verificationTv.setClickable(true);
            verificationTv.setTextColor(0xff18c7cf);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Passes the mobile field as typed with operation type 1; any rejection comes back through the
     * status check in onSuccess or through onRequestError.
     */
    private void sendVerificationCode() {
        String mobile = usermobileEt.getText().toString();

        verificationCallback.setMobile(mobile);
        verificationCallback.setOperationType(1);
        verificationCallback.execute();
    }


    /**
     * Checks run in this order: a mobile flagged by MoneyUtils.isZeroValue, a password rejected by
     * ValidateUtils, then a confirmation that differs. The first failure shows its toast and
     * returns, and the captcha itself is sent unchecked.
     */
    private void register() {
        String mobile = usermobileEt.getText().toString();
        String password = passwordEt.getText().toString();
        String captcha = verificationEt.getText().toString();

        if (MoneyUtils.isZeroValue(mobile)) {
            Toast.makeText(RegisterActivity.this, R.string.tip_mobile_empty, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (!ValidateUtils.isValidPassword(password)) {
            Toast.makeText(RegisterActivity.this, R.string.tip_user_login_password_error,
                           Toast.LENGTH_SHORT).show();
            return;
        }

        //判断密码一致性
        String inputConfirmPassword = passwordConfirmEt.getText().toString();
        // The comparison is exact and case-sensitive, so "abc123" against "ABC123" counts as a
        // mismatch.
        if (!password.equals(inputConfirmPassword)) {
            Toast.makeText(RegisterActivity.this, R.string.tip_confirmPassword_error,
                           Toast.LENGTH_SHORT).show();
            return;
        }

        registerCallback.setMobile(mobile);
        registerCallback.setPassword(password);
        registerCallback.setCaptcha(captcha);
        registerCallback.execute();
    }

    private void gotoLogin() {
        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Inner class so that its callbacks can reach verificationTv directly.
     */
    public class VerificationCountDownTimer extends CountDownTimer {

        public VerificationCountDownTimer(long millisInFuture,
                                          long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division drops the fraction, so 59400 ms left shows 59 followed by the
            // seconds suffix.
            verificationTv.setText(millisUntilFinished / 1000 + "秒后重新发送");

            // Set again on every tick, so the view stays unclickable for the whole countdown.
            verificationTv.setClickable(false);
            verificationTv.setTextColor(0xffff4a00);
        }

        @Override
        public void onFinish() {

            verificationTv.setText("重新获取验证码");
            verificationTv.setClickable(true);
            verificationTv.setTextColor(0xff18c7cf);
        }


    }
}
