/*
 * Image button that plays or pauses one media URL through the remote media service from
 * MediaPlayerManager and reports that media's start and stop to a PlayStateListener. A callback
 * registered with the remote service turns start, pause, stop, completion and error into messages
 * for PlayButtonHandler. The handler calls the listener only when the event's name equals the
 * bound key. bind must run first: a click does nothing while the URL is empty, and a null key
 * matches no event. The callback is registered in the constructor and again on each attach, and
 * removed on detach.
 */
package com.obrano.trip.module.audio.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import unnamed.MediaPlayerManager;
import unnamed.MediaServerCallback;
import unnamed.RemoteMediaService;

/**
 * <p>Title: com.obrano.trip.module.audio.ui.PlayButton</p>
 * <p>Description: 音乐播放按钮</p>
 */
public class PlayButton extends ImageView {

    private String mediaName;
    /**
     * Compared with the names in remote events, and passed to playTrack when a new track starts.
     */
    private String mediaKey;
    /**
     * Compared with the remote player's current URL to choose between toggling the loaded track
     * and starting this one.
     */
    private String mediaUrl;
    private PlayStateListener listener;

    private MediaPlayerManager manager;
    private RemoteMediaService remotePlayer;

    /**
     * Each event is posted with its name as the message object. Progress is ignored, and pause,
     * stop, completion and error all become the same stopped message, so the listener cannot tell
     * them apart.
     */
    private MediaServerCallback remoteCallback = new MediaServerCallback.MediaServerCallbackStub() {
        @Override
        public void onStart(String name) throws RemoteException {
            handler.obtainMessage(PlayButtonHandler.MSG_STARTED, name).sendToTarget();

        }

        @Override
        public void onProgress(String name, int percent) throws RemoteException {
        }

        @Override
        public void onPause(String name) throws RemoteException {
            handler.obtainMessage(PlayButtonHandler.MSG_STOPPED, name).sendToTarget();
        }

        @Override
        public void onStop(String name) throws RemoteException {
            handler.obtainMessage(PlayButtonHandler.MSG_STOPPED, name).sendToTarget();
        }

        @Override
        public void onComplete(String name) throws RemoteException {
            handler.obtainMessage(PlayButtonHandler.MSG_STOPPED, name).sendToTarget();
        }

        @Override
        public void onError(String name) throws RemoteException {
            handler.obtainMessage(PlayButtonHandler.MSG_STOPPED, name).sendToTarget();
        }
    };
    private PlayButtonHandler handler;

    public PlayButton(Context context) {
        this(context, null);
    }

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        manager = MediaPlayerManager.getInstance();
        remotePlayer = manager.getMediaService();
        try {
            remotePlayer.registerCallback(remoteCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler = new PlayButtonHandler(this);
    }

    /** The service keeps one entry per callback, so registering again only undoes a detach. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            remotePlayer.registerCallback(remoteCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            remotePlayer.unregisterCallback(remoteCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing this puts the toggle listener below on the button itself.
        setOnClickListener(this);
    }

    public boolean triggerPlayClick() {
        // Runs the same click listener as a tap, and always returns true.
        performClick();
        return true;
    }

    /**
     * Installs the toggle on the given view, using this button's bound URL and key. When the same
     * URL is loaded, a playing track pauses and a stopped one plays again. A different URL starts
     * a new track by key and URL. An empty URL does nothing, and remote failures are only logged.
     */
    public void setOnClickListener(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!TextUtils.isEmpty(mediaUrl)) {
                        if (remotePlayer.getCurrentUrl() != null && remotePlayer.getCurrentUrl().equals(mediaUrl)) {
                            if (remotePlayer.isPlaying()) {
                                remotePlayer.pause();
                            } else {
                                remotePlayer.play();
                            }
                        } else {
                            remotePlayer.playTrack(mediaKey, mediaUrl);
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void bind(String name, String url, String media, PlayStateListener listener) {
        // The parameter name is stored as the key, and media is stored as the name.
        this.mediaKey = name;
        this.mediaUrl = url;
        this.mediaName = media;
        this.listener =  listener;
    }

    public boolean isPlayingMedia(String name) {
        try {
            // True only if the key matches, this button's URL is the one loaded and the remote
            // player is playing; a remote failure returns false.
            return name.equals(mediaKey) && mediaUrl != null
                    && mediaUrl.equals(remotePlayer.getCurrentUrl()) && remotePlayer.isPlaying();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Created in the constructor without a looper argument, so messages are handled on that
     * thread's looper.
     */
    static class PlayButtonHandler extends Handler {

        public static final int MSG_STARTED = 1;
        public static final int MSG_STOPPED = 2;
        private WeakReference<PlayButton> buttonRef;
        private PlayButton button;

        public PlayButtonHandler(PlayButton button) {
            buttonRef = new WeakReference<>(button);
            this.button = buttonRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            String name = (String) msg.obj;
            // Events that carry no name are dropped.
            if (name == null) return;
            switch (msg.what) {
                case MSG_STARTED:
                    if (button.listener != null && name.equals(button.mediaKey)) {
                        button.listener.onStarted(button.mediaKey, button.mediaName);
                    }
                    break;
                case MSG_STOPPED:
                    if (button.listener != null && name.equals(button.mediaKey)) {
                        button.listener.onStopped(button.mediaKey, button.mediaName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * onStarted follows a remote start for the bound key, while onStopped follows a pause, stop,
     * completion or error for it; both receive the bound key and name.
     */
    public interface PlayStateListener {
        boolean isPlaying(String key);

        void onStarted(String key, String title);

        void onStopped(String key, String title);
    }

}
