package com.obrano.trip.module.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.TripApplication;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.UserVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Random;
import java.util.concurrent.Callable;

import unnamed.FragmentNavigator;

/** What the user part's tests share: waiting for the backend, fresh accounts, SMS codes. */
public class UserTests {

    private static final Random RANDOM = new Random();

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Opens a page as the user tab does (animated, so that its back returns), once settled. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(Class<T> type, Bundle args) throws Exception {
        FragmentNavigator.getInstance().startFragment(IntentHelper.getInstance().buildIntent(type, args, true), 0);
        FragmentHost.settle();
        return (T) FragmentNavigator.getInstance().getCurrentFragment();
    }

    /** A mobile number that no account has yet. */
    public static String newMobile() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** An account of the backend's own, so that tests that change it leave the data file's alone. */
    public static JSONObject newAccount(String password) throws Exception {
        String mobile = newMobile();
        return Backend.start().insert("users", new JSONObject()
                .put("userId", "9" + mobile.substring(3))
                .put("username", "用户" + mobile.substring(7))
                .put("mobile", mobile)
                .put("password", password)
                .put("token", Backend.newToken()), "userId");
    }

    /** Signs the account in on the app's side, as a sign-in would. */
    public static UserVO signIn(JSONObject account) {
        UserVO user = new UserVO();
        user.setUserId(account.optString("userId"));
        user.setUsername(account.optString("username"));
        user.setMobile(account.optString("mobile"));
        user.setToken(account.optString("token"));
        TripApplication.getInstance().setUser(user);
        return user;
    }

    /** The SMS code that the backend last sent to the mobile, or null. */
    public static String smsCode(String mobile) throws Exception {
        JSONArray codes = Backend.start().collection("smsCodes");
        String code = null;
        for (int i = 0; i < codes.length(); i++) {
            if (codes.getJSONObject(i).optString("mobile").equals(mobile)) {
                code = codes.getJSONObject(i).optString("code");
            }
        }
        return code;
    }
}
