/*
 * Plays a single audio URL through its own static MediaPlayer, separate from MusicService's, and
 * exposes the service to bound clients through a binder. playSong stops and resets the player,
 * sets the new source, registers this service as the prepared listener and prepares
 * asynchronously. onPrepared then seeks to zero and starts. Unlike MusicService it keeps no record
 * of the current URL, and its binder's getService is visible only within the package.
 */
package com.obrano.trip.module.scenic.ui;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class MusicSpotService extends Service implements MediaPlayer.OnPreparedListener {
    public static MediaPlayer player = new MediaPlayer();
    public final IBinder binder = new MusicSpotServiceBinder();

    public class MusicSpotServiceBinder extends Binder {
        MusicSpotService getService() {
            return MusicSpotService.this;
        }
    }

    public MusicSpotService() {
    }

    /**
     * The exception is logged and swallowed, so construction succeeds even when the source cannot
     * be set; no prepared listener is registered here.
     */
    public MusicSpotService(String songUrl) {
        super();
        try {
            player.setDataSource(songUrl);
            // 设置播放音频类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare同步方法就是以阻塞的方式prepare 该方法执行的时候就会阻塞线程.
            // prepareAsync异步方式来prepare
            player.prepareAsync();
        } catch (Exception e) {
            Log.d("hint", "can't get to the song");
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.seekTo(0);
        player.start();
    }

    public void playSong(String songUrl) {
        // stop and reset put the player back in the idle state before a new data source is
        // accepted.
        player.stop();
        try {
            player.reset();
            player.setDataSource(songUrl);
            // The listener is set before prepareAsync, so onPrepared is already in place when
            // preparation finishes.
            player.setOnPreparedListener(this);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void togglePlayback() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    /**
     * Pauses and rewinds to zero, leaving the source loaded so start can resume it.
     */
    public void stopPlayback() {
        if (null != player) {
            if (player.isPlaying()) {
                player.pause();
            }
            try {
                player.seekTo(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The static field is replaced after release so every later call reaches a usable player.
        player.stop();
        player.release();
        player = new MediaPlayer();
        super.onDestroy();
    }
}
