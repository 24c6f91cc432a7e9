/*
 * A row of three controls whose middle play icon follows the shared PlayStateManager. setMedia
 * picks the first icon from the manager's stored state for the key and binds the key, URL, name
 * and manager to PlayButton, which handles the play click itself. State changes pushed by the
 * manager then switch the icon, and any other media name resets it to play. Each side button makes
 * one call on the remote media service taken from MediaPlayerManager.
 */
package com.obrano.trip.module.audio.ui;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;

import unnamed.MediaPlayerManager;
import unnamed.PlayStateManager;

/**
 * <p>Title: com.obrano.trip.module.audio.ui.AudioControlView</p>
 * <p>Description: 播放控制按钮</p>
 */
public class AudioControlView extends RelativeLayout implements PlayStateManager.PlayStateListener {

    @BindView(R.id.fast_reverse_button)
    ImageView fastReverseButton;
    @BindView(R.id.play_button)
    PlayButton playButton;
    @BindView(R.id.fast_forward_button)
    ImageView fastForwardButton;

    private String mediaName;
    private PlayStateManager stateManager;
    private MediaPlayerManager serviceManager;

    public AudioControlView(Context context) {
        this(context, null);
    }

    public AudioControlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The listener is added here in the constructor, so each instance gets state changes from
        // the shared manager as soon as it is created.
        serviceManager = MediaPlayerManager.getInstance();
        stateManager = PlayStateManager.getInstance();
        stateManager.addListener(this);

        // The layout is inflated without a parent, bound by ButterKnife, and then added at full
        // width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_play_control, null);
        ButterKnife.bind(this, view);
        addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only when this view is inflated from XML, so the side-button
        // listeners are set only in that case.
        super.onFinishInflate();

        fastReverseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    serviceManager.getMediaService().setVolume(10000L);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        fastForwardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    serviceManager.getMediaService().seekTo(10000L);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置媒体并刷新播放按钮
     */
    public void setMedia(String mediaKey, String mediaUrl, String mediaName) {
        this.mediaName = mediaName;
        if (TextUtils.isEmpty(mediaUrl)) {
            // An empty URL disables the button and leaves its icon as it was, but the bind below
            // still runs.
            playButton.setEnabled(false);
        } else {
            // A missing entry counts as not playing, and the null check avoids unboxing a null
            // Boolean.
            if (stateManager.getPlayStates().get(mediaKey) != null && stateManager.getPlayStates().get(mediaKey)) {
                playButton.setImageResource(R.drawable.ic_action_pause);
            } else {
                playButton.setImageResource(R.drawable.ic_play);
            }
        }
        playButton.bind(mediaKey, mediaUrl, mediaName, stateManager);
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying, String mediaName) {
        // Only events for the name given in setMedia can show the pause icon.
        if (!mediaName.equals(this.mediaName)) {
            playButton.setImageResource(R.drawable.ic_play);
            return;
        }

        if (isPlaying) {
            playButton.setImageResource(R.drawable.ic_action_pause);
        } else {
            playButton.setImageResource(R.drawable.ic_play);
        }
    }
}
