/*
 * Connects an audio row holder to its views. The constructor finds the cover image and the play
 * button in the row view by id and stores both on the holder. ButterKnife throws if either view is
 * missing or has another type. unbind clears both fields and the target.
 */
package com.obrano.trip.module.feedback.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.module.audio.ui.PlayButton;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class FeedbackAudioAdapter$AudioViewHolder_ViewBinding<T extends FeedbackAudioAdapter.AudioViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FeedbackAudioAdapter$AudioViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.audioIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'audioIv'", ImageView.class);
        target.spotPlayButton = Utils.findRequiredViewAsType(source, R.id.play_spot_pb, "field 'spotPlayButton'", PlayButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of doing
        // nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.audioIv = null;
        t.spotPlayButton = null;
        this.target = null;
    }
}
