/*
 * Shows elapsed and total time for one named media item, plus a seek bar, driven by media events
 * from MediaPlayerManager. Every event passes through updateTime, which skips events for other
 * names and then reads duration and position from the remote service. Only progress events also
 * move the bar, and only when the name matched. Releasing the bar passes a value scaled from its
 * position to the remote setSpeed call, and setMediaName decides which events the view follows.
 */
package com.obrano.trip.module.audio.ui;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;

import unnamed.DateUtils;
import unnamed.MediaPlayerManager;
import unnamed.RemoteMediaService;

/**
 * <p>Title: com.obrano.trip.module.audio.ui.AudioProgressView</p>
 * <p>Description: 播放进度条</p>
 */
public class AudioProgressView extends RelativeLayout implements MediaPlayerManager.MediaListener {

    @BindView(R.id.tv_progress_left)
    TextView progressLeftTextView;
    @BindView(R.id.pb_progress)
    SeekBar progressSeekBar;
    @BindView(R.id.tv_progress_right)
    TextView progressRightTextView;

    /**
     * Read once in the constructor and used for every update and seek.
     */
    private final RemoteMediaService remotePlayer;

    /**
     * Stays null until setMediaName is called, and in that state only events with an empty name
     * update the view.
     */
    private String mediaName;

    public AudioProgressView(Context context) {
        this(context, null);
    }

    public AudioProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The remote service is fetched once here, and the view starts receiving media events
        // immediately; they stop while it is detached from a window and resume on re-attach.
        remotePlayer = MediaPlayerManager.getInstance().getMediaService();
        MediaPlayerManager.getInstance().registerListener(this);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_audio_progress, null);
        ButterKnife.bind(this, view);
        addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Registering a registered view does nothing, so this only undoes a detach. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MediaPlayerManager.getInstance().registerListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        MediaPlayerManager.getInstance().unregisterListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only when this view is inflated from XML, so the seek listener is
        // set only in that case.
        super.onFinishInflate();
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // The bar's 0 to 100 progress is scaled to the duration, multiplying before
                    // dividing: 40 on a 200,000 duration gives 80,000.
                    remotePlayer.setSpeed(seekBar.getProgress() * remotePlayer.getDuration() / 100L);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart(String name) throws RemoteException {
        updateTime(name);
    }

    @Override
    public void onPause(String name) throws RemoteException {
        updateTime(name);
    }

    @Override
    public void onProgress(String name, int progress) throws RemoteException {
        // The event's percentage is applied only if updateTime accepted the name.
        boolean updated = updateTime(name);
        if (updated) {
            progressSeekBar.setProgress(progress);
        }
    }

    @Override
    public void onStop(String name) throws RemoteException {
        updateTime(name);
    }

    @Override
    public void onComplete(String name) throws RemoteException {
        updateTime(name);
    }

    @Override
    public void onError(String name) throws RemoteException {
        updateTime(name);
    }

    /**
     * A null or empty name passes the filter, while a non-empty name must equal mediaName. Returns
     * true when both labels were rewritten.
     */
    private boolean updateTime(String name) throws RemoteException {
        // 过滤不同的媒体进度
        if (!TextUtils.isEmpty(name) && !name.equals(mediaName)) return false;

        // Both values come from the remote service, not from the event, so an event with an empty
        // name still shows the service's current track.
        long total = remotePlayer.getDuration();
        long current = remotePlayer.getPosition();
        String totalStr = DateUtils.formatDuration(total);
        String curStr = DateUtils.formatDuration(current);
        progressRightTextView.setText(totalStr);
        progressLeftTextView.setText(curStr);
        return true;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

}
