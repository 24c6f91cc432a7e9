/*
 * Finds a FoodAdapter row's image and title views by id and assigns them to the holder; unbind
 * sets them back to null.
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

public class FoodAdapter$CategoryViewHolder_ViewBinding<T extends FoodAdapter.CategoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FoodAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the row layout has no such id or the view is not an
    // ImageView.
    target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After one unbind the target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortIv = null;
    target.titleTv = null;

    this.target = null;
  }
}
