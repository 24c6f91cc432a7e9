/*
 * Bound service that plays one audio file at a time through a PLMediaPlayer and reports its state
 * through the binder created in onBind. play prepares the file asynchronously. Once preparation
 * ends, the player starts and PlaybackHandler broadcasts the title and begins a progress loop that
 * reposts itself every 500 ms and broadcasts a percentage only when more than a second has passed.
 * pause, resume, seek and stop all act on the current player, and stop releases it and sends
 * MSG_STOP. onBind must run before play, pause or stop, because those use the handler and binder
 * it creates.
 */
package com.obrano.trip.module.audio.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.Logger;
import unnamed.MediaServiceBinder;
import android.support.annotation.NonNull;

/**
 * <p>Title: com.obrano.trip.module.audio.service.MediaService</p>
 * <p>Description: 音乐播放服务</p>
 */
public class MediaService extends Service {

    private static final String TAG = "MediaService";
    private PLMediaPlayer mediaPlayer;
    private String mediaName;
    private String filePath;
    /**
     * Set when playback reaches its end. isPlaying then reports false, and resume replays the same
     * file from the start through play.
     */
    private boolean completed = false;
    /**
     * Created in onBind together with progressHandler, so each new bind replaces both.
     */
    private MediaServiceBinder notifier;
    private PlaybackHandler progressHandler;

    public String getFilePath() {
        return filePath;
    }

    public String getMediaName() {
        return mediaName;
    }

    @Override
    @NonNull
    public IBinder onBind(Intent intent) {
        notifier = new MediaServiceBinder(this);
        progressHandler = new PlaybackHandler((this));
        return notifier;
    }

