/*
 * Binds the views of the scenic detail layout into the fields of a fragment of type T, and clears
 * them again. The constructor looks up each view by resource id inside the given root view and
 * stores it in the matching field. Butter Knife's Utils checks that each view exists and has the
 * expected class, and it uses the quoted field description in its error message. unbind() nulls
 * every field and then drops the target reference. Construct it once after the layout is inflated
 * and unbind it once when that view is torn down.
 */
package com.obrano.trip.module.scenic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.obrano.trip.R;

/**
 * The generic T lets one binder serve NewScenicDetailFragment and any subclass of it, because the
 * fields are written through the subclass type.
 */
public class NewScenicDetailFragment_ViewBinding<T extends NewScenicDetailFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(); null here marks the bindings as
   * already cleared.
   */
  protected T target;

  @UiThread
  public NewScenicDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing from the source view or has another
    // class, so every field is non-null once the constructor returns.
    target.scenicImageView = Utils.findRequiredViewAsType(source, R.id.scenic_image_view, "field 'scenicImageView'", ImageView.class);
    // This uses the untyped lookup, so backButton is bound as a plain View with no class check.
    target.backButton = Utils.findRequiredView(source, R.id.back_button, "field 'backButton'");
    target.scenicNameTextView = Utils.findRequiredViewAsType(source, R.id.scenic_name_text_view, "field 'scenicNameTextView'", TextView.class);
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
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.musicStatus = Utils.findRequiredViewAsType(source, R.id.music_status, "field 'musicStatus'", TextView.class);
    target.musicTime = Utils.findRequiredViewAsType(source, R.id.music_time, "field 'musicTime'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", ImageButton.class);
    // The two seek buttons are bound as ImageView, while playButton is bound as ImageButton.
    target.fastReverseButton = Utils.findRequiredViewAsType(source, R.id.fast_reverse_button, "field 'fastReverseButton'", ImageView.class);
    target.fastForwardButton = Utils.findRequiredViewAsType(source, R.id.fast_forward_button, "field 'fastForwardButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() reaches this check because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scenicImageView = null;
    target.backButton = null;
    target.scenicNameTextView = null;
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
    target.seekBar = null;
    target.musicStatus = null;
    target.musicTime = null;
    target.playButton = null;
    target.fastReverseButton = null;
    target.fastForwardButton = null;

    // Dropping the reference last lets the field assignments above use the local copy, and it arms
    // the guard for later calls.
    this.target = null;
  }
}
