/*
 * Plays audio from a URL through one static MediaPlayer and hands bound clients the service object
 * through its binder. playSong resets the player, loads a new source and prepares it
 * asynchronously; onPrepared then rewinds to zero and starts. togglePlayback, play and
 * stopPlayback all act on that same shared player, and stopPlayback pauses and rewinds rather than
 * stopping. onDestroy releases the player and installs a fresh one, so later callers never reach a
 * released instance.
 */
package com.obrano.trip.module.scenic.ui;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class MusicService extends Service implements MediaPlayer.OnPreparedListener {
    /**
     * Static, so every instance of this class, including ones made with new, drives the same
     * MediaPlayer. onDestroy releases it and puts a new one in its place for all of them.
     */
    public static MediaPlayer player = new MediaPlayer();
    /**
     * Returned from onBind; clients cast it to MusicServiceBinder to get this service instance.
     */
    public final IBinder binder = new MusicServiceBinder();

    public class MusicServiceBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * The URL last given to the constructor or playSong; clients treat an empty value as nothing
     * loaded yet.
     */
    private String songUrl;

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    /**
     * Only sets the stream type; no data source is loaded until playSong.
     */
    public MusicService() {
        // 设置播放音频类型
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    public MusicService(String songUrl) {
        // Any failure is logged and swallowed, so the object is still built with the player left
        // in whatever state it reached.
        try {
            this.songUrl = songUrl;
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
        // Rewinds before starting so a newly prepared source always plays from its beginning.
        player.seekTo(0);
        player.start();
    }

    public void togglePlayback() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public void play() {
        player.start();
    }

    /**
     * stop then reset return the player to the idle state that setDataSource requires, whatever
     * state it was in.
     */
    public void playSong(String songUrl) {
        this.songUrl = songUrl;
        player.stop();
        try {
            player.reset();
            player.setDataSource(songUrl);
            player.prepareAsync();
            player.setOnPreparedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses and rewinds instead of calling stop, so the loaded source stays prepared and can be
     * restarted with start.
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
        // After release the old player must not be used again, so the static field is pointed at a
        // new, unprepared MediaPlayer.
        player.stop();
        player.release();
        player = new MediaPlayer();
        super.onDestroy();
    }

}