    @Override
    public void onDestroy() {
        // Releasing the player and clearing the handler's queue stops the progress loop from
        // reading a player after the service is gone.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * A null path is logged and ignored. Any existing player, playing or paused, is stopped and
     * released before the new one is created.
     */
    public void play(final String name, final String filePath) {
        if (filePath == null) {
            Logger.warn("file path is null");
            return;
        }

        if (mediaPlayer != null) {
            stop();
        }

        this.filePath = filePath;
        this.mediaName = name;
        // Cleared so that isPlaying can report true again for the new file.
        completed = false;

        try {
            mediaPlayer = new PLMediaPlayer();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(PLMediaPlayer mp) {
                    // Starts playback once preparation ends. Pending progress messages are removed
                    // before a new one is sent, so only one 500 ms loop runs for each start.
                    mediaPlayer.start();
                    // 通知播放状态
                    progressHandler.sendEmptyMessage(MSG_START);
                    // 发送播放进度消息
                    progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                }
            });
            mediaPlayer.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(PLMediaPlayer mp) {
                    Logger.info("mediaPlayer OnCompletion");
                    // The completion broadcast goes out before stop. stop then clears filePath and
                    // sends MSG_STOP, and the path is restored afterwards so resume can replay it.
                    notifier.broadcastStatus(name);
                    completed = true;
                    stop();
                    MediaService.this.filePath = filePath;
                }
            });

            // prepareAsync is issued from a background task, after both listeners are set.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {
                    mediaPlayer.prepareAsync();
                    return true;
                }
            }.execute();

        } catch (IOException e) {
            // If the data source cannot be set, the new player is released and MSG_STOP reports
            // the failure.
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            progressHandler.sendEmptyMessage(MSG_STOP);
        }
    }

    // 暂停
    public void pause() {
        if (isPlaying()) {
            // The player and its position are kept, and the cover broadcast carries the current
            // name.
            mediaPlayer.pause();
            notifier.broadcastCover(mediaName);
        } else {
            Logger.warn("mediaPlayer is not play");
        }
    }

    // 播放
    public void resume() {
        // After completion the player has already been released, so the file is restarted through
        // play. A paused player restarts in place, and its progress loop is started again.
        if (completed) {
            play(mediaName, filePath);
        } else if (!isPlaying() && mediaPlayer != null) {
            mediaPlayer.start();
            progressHandler.sendEmptyMessage(MSG_START);
            // 发送播放进度消息
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
            progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        } else {
            Logger.warn("mediaPlayer is playing");
        }
    }

    // 停止
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared on every stop, so getFilePath returns null afterwards except right after a
        // completion.
        this.filePath = null;
        progressHandler.sendEmptyMessage(MSG_STOP);
    }

    /**
     * time is added to getCurrentPosition. At 50,000 of a 60,000 duration, a jump of 15,000 would
     * pass the end, so playback stops instead of seeking.
     */
    public void seekForward(long time) {
        if (isPlaying()) {
            long seekTo = mediaPlayer.getCurrentPosition() + time;
            if (seekTo >= mediaPlayer.getDuration()) {
                stop();
            } else {
                mediaPlayer.seekTo(seekTo);
                Logger.info("mediaPlayer seek to :" + seekTo);
            }
        } else {
            Logger.warn("mediaPlayer is not play");
        }
    }

    public void seekBackward(long time) {
        if (isPlaying()) {
            // Clamped at 0: at 3,000, a jump back of 5,000 lands at 0.
            long seekTo = mediaPlayer.getCurrentPosition() - time;
            if (seekTo < 0) seekTo = 0;
            mediaPlayer.seekTo(seekTo);
            Logger.info("mediaPlayer seek to :" + seekTo);
        } else {
            Logger.warn("mediaPlayer is not play");
        }
    }

    public long getDuration() {
        // Returns 0 whenever isPlaying is false, including while paused.
        if(!isPlaying()){
            return 0;
        }else{
            return mediaPlayer.getDuration();
        }
    }

    public long getCurrentPosition() {
        // Like getDuration, a paused player reports 0 here.
        if(!isPlaying()){
            return 0;
        }else{
            return mediaPlayer.getCurrentPosition();
        }
    }

    public void seekTo(long progress) {
        // Acts only while playing. Negative values clamp to 0, and values at or past the duration
        // stop playback.
        if (!isPlaying()) return;
        if (progress < 0) {
            progress = 0;
        }
        if (progress >= mediaPlayer.getDuration()) {
            stop();
        } else {
            mediaPlayer.seekTo(progress);
        }
    }

    /**
     * 当前是否正在播放
     */
    public boolean isPlaying() {
        // A paused player reports false here, so the seek methods and the progress loop do nothing
        // while paused.
        return (!completed && mediaPlayer != null && mediaPlayer.isPlaying());
    }

    /**
     * Message codes shared by the service methods and PlaybackHandler.
     */
    private static final int MSG_UPDATE_PROGRESS = 0;
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;

    /**
     * Created in onBind without a looper argument, so it runs on the looper of the thread that
     * called onBind.
     */
    static class PlaybackHandler extends Handler {
        /**
         * Minimum gap between two progress broadcasts.
         */
        private static long PROGRESS_INTERVAL_MS = 1000;
        private WeakReference<MediaService> serviceRef;
        private MediaService service;
        private long lastUpdateTime;

        public PlaybackHandler(MediaService service) {
            serviceRef = new WeakReference<>(service);
            this.service = serviceRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    long nowTime = System.currentTimeMillis();
                    // With the last broadcast at t=0 and messages every 500 ms, t=500 and t=1000
                    // only repost, since 1000 is not greater than the interval. The next broadcast
                    // therefore comes at about t=1500.
                    if (nowTime - lastUpdateTime > PROGRESS_INTERVAL_MS) {
                        if (service.isPlaying()) {
                            double pos = service.mediaPlayer.getCurrentPosition();
                            double dur = service.mediaPlayer.getDuration();
                            Logger.info(String.format("mediaPlayer: duration=%s, currentPosition=%s", service.mediaPlayer.getDuration(), service.mediaPlayer.getCurrentPosition()));
                            // The percentage is position over duration times 100, truncated, so
                            // 30,000 of 120,000 gives 25.
                            service.notifier.broadcastProgress(service.mediaName, (int) ((pos / dur) * 100));
                            lastUpdateTime = nowTime;
                            sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
                        } else {
                            // When nothing is playing the loop ends here, and resume or a new
                            // prepare starts it again.
                            removeMessages(MSG_UPDATE_PROGRESS);
                        }
                    } else {
                        sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
                    }
                    break;
                case MSG_START:
                    // 通知播放状态
                    service.notifier.broadcastTitle(service.mediaName);
                    break;
                case MSG_STOP:
                    // Both stop and load failure arrive as MSG_STOP and go out through
                    // broadcastError.
                    service.notifier.broadcastError(service.mediaName);
                    break;
                default:
                    break;
            }
        }
    }
}
