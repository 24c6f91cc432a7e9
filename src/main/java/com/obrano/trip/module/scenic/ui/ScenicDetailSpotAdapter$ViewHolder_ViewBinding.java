/*
 * Fills the three view fields of a ScenicDetailSpotAdapter.ViewHolder from an inflated spot item
 * view and clears them again on unbind. unbind may run once; a second call throws
 * IllegalStateException because the target is already null.
 */
package com.obrano.trip.module.scenic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.module.audio.ui.PlayButton;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ScenicDetailSpotAdapter$ViewHolder_ViewBinding<T extends ScenicDetailSpotAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ScenicDetailSpotAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.spotImage = Utils.findRequiredViewAsType(source, R.id.spot_image, "field 'spotImage'", ImageView.class);
    // The play button must be a PlayButton instance, or binding fails before the name text is
    // looked up.
    target.spotPlayButton = Utils.findRequiredViewAsType(source, R.id.spot_play_button, "field 'spotPlayButton'", PlayButton.class);
    target.scenicSpotNameText = Utils.findRequiredViewAsType(source, R.id.scenic_spot_name_text, "field 'scenicSpotNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbind: the target is nulled only after the fields below are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spotImage = null;
    target.spotPlayButton = null;
    target.scenicSpotNameText = null;

    this.target = null;
  }
}
