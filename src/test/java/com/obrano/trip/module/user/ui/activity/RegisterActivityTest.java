/*
 * Tests RegisterActivity against the backend replacement, starting each test signed out. It asks
 * for an SMS code for a fresh mobile and registers with the code the backend recorded, and it
 * checks the form locally. It also covers a wrong code refused by the server and a mobile that
 * already has an account. Mobiles come from UserTests.newMobile, and codes are read back with
 * UserTests.smsCode.
 */
package com.obrano.trip.module.user.ui.activity;

import static com.obrano.trip.module.user.UserTests.newMobile;
import static com.obrano.trip.module.user.UserTests.smsCode;
import static com.obrano.trip.module.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register: the SMS code asked for, the form's checks, the account made and signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        TripApplication.getInstance().setUser(null);
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Any toast at all is taken as the sign that the SMS request was answered, so callers check
     * which message it was.
     */
    private void askForCode(String mobile) throws Exception {
        type(R.id.usermobile_et, mobile);
        activity.findViewById(R.id.verification_tv).performClick();
        waitFor("the SMS answer", () -> ShadowToast.getLatestToast() != null);
    }

    private void register(String password, String confirmation, String code) {
        type(R.id.password_et, password);
        type(R.id.password_confirm_et, confirmation);
        type(R.id.verification_et, code);
        activity.findViewById(R.id.register_tv).performClick();
    }

    @Test
    public void registersWithTheSmsCodeAndSignsIn() throws Exception {
        String mobile = newMobile();
        askForCode(mobile);
        assertEquals(activity.getString(R.string.tip_send_sms_success), ShadowToast.getTextOfLatestToast());
        // The real code is read from the backend's smsCodes collection for this mobile.
        register("abc12345", "abc12345", smsCode(mobile));
        waitFor("the new account", () -> activity.isFinishing());
        assertEquals(mobile, TripApplication.getInstance().getLoginUser().getMobile());
        assertNotNull(Backend.start().find("users", "mobile", mobile));
    }

    @Test
    public void wrongCodeIsRefusedByTheServer() throws Exception {
        String mobile = newMobile();
        askForCode(mobile);
        // Clears the SMS toast, so the latest toast can only come from the register answer or
        // later.
        ShadowToast.reset();
        // Picks a code sure to differ from the sent one: "000000", or "111111" when "000000" is
        // the real code.
        register("abc12345", "abc12345", "000000".equals(smsCode(mobile)) ? "111111" : "000000");
        // the answer's toast: another test's late call-back may toast first
        waitFor("the answer", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertNull(TripApplication.getInstance().getLoginUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void formIsCheckedBeforeAnyRequest() {
        type(R.id.usermobile_et, newMobile());
        // The confirmation differs in its last character. Both refusals are asserted straight
        // after the click, before any request.
        register("abc12345", "abc12346", "123456");
        assertEquals(activity.getString(R.string.tip_confirmPassword_error), ShadowToast.getTextOfLatestToast());
        // A three-character password gets the password tip, even though it matches its
        // confirmation.
        register("abc", "abc", "123456");
        assertEquals(activity.getString(R.string.tip_user_login_password_error), ShadowToast.getTextOfLatestToast());
        assertNull(TripApplication.getInstance().getLoginUser());
    }

    @Test
    public void codeForARegisteredMobileShowsWhyAndFreesTheButton() throws Exception {
        // This mobile is already registered in the backend's data, the same one the sign-in tests
        // use.
        askForCode("13800000001");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // After the refusal, the code button shows its retry text again instead of staying locked.
        assertEquals("重新获取验证码", ((TextView) activity.findViewById(R.id.verification_tv)).getText().toString());
    }
}
