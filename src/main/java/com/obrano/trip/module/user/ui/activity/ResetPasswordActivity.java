/*
 * Lets a user reset a password by mobile number: the screen prefills the stored mobile, requests
 * an SMS code, validates the new password entries and submits them. Clicks on the back, code and
 * submit views all go through one listener. Requesting a code starts a 60-second countdown that
 * locks the code button, and the SMS task's callbacks either leave it running or restore the
 * button on failure. Submitting shows a blocking progress dialog until the reset task answers. On
 * a success status the mobile is saved to the trip_properties preferences and the user is sent to
 * LoginActivity.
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
import com.obrano.trip.base.ui.BaseActivity;

import unnamed.MoneyUtils;
import unnamed.PasswordUtils;
import unnamed.ForgetPasswordTask;
import unnamed.SmsCodeTask;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Each annotated field is filled by ButterKnife.bind in onCreate from the matching layout id,
     * so none can be used before that call.
     */
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.user_mobile_et)
    EditText usermobileEt;
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R.id.password_confirm_et)
    EditText passwordConfirmEt;
    @BindView(R.id.verification_tv)
    TextView verificationTv;
    @BindView(R.id.verification_et)
    EditText verificationEt;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Set by startCountDown and set back to null by resetVerificationButton and onDestroy, so code
     * that touches it checks for null first.
     */
    public CodeCountDownTimer countDownTimer;

    /**
     * Opened in initViews and reused by submitCallback.onSuccess to store the mobile after a
     * successful reset.
     */
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // bind must come after setContentView, because the views it looks up exist only once the
        // layout is inflated, and initViews relies on the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks, which would otherwise keep writing to verificationTv
        // after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        try {
            // An absent user_mobile key yields an empty string and a blank field. Any exception is
            // printed and swallowed, so the screen still opens, but listeners after the failing
            // step are not attached.
            preferences = getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
            final String userMobile = preferences.getString("user_mobile", "");
            usermobileEt.setText(userMobile);

            // clickListener is an instance field set at construction, so it is already non-null
            // when onCreate gets here.
            backLl.setOnClickListener(clickListener);
            submitTv.setOnClickListener(clickListener);
            verificationTv.setOnClickListener(clickListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 验证码倒计时器
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Example: with 60000 ms and 1000 ms steps, a tick with 59999 ms left shows 59秒后重新发送,
         * because integer division truncates. Clickability is reapplied on every tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            verificationTv.setText((millisUntilFinished / 1000) + "秒后重新发送");
            verificationTv.setClickable(false);
            verificationTv.setTextColor(0xffff4a00);
        }

        @Override
        public void onFinish() {
            // Sets the same text, clickability and color as resetVerificationButton, so a natural
            // finish and a forced reset leave the button in the same state.
            verificationTv.setText("重新获取验证码");
            verificationTv.setClickable(true);
            verificationTv.setTextColor(0xff18c7cf);
        }
    }

    private void startCountDown() {
        // Builds a new 60000 ms timer that ticks every 1000 ms and stores it in the shared field.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * Ends a countdown early: cancels and drops the timer, then shows the retry text and makes the
     * button clickable again. The SMS task's failure paths call it.
     */
    private void resetVerificationButton() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            verificationTv.setText("重新获取验证码");
            verificationTv.setClickable(true);
            verificationTv.setTextColor(0xff18c7cf);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the mobile as typed and operation type 3 to the shared smsCallback. The countdown
     * begins in that task's onStart.
     */
    private void requestSmsCode() {
        final String mobile = usermobileEt.getText().toString();
        smsCallback.setMobile(mobile);
        smsCallback.setOperationType(3);
        smsCallback.execute();
    }

    private void submitReset() {
        final String usermobile = usermobileEt.getText().toString();
        final String password = newPasswordEt.getText().toString();
        final String passwordConfirm = passwordConfirmEt.getText().toString();
        final String captcha = verificationEt.getText().toString();

        // The checks run in order and stop at the first failure with a toast. The mobile is
        // rejected when MoneyUtils.isZeroValue returns true, the password must pass
        // PasswordUtils.isValidPassword, and both entries must match exactly.
        if (MoneyUtils.isZeroValue(usermobile)) {
            Toast.makeText(this, R.string.exist_invalid_mobile, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PasswordUtils.isValidPassword(password)) {
            Toast.makeText(this, R.string.exist_invalid_password, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!password.equals(passwordConfirm)) {
            Toast.makeText(this, R.string.password_confirm_not_match, Toast.LENGTH_SHORT).show();
            return;
        }

        // The values are set on the single submitCallback instance before execute, and its onStart
        // then shows the progress dialog.
        submitCallback.setMobile(usermobile);
        submitCallback.setNewPassword(password);
        submitCallback.setPassword(passwordConfirm);
        submitCallback.setCaptcha(captcha);
        submitCallback.execute();
    }

    /**
     * finish removes this activity after LoginActivity is started.
     */
    private void goToLogin() {
        Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Dispatches clicks by view id: back closes the screen, submit validates and sends, and the
     * code button requests an SMS.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_ll) {
                finish();
            } else if (id == R.id.submit_tv) {
                submitReset();
            } else if (id == R.id.register_tv) {
                goToLogin();
            } else if (id == R.id.verification_tv) {
                requestSmsCode();
            }
        }
    };

    /**
     * The countdown starts in onStart, before any response, so the button stays locked while the
     * request is in flight. A reply whose status is not successCode shows the server message and
     * unlocks the button, and a transport error unlocks it with a generic server_error toast.
     */
    private SmsCodeTask smsCallback = new SmsCodeTask() {
        @Override
        public void onStart() {
            startCountDown();
        }

        @Override
        public void onSuccess(Integer operateType) {
            if (getStatusCode() != successCode) {
                Toast.makeText(ResetPasswordActivity.this, getMessage(), Toast.LENGTH_SHORT).show();
                resetVerificationButton();
                return;
            }

            Toast.makeText(ResetPasswordActivity.this, R.string.regist_verification_sent, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRequestError(Throwable throwable, int responseCode, String errorMsg) {
            resetVerificationButton();
            Toast.makeText(ResetPasswordActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * progressDialog is created in onStart and dismissed in both onSuccess and onRequestError, so
     * those callbacks depend on onStart running first.
     */
    private ForgetPasswordTask submitCallback = new ForgetPasswordTask() {
        private MaterialDialog progressDialog = null;

        @Override
        public void onStart() {
            // The dialog is neither cancelable nor auto-dismissed, so this indeterminate dialog
            // blocks the screen until one of the callbacks dismisses it.
            progressDialog = new MaterialDialog.Builder(ResetPasswordActivity.this)
                    .content(R.string.submitting_reset)
                    .contentGravity(GravityEnum.CENTER)
                    .cancelable(false)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(ResetPasswordActivity.this.getResources().getColor(R.color.colorPrimary))
                    .show();
        }

        @Override
        public void onSuccess(Integer operateType) {
            progressDialog.dismiss();
            // A reply whose status is not successCode keeps the user on this screen with the
            // server message, so the fields can be corrected and submitted again.
            if (getStatusCode() != successCode) {
                Toast.makeText(ResetPasswordActivity.this, getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(ResetPasswordActivity.this, R.string.reset_suggested, Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = preferences.edit();
            // Stores the task's mobile number under the key that initViews reads, so the next visit
            // is prefilled.
            editor.putString("user_mobile", getMobile());
            // commit writes synchronously, so the mobile is stored before goToLogin finishes this
            // activity.
            editor.commit();
            goToLogin();
        }

        @Override
        public void onRequestError(Throwable throwable, int responseCode, String errorMsg) {
            // On a transport error only the generic reset_failed toast is shown, and the form
            // keeps its input.
            progressDialog.dismiss();
            Toast.makeText(ResetPasswordActivity.this, R.string.reset_failed, Toast.LENGTH_SHORT).show();
        }
    };

}
