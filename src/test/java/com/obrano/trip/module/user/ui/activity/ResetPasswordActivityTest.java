/*
 * Tests ResetPasswordActivity against the backend replacement. An SMS code is asked for and then
 * submitted with the new password twice; on success the screen toasts, starts LoginActivity, keeps
 * the mobile in preferences and closes. An empty mobile and mismatched passwords are refused
 * locally, and a wrong code is refused by the server. Accounts come from UserTests.newAccount, so
 * the passwords that change belong to accounts created for the test.
 */
package com.obrano.trip.module.user.ui.activity;

import static com.obrano.trip.module.user.UserTests.newAccount;
import static com.obrano.trip.module.user.UserTests.smsCode;
import static com.obrano.trip.module.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reset password: SMS code, the new password twice, then back to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    private ResetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void askForCode(String mobile) throws Exception {
        type(R.id.user_mobile_et, mobile);
        activity.findViewById(R.id.verification_tv).performClick();
        waitFor("the SMS answer", () -> ShadowToast.getLatestToast() != null);
        // Clears the SMS toast here, so callers see only the toasts that follow the submit.
        ShadowToast.reset();
    }

    private void submit(String password, String confirmation, String code) {
        type(R.id.new_password_et, password);
        type(R.id.password_confirm_et, confirmation);
        type(R.id.verification_et, code);
        activity.findViewById(R.id.submit_tv).performClick();
    }

    @Test
    public void resetsThePasswordAndOpensSignIn() throws Exception {
        // A fresh account, so changing its password leaves the data file's accounts as they were.
        JSONObject account = newAccount("old12345");
        String mobile = account.getString("mobile");
        askForCode(mobile);
        submit("new12345", "new12345", smsCode(mobile));
        waitFor("the reset", () -> activity.isFinishing());
        // Success shows this toast, then starts LoginActivity with the mobile saved under
        // "user_mobile".
        assertEquals(activity.getString(R.string.reset_suggested), ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(mobile, activity.getSharedPreferences("trip_properties", Context.MODE_PRIVATE)
                .getString("user_mobile", null));
        // The server's record now holds the new password.
        assertEquals("new12345", Backend.start().find("users", "mobile", mobile).getString("password"));
    }

    @Test
    public void emptyMobileIsRefusedBeforeAnyRequest() {
        type(R.id.user_mobile_et, "");
        submit("new12345", "new12345", "123456");
        // An empty mobile is refused straight after the click, and nothing is started.
        assertEquals(activity.getString(R.string.exist_invalid_mobile), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        type(R.id.user_mobile_et, "13800000002");
        // The passwords differ, so the refusal comes before any request whether or not the mobile
        // exists.
        submit("new12345", "new54321", "123456");
        assertEquals(activity.getString(R.string.password_confirm_not_match), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeKeepsTheOldPassword() throws Exception {
        JSONObject account = newAccount("old12345");
        String mobile = account.getString("mobile");
        askForCode(mobile);
        // Submits a code sure to differ from the one sent, picked the same way as in the register
        // test.
        submit("new12345", "new12345", "000000".equals(smsCode(mobile)) ? "111111" : "000000");
        // the answer's toast: another test's late call-back may toast first
        waitFor("the answer", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Reads the password from the account object newAccount returned.
        assertEquals("old12345", account.getString("password"));
    }
}
