/*
 * Fills the image, name and distance fields of a ScenicListAdapter.ViewHolder from a list item
 * view, then clears them on unbind. The image view must be a RoundCornerImageView. unbind works
 * once; a repeated call throws because the target is already null.
 */
package com.obrano.trip.module.scenic.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.helper.image.RoundCornerImageView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ScenicListAdapter$ViewHolder_ViewBinding<T extends ScenicListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ScenicListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The required class here is RoundCornerImageView, so a plain ImageView in the layout fails
    // binding.
    target.scenicListImageView = Utils.findRequiredViewAsType(source, R.id.scenic_list_image_view, "field 'scenicListImageView'", RoundCornerImageView.class);
    target.scenicListNameText = Utils.findRequiredViewAsType(source, R.id.scenic_list_name_text, "field 'scenicListNameText'", TextView.class);
    target.scenicListDistanceText = Utils.findRequiredViewAsType(source, R.id.scenic_list_distance_text, "field 'scenicListDistanceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check stops a second unbind, since target is cleared only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scenicListImageView = null;
    target.scenicListNameText = null;
    target.scenicListDistanceText = null;

    this.target = null;
  }
}
