package com.obrano.trip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.ui.BaseJQBFragmentActivity;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;

import org.robolectric.Robolectric;

import unnamed.FragmentNavigator;

/**
 * Tests' host of the app's fragments, as the main screen hosts them: a fragment activity that
 * FragmentNavigator shows fragments in. Also starts the backend replacement and lets the main
 * looper run while it answers.
 */
public class FragmentHost extends BaseJQBFragmentActivity {

    /** Starts the backend and a host activity, made current for FragmentNavigator. */
    public static FragmentHost start() throws Exception {
        Backend.start();
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        settle();
        return host;
    }

    /** Shows a fragment the way the app starts one, and returns it once the backend answered. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T show(Class<T> type, Bundle args) throws Exception {
        FragmentNavigator.getInstance().startFragment(IntentHelper.getInstance().buildIntent(type, args, false), 0);
        settle();
        return (T) FragmentNavigator.getInstance().getCurrentFragment();
    }

    /** Runs the main looper for about a second, long enough for the backend to answer. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the flag is set, for at most ten seconds. */
    public static boolean await(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done[0];
    }
}
