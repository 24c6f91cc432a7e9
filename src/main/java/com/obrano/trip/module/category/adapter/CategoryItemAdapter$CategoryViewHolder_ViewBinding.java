/*
 * Fills a CategoryItemAdapter holder's image and title fields from views found by id in the row
 * layout, and clears them again when unbind is called.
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

public class CategoryItemAdapter$CategoryViewHolder_ViewBinding<T extends CategoryItemAdapter.CategoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryItemAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout has no view with this id or that view is
    // not an ImageView.
    target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortIv = null;
    target.titleTv = null;

    this.target = null;
  }
}
