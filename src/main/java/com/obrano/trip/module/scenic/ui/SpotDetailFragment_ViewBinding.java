/*
 * Wires the views of a SpotDetailFragment layout into the fragment's fields and later clears them.
 * The constructor looks up nine views by resource id inside the source view, casts each to its
 * field's type and stores it on the target. unbind sets the same nine fields to null and drops its
 * own target reference, so a binding can be released only once.
 */
package com.obrano.trip.module.scenic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.module.audio.ui.AudioControlView;
import com.obrano.trip.module.audio.ui.AudioProgressView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class SpotDetailFragment_ViewBinding<T extends SpotDetailFragment> implements Unbinder {
    /**
     * Set only between construction and unbind; null afterward marks the binding as already
     * released.
     */
    protected T target;

    @UiThread
    public SpotDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is not found under source or the view
        // is of another class, and the quoted text names the field in that message; a failure
        // leaves the fields assigned before it already set on the target.
        target.spotImageView = Utils.findRequiredViewAsType(source, R.id.spot_spot_image_view, "field 'spotImageView'", ImageView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
        target.spotNameTextView = Utils.findRequiredViewAsType(source, R.id.spot_name_text_view, "field 'spotNameTextView'", TextView.class);
        target.spotAudioProgressView = Utils.findRequiredViewAsType(source, R.id.spot_audio_progress_view, "field 'spotAudioProgressView'", AudioProgressView.class);
        target.spotAudioControlView = Utils.findRequiredViewAsType(source, R.id.spot_audio_control_view, "field 'spotAudioControlView'", AudioControlView.class);
        target.spotDetailBriefText = Utils.findRequiredViewAsType(source, R.id.spot_detail_brief_text, "field 'spotDetailBriefText'", TextView.class);
        target.spotDetailBriefTextLayout = Utils.findRequiredViewAsType(source, R.id.spot_detail_brief_text_layout, "field 'spotDetailBriefTextLayout'", LinearLayout.class);
        target.spotSpotRecyclerView = Utils.findRequiredViewAsType(source, R.id.spot_spot_recycler_view, "field 'spotSpotRecyclerView'", RecyclerView.class);
        target.spotSpotLayout = Utils.findRequiredViewAsType(source, R.id.spot_spot_layout, "field 'spotSpotLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.spotImageView = null;
        target.backButton = null;
        target.spotNameTextView = null;
        target.spotAudioProgressView = null;
        target.spotAudioControlView = null;
        target.spotDetailBriefText = null;
        target.spotDetailBriefTextLayout = null;
        target.spotSpotRecyclerView = null;
        target.spotSpotLayout = null;

        this.target = null;
    }
}
