/*
 * Binds the single RecyclerView of a HotSellFragment by id from its layout and clears it in
 * unbind, which drops the target so that a second unbind throws IllegalStateException.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class HotSellFragment_ViewBinding<T extends HotSellFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotSellFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.hotSellRv = Utils.findRequiredViewAsType(source, R.id.hot_sell_rv, "field 'hotSellRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotSellRv = null;

    this.target = null;
  }
}
