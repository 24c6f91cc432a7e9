/*
 * Sets a PhotoTogetherAdapter holder's photoIv from the row layout by id, and clears it and the
 * target on unbind.
 */
package com.obrano.trip.module.category.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class PhotoTogetherAdapter$PhotosViewHolder_ViewBinding<T extends PhotoTogetherAdapter.PhotosViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoTogetherAdapter$PhotosViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if photo_iv is missing or is not an ImageView.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind; the target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoIv = null;

    this.target = null;
  }
}
