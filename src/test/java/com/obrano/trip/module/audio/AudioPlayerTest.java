/*
 * Robolectric tests that bind MediaService as the player manager binds it, then drive playback
 * through AudioControlView, AudioProgressView and the floating player. bindService registers a
 * 60-second fake media entry for URL, creates the service, gives its binder to Robolectric for the
 * bind intent, and waits for the manager's connection callback before taking the
 * RemoteMediaService that the tests drive. Time moves forward through run, which idles the main
 * looper for virtual milliseconds, and awaitPlaying repeats this until the playing state flips.
 * shownImage and findFloating read back what the views display.
 */
package com.obrano.trip.module.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.module.audio.service.MediaService;
import com.obrano.trip.module.audio.ui.AudioControlView;
import com.obrano.trip.module.audio.ui.AudioProgressView;
import com.obrano.trip.module.audio.ui.FloatingPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import unnamed.DateUtils;
import unnamed.FloatingPlayerManager;
import unnamed.MediaPlayerManager;
import unnamed.RemoteMediaService;

/**
 * The media service bound as the main screen binds it, played and driven through the play button,
 * the progress view, the floating player and the calls their buttons make.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    /**
     * No request ever reaches this host: ShadowMediaPlayer answers for it through addMediaInfo.
     */
    private static final String URL = "http://audio.travel.example/guide/bay.mp3";

    private FragmentHost host;
    private RemoteMediaService player;

    @Before
    public void bindService() throws Exception {
        host = FragmentHost.start();
        // 60000 ms of duration and no preparation delay, so prepare completes without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(host, MediaService.class);
        // The test creates the service itself and takes its binder, because Robolectric does not
        // bind services on its own.
        IBinder binder = Robolectric.buildService(MediaService.class, intent).create().get().onBind(intent);
        // After this, any bindService call for this intent connects to the binder above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(host, MediaService.class), binder);
        // The lambda can set an array element but not a local variable.
        final boolean[] connected = {false};
        MediaPlayerManager.getInstance().bindService(host, () -> connected[0] = true);
        // Setup fails unless await reports that the connection callback set the flag.
        assertTrue(FragmentHost.await(connected));
        player = MediaPlayerManager.getInstance().getMediaService();
    }

    /**
     * Advances the main looper's virtual clock by millis and runs the tasks that fall due, with no
     * real waiting.
     */
    private static void run(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Allows up to 5000 ms of real time, with 20 ms of virtual and 20 ms of real time per round;
     * the final run(20) lets the views catch up with the new state before the assertion.
     */
    private static void awaitPlaying(RemoteMediaService player, boolean playing) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (player.isPlaying() != playing && System.currentTimeMillis() < end) {
            run(20);
            Thread.sleep(20);
        }
        run(20);
        assertEquals(playing, player.isPlaying());
    }

    private static int shownImage(ImageView view) {
        // The resource id the drawable was created from shows which icon the button displays.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playButtonPlaysPausesAndResumes() throws Exception {
        AudioControlView control = new AudioControlView(host);
        control.setMedia("bay", URL, "bay");
        ImageView button = control.findViewById(R.id.play_button);

        // The first press starts URL with the title "bay".
        button.performClick();
        awaitPlaying(player, true);
        assertEquals(URL, player.getCurrentUrl());
        assertEquals("bay", player.getCurrentTitle());
        assertEquals(R.drawable.ic_action_pause, shownImage(button));

        // The second press pauses, and the third resumes the same media.
        button.performClick();
        awaitPlaying(player, false);
        assertEquals(R.drawable.ic_play, shownImage(button));

        button.performClick();
        awaitPlaying(player, true);
        assertEquals(R.drawable.ic_action_pause, shownImage(button));
    }

    @Test
    public void seekingMovesThePlaybackAndTheEndStopsIt() throws Exception {
        AudioProgressView progress = new AudioProgressView(host);
        // Ties the progress view to the media name that the control sets below.
        progress.setMediaName("bay");
        AudioControlView control = new AudioControlView(host);
        control.setMedia("bay", URL, "bay");
        control.findViewById(R.id.play_button).performClick();
        awaitPlaying(player, true);

        // forward and back 10 s, as the control's buttons ask, then a jump to 50 % from the bar
        player.seekTo(10000L);
        // After 10 ms of virtual time, the position lies within the second after the 10000 ms
        // target.
        run(10);
        assertTrue(player.getPosition() >= 10000 && player.getPosition() < 11000);
        player.setVolume(10000L);
        run(10);
        assertTrue(player.getPosition() < 1000);
        SeekBar bar = progress.findViewById(R.id.pb_progress);
        player.setSpeed(50 * player.getDuration() / 100L);
        // the service reports progress about once a second
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5000 ms of real time, because the bar moves only when the service reports
        // progress.
        while (bar.getProgress() < 50 && System.currentTimeMillis() < end) {
            run(20);
            Thread.sleep(20);
        }
        // At 60000 ms, each percent is 600 ms, so the 50–54 window leaves room for about three
        // seconds of playback beyond the jump.
        assertTrue(bar.getProgress() >= 50 && bar.getProgress() < 55);
        // The right label shows the full 60000 ms duration in the same format DateUtils gives.
        assertEquals(DateUtils.formatDuration(60000),
                ((TextView) progress.findViewById(R.id.tv_progress_right)).getText().toString());

        // seeking past the end stops
        player.seekTo(40000L);
        run(10);
        // Playback stops and the current URL is cleared.
        assertFalse(player.isPlaying());
        assertEquals(null, player.getCurrentUrl());
        // One more step lets the control react to the stop and show the play icon again.
        run(10);
        assertEquals(R.drawable.ic_play, shownImage((ImageView) control.findViewById(R.id.play_button)));
    }

    @Test
    public void floatingPlayerShowsCollapsesAndStops() throws Exception {
        // The manager is attached to the host first; it adds its view to the window itself, and
        // findFloating looks it up there.
        FloatingPlayerManager.getInstance().attachToWindow(host);
        AudioControlView control = new AudioControlView(host);
        control.setMedia("bay", URL, "bay");
        control.findViewById(R.id.play_button).performClick();
        awaitPlaying(player, true);

        View panel = findFloating(R.id.playAreaPanel);
        assertEquals(View.VISIBLE, findFloating(R.id.titleTextView).getVisibility());
        assertEquals("bay", ((TextView) findFloating(R.id.titleTextView)).getText().toString());
        assertEquals(View.VISIBLE, panel.getVisibility());

        // 2100 ms of virtual time without interaction is enough for the play panel to collapse.
        run(2100);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, findFloating(R.id.closeButton).getVisibility());
        // The close button brings the panel back instead of stopping playback.
        findFloating(R.id.closeButton).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Tapping the play area pauses playback, and the panel's grandparent container is then
        // hidden.
        findFloating(R.id.playAreaView).performClick();
        awaitPlaying(player, false);
        assertEquals(View.GONE, ((View) panel.getParent().getParent()).getVisibility());
    }

    /** A view of the floating player, which the manager adds to the window on its own. */
    private View findFloating(int id) {
        android.view.WindowManager windows = (android.view.WindowManager) host.getSystemService(Context.WINDOW_SERVICE);
        // Robolectric's window manager shadow lists every view added to the window; the first
        // floating player that contains the id wins.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof FloatingPlayerView && view.findViewById(id) != null) {
                return view.findViewById(id);
            }
        }
        throw new AssertionError("no floating player");
    }
}
