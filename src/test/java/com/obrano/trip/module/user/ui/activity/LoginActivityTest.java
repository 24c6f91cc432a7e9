/*
 * Exercises LoginActivity against the backend replacement, starting each test with no user signed
 * in. A correct mobile and password signs in, stores the user and the mobile, and puts a deviceId
 * on the server's users record. A wrong password shows the server's message, malformed input is
 * refused before any request, and a WeChat auth response signs in a WeChat account. The register
 * and reset links start their activities. Asynchronous answers are awaited with UserTests.waitFor,
 * which idles the main looper until a condition holds.
 */
package com.obrano.trip.module.user.ui.activity;

import static com.obrano.trip.module.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: phone and password, the local checks before it, WeChat's code, the links away. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Starts the backend before the activity exists.
        Backend.start();
        // Clears any user left by an earlier test, so the null checks on getLoginUser reflect only
        // this test.
        TripApplication.getInstance().setUser(null);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.usermobile_et)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        activity.findViewById(R.id.login_tv).performClick();
    }

    @Test
    public void goodPasswordSignsInKeepsTheUserAndBindsTheDevice() throws Exception {
        signIn("13800000001", "pass1234");
        // The activity finishing is taken as the end of the whole flow, device binding included,
        // which the last assertion checks on the server side.
        waitFor("the device bound", () -> activity.isFinishing());
        UserVO user = TripApplication.getInstance().getLoginUser();
        assertEquals("traveller", user.getUsername());
        assertEquals("token-traveller", TripApplication.getInstance().getToken());
        // The mobile is stored under "user_mobile" in the same "trip_properties" preferences that
        // other screens read.
        assertEquals("13800000001", activity.getSharedPreferences("trip_properties", Context.MODE_PRIVATE)
                .getString("user_mobile", null));
        assertTrue(Backend.start().find("users", "mobile", "13800000001").has("deviceId"));
    }

    @Test
    public void badPasswordShowsTheServersMessageAndSignsNoOneIn() throws Exception {
        signIn("13800000001", "wrong999");
        // the answer's toast: another test's late call-back may toast first
        waitFor("the answer", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // No user is set and the activity stays open after a refused password.
        assertNull(TripApplication.getInstance().getLoginUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void malformedPasswordIsRefusedBeforeAnyRequest() {
        // Each refusal is asserted right after the click with no waitFor, so these checks happen
        // in the click handler itself. "pass 12" contains a space.
        signIn("13800000001", "pass 12");
        assertEquals(activity.getString(R.string.tip_user_login_password_error), ShadowToast.getTextOfLatestToast());
        // An empty mobile gets its own tip even with a well-formed password.
        signIn("", "pass1234");
        assertEquals(activity.getString(R.string.tip_mobile_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatsCodeSignsInAWeChatAccount() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // nanoTime keeps the code different from run to run.
        resp.code = "wx-code-" + System.nanoTime();
        // The response is delivered through a separately built WXEntryActivity, not the login
        // screen; the test then waits on the application's user.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        waitFor("the WeChat sign-in", () -> TripApplication.getInstance().getLoginUser() != null);
        assertTrue(TripApplication.getInstance().getLoginUser().getUsername().startsWith("微信用户"));
        // A WeChat sign-in also sets the "is_third_login" flag.
        assertTrue(activity.getSharedPreferences("trip_properties", Context.MODE_PRIVATE)
                .getBoolean("is_third_login", false));
    }

    @Test
    public void registerAndResetLinksOpenTheirScreens() {
        activity.findViewById(R.id.register_tv).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());

        // The reset link is clicked on a fresh LoginActivity, so the started-activity check reads
        // only that click.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.reset_tv).performClick();
        started = shadowOf(again).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), started.getComponent().getClassName());
    }
}
