/*
 * Connects the category row holder to its single text view and releases it again. unbind nulls the
 * field and the target, so calling it twice throws.
 */
package com.obrano.trip.module.ease.sort.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class PopCategAdapter$PopViewHolder_ViewBinding<T extends PopCategAdapter.PopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PopCategAdapter$PopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if item_pop_category_category_tv is missing or is not a TextView.
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.item_pop_category_category_tv, "field 'categoryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryTv = null;

    this.target = null;
  }
}
