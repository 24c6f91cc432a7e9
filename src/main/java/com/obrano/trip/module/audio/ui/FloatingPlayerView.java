/*
 * Floating player box whose children come from its XML layout and are looked up in
 * onFinishInflate, so the layout must contain each of those ids. Clicks on the play area and on
 * the close button go to the OnButtonClickListener set by the host. The close button's background
 * is an AnimationDrawable used as the loading animation. showLoading shows the close button in
 * place of the play button, and show swaps them back and stops the animation. bindMedia passes the
 * media data on to the PlayButton and loads the cover image.
 */
package com.obrano.trip.module.audio.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrano.trip.R;

import unnamed.ImageLoader3;

/**
 * <p>Title: com.obrano.trip.module.audio.ui.FloatingPlayerView</p>
 * <p>Description: 悬浮音乐播放框</p>
 */
public class FloatingPlayerView extends FrameLayout {

    private View infoView;
    private View controlPanel;

    private ImageView coverImage;
    private TextView titleTextView;
    private PlayButton playButton;
    private ImageView closeButton;
    private View playAreaView;

    /**
     * May be null, in which case both clicks are ignored.
     */
    private OnButtonClickListener buttonClickListener;
    private AnimationDrawable loadingAnimation;

    public interface OnButtonClickListener {
        void onPlayClick();

        void onCloseClick();
    }

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public FloatingPlayerView(Context context) {
        this(context, null);
    }

    public FloatingPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        playButton = (PlayButton) findViewById(R.id.playButton);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        playAreaView = findViewById(R.id.playAreaView);
        playAreaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onPlayClick();
                }
            }
        });

        infoView = findViewById(R.id.infoView);
        controlPanel = findViewById(R.id.playAreaPanel);
        coverImage = (ImageView) findViewById(R.id.coverImage);
        closeButton = (ImageView) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onCloseClick();
                }
            }
        });
        // The cast requires closeButton's background to be an AnimationDrawable, otherwise a
        // ClassCastException is thrown here.
        loadingAnimation = (AnimationDrawable) closeButton.getBackground();
    }

    public void bindMedia(String recordId, String title, String objectId, String url, PlayButton.PlayStateListener listener) {
        // title is passed in the position PlayButton stores as its key, and recordId in the
        // position it stores as its name.
        playButton.bind(title, url, recordId, listener);
        titleTextView.setText(title);
        // The cover image is loaded by recordId.
        ImageLoader3.getInstance().load(getContext(), recordId, coverImage);
    }

    public void show() {
        // Restores the full player: panel and play area visible, play button shown, close button
        // hidden and its animation stopped.
        setVisibility(VISIBLE);
        controlPanel.setVisibility(VISIBLE);
        playAreaView.setVisibility(VISIBLE);

        hideLoading();
        stopAnimation();
    }

    public void setButtonImageRes(int resId) {
        playButton.setImageResource(resId);
    }

    public void hideControls() {
        // GONE rather than INVISIBLE, so the hidden panel and play area take no space.
        controlPanel.setVisibility(GONE);
        playAreaView.setVisibility(GONE);
    }

    public void startAnimation() {
        loadingAnimation.start();
    }

    public void stopAnimation() {
        loadingAnimation.stop();
    }

    public void showLoading() {
        // The close button shows in the play button's place, and startAnimation must be called
        // separately to animate it.
        playButton.setVisibility(INVISIBLE);
        closeButton.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        playButton.setVisibility(VISIBLE);
        closeButton.setVisibility(INVISIBLE);
    }
}
