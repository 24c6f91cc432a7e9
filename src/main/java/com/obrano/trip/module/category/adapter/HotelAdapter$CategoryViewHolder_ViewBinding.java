/*
 * Attaches a HotelAdapter row holder to the image and title views found by id in its layout, and
 * detaches them on unbind.
 */
package com.obrano.trip.module.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HotelAdapter$CategoryViewHolder_ViewBinding<T extends HotelAdapter.CategoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotelAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is absent from the layout or its view is not
    // an ImageView.
    target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls see a null target and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortIv = null;
    target.titleTv = null;

    this.target = null;
  }
}
