package com.obrano.trip.module.complaint.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.scenic.ui.MusicService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import unnamed.FragmentNavigator;

/** What the complaint screens' tests share: signing in, waiting, tapping, reading. */
final class ComplaintScreens {

    private ComplaintScreens() {
    }

    /**
     * Signs in the backend's user with this token and name (null signs out), and readies the
     * app's player: the complaint pages read its position and duration on resuming, which a
     * device's idle player answers with 0 and Robolectric's, knowing no clip, with an NPE; here
     * every clip is a minute long.
     */
    static void signIn(String token, String name, String mobile) throws IOException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MusicService.player.reset();
        // binding the player service hands over its binder, as on a device
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                new MusicService().onBind(null));
        MusicService.player.setDataSource("http://img.travel.example/complaint-voice.mp3");
        MusicService.player.reset();
        UserVO user = null;
        if (token != null) {
            user = new UserVO();
            user.setToken(token);
            user.setUsername(name);
            user.setMobile(mobile);
        }
        TripApplication.getInstance().setUser(user);
    }

    /** Lets the clock pass (posted delays, the navigator's 500 ms wait), then the backend answer. */
    static void pass(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        FragmentHost.settle();
    }

    /** Opens a page the way the app's pages open one another (animated, on the back stack). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(Class<T> type, Bundle args) throws InterruptedException {
        FragmentNavigator.getInstance().startFragment(IntentHelper.getInstance().buildIntent(type, args, true), 0);
        pass(600);
        return (T) current();
    }

    static Fragment current() {
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    static void click(View view) throws InterruptedException {
        view.performClick();
        pass(600);
    }

    /** Taps a row of a ListView as the user does. */
    static void tap(ListView list, int position) throws InterruptedException {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        pass(600);
    }

    /** The text of the last toast, a plain one or the app's CustomToast (a view of its own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView()).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
