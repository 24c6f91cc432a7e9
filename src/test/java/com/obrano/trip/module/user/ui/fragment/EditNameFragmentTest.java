/*
 * Tests EditNameFragment for a freshly created, signed-in account opened the way the user tab
 * opens it. A valid name is saved on the server record, on the app's user and under
 * "user_username", and the page closes. Names with a space or of one character are refused
 * locally, and an expired token brings the server's message while the name stays unchanged. Server
 * answers are awaited with UserTests.waitFor.
 */
package com.obrano.trip.module.user.ui.fragment;

import static com.obrano.trip.module.user.UserTests.newAccount;
import static com.obrano.trip.module.user.UserTests.open;
import static com.obrano.trip.module.user.UserTests.signIn;
import static com.obrano.trip.module.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.EditText;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.vo.UserVO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FragmentNavigator;

/** Edit name: the name checked as the code checks it, saved on the server and in the app. */
@RunWith(RobolectricTestRunner.class)
public class EditNameFragmentTest {

    private JSONObject account;
    private EditNameFragment fragment;

    @Before
    public void setUp() throws Exception {
        FragmentHost.start();
        // A fresh account per test, so renaming leaves the shared data untouched; it is signed in
        // before the page opens.
        account = newAccount("name1234");
        signIn(account);
        // Opened through UserTests.open, which goes through FragmentNavigator as the user tab does
        // and returns the current fragment once settled.
        fragment = open(EditNameFragment.class, null);
    }

    private void confirm(String name) {
        ((EditText) fragment.getView().findViewById(R.id.name_edit_et)).setText(name);
        fragment.getView().findViewById(R.id.name_ensure_ll).performClick();
    }

    @Test
    public void newNameIsSavedEverywhereAndThePageCloses() throws Exception {
        confirm("海边旅人_2");
        // The page has closed once the navigator's current fragment is no longer this one.
        waitFor("the rename", () -> FragmentNavigator.getInstance().getCurrentFragment() != fragment);
        assertEquals("海边旅人_2", account.getString("username"));
        assertEquals("海边旅人_2", TripApplication.getInstance().getLoginUser().getUsername());
        assertEquals("海边旅人_2", TripApplication.getInstance().getSharedPreferences("trip_properties",
                Context.MODE_PRIVATE).getString("user_username", null));
    }

    @Test
    public void namesWithSymbolsOrOneLetterAreRefused() {
        String tip = fragment.getString(R.string.edit_info_regist_input_tip_name);
        // A name with a space, then a one-character name; toasts are reset between them so the
        // second check cannot pass on the first toast.
        confirm("海边 旅人");
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        confirm("海");
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        // Both refusals leave the page open.
        assertSame(fragment, FragmentNavigator.getInstance().getCurrentFragment());
    }

    @Test
    public void expiredSignInShowsTheServersMessageAndKeepsTheName() throws Exception {
        UserVO user = TripApplication.getInstance().getLoginUser();
        // Changes only the token of the app's user, so the server refuses the rename. The test
        // then checks that the user's name is unchanged.
        user.setToken("expired-token");
        confirm("新名字");
        // the answer's toast: another test's late call-back may toast first
        waitFor("the answer", () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(account.getString("username"), user.getUsername());
    }
}
