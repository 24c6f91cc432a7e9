package com.obrano.trip.module.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.TripApplication;
import com.obrano.trip.module.user.UserTests;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the journey part's tests share: signing in, starting screens, what they started. */
public final class JourneyScreens {

    private JourneyScreens() {
    }

    /** Signs a fresh account of the backend in, so that what a test keeps stays its own. */
    public static JSONObject signInNew() throws Exception {
        JSONObject account = UserTests.newAccount("secret1");
        UserTests.signIn(account);
        return account;
    }

    public static void signOut() {
        TripApplication.getInstance().setUser(null);
    }

    public static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Starts the screen and lets the backend answer. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        FragmentHost.settle();
        return activity;
    }

    /** Lets the clock pass (posted delays), then the backend answer. */
    public static void pass(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        FragmentHost.settle();
    }

    public static void click(View view) throws InterruptedException {
        view.performClick();
        FragmentHost.settle();
    }

    /** The screen the activity started last, checked to be of the type. */
    public static Intent started(Activity activity, Class<? extends Activity> type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** All the text of a view and its children, joined by " | ". */
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    all.append(all.length() == 0 ? "" : " | ").append(child);
                }
            }
        }
        return all.toString();
    }
}
