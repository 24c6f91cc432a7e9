/*
 * Fills the image and name fields of a NewScenicListAdapter ScenicListViewHolder from its item
 * layout and clears them again. unbind nulls both fields and the holder reference. A second unbind
 * throws.
 */
package com.obrano.trip.module.scenic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class NewScenicListAdapter$ScenicListViewHolder_ViewBinding<T extends NewScenicListAdapter.ScenicListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewScenicListAdapter$ScenicListViewHolder_ViewBinding(T target, View source) {
    // The holder is kept so unbind can clear the same two fields later.
    this.target = target;

    target.scenicListImageView = Utils.findRequiredViewAsType(source, R.id.scenic_list_image_view, "field 'scenicListImageView'", ImageView.class);
    target.scenicListNameText = Utils.findRequiredViewAsType(source, R.id.scenic_list_name_text, "field 'scenicListNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after a prior unbind, so a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scenicListImageView = null;
    target.scenicListNameText = null;

    this.target = null;
  }
}
