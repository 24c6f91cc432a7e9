/*
 * Connects the order row holder to its single text view and releases it again. unbind nulls the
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

public class PopOrderAdapter$PopViewHolder_ViewBinding<T extends PopOrderAdapter.PopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PopOrderAdapter$PopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if item_pop_order_order_tv is missing or is not a TextView.
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.item_pop_order_order_tv, "field 'orderTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderTv = null;

    this.target = null;
  }
}
