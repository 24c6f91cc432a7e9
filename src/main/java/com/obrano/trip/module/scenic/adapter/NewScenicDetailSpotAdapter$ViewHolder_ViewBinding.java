/*
 * Fills the four view fields of a NewScenicDetailSpotAdapter ViewHolder from its item layout and
 * clears them again. The constructor looks up the image, play button, name text and image frame by
 * id. unbind nulls those four fields and drops the holder reference; a second unbind throws.
 */
package com.obrano.trip.module.scenic.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class NewScenicDetailSpotAdapter$ViewHolder_ViewBinding<T extends NewScenicDetailSpotAdapter.ViewHolder> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated call is detected.
   */
  protected T target;

  @UiThread
  public NewScenicDetailSpotAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.spotImage = Utils.findRequiredViewAsType(source, R.id.spot_image, "field 'spotImage'", ImageView.class);
    // Each lookup fails at once if the id is absent from the item layout or its view is of another
    // type.
    target.spotPlayButton = Utils.findRequiredViewAsType(source, R.id.spot_play_button, "field 'spotPlayButton'", ImageButton.class);
    target.scenicSpotNameText = Utils.findRequiredViewAsType(source, R.id.scenic_spot_name_text, "field 'scenicSpotNameText'", TextView.class);
    target.flSpotImage = Utils.findRequiredViewAsType(source, R.id.fl_spot_image, "field 'flSpotImage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard is why the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spotImage = null;
    target.spotPlayButton = null;
    target.scenicSpotNameText = null;
    target.flSpotImage = null;

    this.target = null;
  }
}
