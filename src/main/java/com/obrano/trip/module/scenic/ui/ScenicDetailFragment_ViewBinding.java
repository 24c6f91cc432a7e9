/*
 * Looks up each view of a ScenicDetailFragment layout by resource id and stores it in the
 * fragment's fields, then clears those fields on unbind. The constructor takes the inflated root
 * view and runs on the UI thread. Each lookup is required, so through ButterKnife's Utils a
 * missing id or a view of the wrong class fails the constructor with a message that names the
 * field. unbind nulls every field the constructor set and then drops its own target, so it works
 * only once per binding.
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

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Holds the fragment whose fields were filled; null after unbind, which is how a repeated unbind
 * is detected.
 */
public class ScenicDetailFragment_ViewBinding<T extends ScenicDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScenicDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each call needs the view to exist under source and to be an instance of the given class; the
    // quoted text only labels the error.
    target.scenicImageView = Utils.findRequiredViewAsType(source, R.id.scenic_image_view, "field 'scenicImageView'", ImageView.class);
    // This call returns a plain View with no class check, so the fragment's backButton field must
    // accept any View.
    target.backButton = Utils.findRequiredView(source, R.id.back_button, "field 'backButton'");
    target.scenicNameTextView = Utils.findRequiredViewAsType(source, R.id.scenic_name_text_view, "field 'scenicNameTextView'", TextView.class);
    target.scenicAudioProgressView = Utils.findRequiredViewAsType(source, R.id.scenic_audio_progress_view, "field 'scenicAudioProgressView'", AudioProgressView.class);
    target.scenicAudioControlView = Utils.findRequiredViewAsType(source, R.id.scenic_audio_control_view, "field 'scenicAudioControlView'", AudioControlView.class);
    target.scenicMapImageView = Utils.findRequiredViewAsType(source, R.id.scenic_map_image_view, "field 'scenicMapImageView'", ImageView.class);
    target.scenicMapButton = Utils.findRequiredViewAsType(source, R.id.scenic_map_button, "field 'scenicMapButton'", TextView.class);
    target.scenicDetailAddressText = Utils.findRequiredViewAsType(source, R.id.scenic_detail_address_text, "field 'scenicDetailAddressText'", TextView.class);
    target.scenicDetailAddressTextLayout = Utils.findRequiredViewAsType(source, R.id.scenic_detail_address_text_layout, "field 'scenicDetailAddressTextLayout'", LinearLayout.class);
    target.scenicDetailTelText = Utils.findRequiredViewAsType(source, R.id.scenic_detail_tel_text, "field 'scenicDetailTelText'", TextView.class);
    target.scenicDetailTelTextLayout = Utils.findRequiredViewAsType(source, R.id.scenic_detail_tel_text_layout, "field 'scenicDetailTelTextLayout'", LinearLayout.class);
    target.scenicDetailTimeText = Utils.findRequiredViewAsType(source, R.id.scenic_detail_time_text, "field 'scenicDetailTimeText'", TextView.class);
    target.scenicDetailTimeTextLayout = Utils.findRequiredViewAsType(source, R.id.scenic_detail_time_text_layout, "field 'scenicDetailTimeTextLayout'", LinearLayout.class);
    target.scenicSpotRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_spot_recycler_view, "field 'scenicSpotRecyclerView'", RecyclerView.class);
    target.scenicSpotLayout = Utils.findRequiredViewAsType(source, R.id.scenic_spot_layout, "field 'scenicSpotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing below act on the same reference.
    T target = this.target;
    // A second unbind reaches here with target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scenicImageView = null;
    target.backButton = null;
    target.scenicNameTextView = null;
    target.scenicAudioProgressView = null;
    target.scenicAudioControlView = null;
    target.scenicMapImageView = null;
    target.scenicMapButton = null;
    target.scenicDetailAddressText = null;
    target.scenicDetailAddressTextLayout = null;
    target.scenicDetailTelText = null;
    target.scenicDetailTelTextLayout = null;
    target.scenicDetailTimeText = null;
    target.scenicDetailTimeTextLayout = null;
    target.scenicSpotRecyclerView = null;
    target.scenicSpotLayout = null;

    // Clearing the target after the fields is what arms the check above for any later call.
    this.target = null;
  }
}
