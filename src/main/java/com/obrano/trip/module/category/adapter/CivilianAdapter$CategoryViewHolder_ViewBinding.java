/*
 * Looks up the image and title views of a CivilianAdapter row by id and stores them in its holder;
 * unbind later nulls those fields and the target.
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

public class CivilianAdapter$CategoryViewHolder_ViewBinding<T extends CivilianAdapter.CategoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CivilianAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing from the row layout or the view is
    // not an ImageView.
    target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortIv = null;
    target.titleTv = null;

    this.target = null;
  }
}
