/*
 * Binds the adapter itself, not a row holder, to a view with id ckb_item. The CheckBox is stored
 * in the adapter's mCkbItem, and its clicks are sent to onViewClicked. unbind clears the field,
 * removes the click listener and drops both references, and it throws if run twice.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class PopOrderAdapter_ViewBinding<T extends PopOrderAdapter> implements Unbinder {
  protected T target;

  private View ckbItemView;

  @UiThread
  public PopOrderAdapter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup is split into findRequiredView and castView so the uncast view can be kept in
    // ckbItemView for unbind.
    view = Utils.findRequiredView(source, R.id.ckb_item, "field 'mCkbItem' and method 'onViewClicked'");
    target.mCkbItem = Utils.castView(view, R.id.ckb_item, "field 'mCkbItem'", CheckBox.class);
    ckbItemView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCkbItem = null;

    // The listener must be removed before ckbItemView is nulled, because this field is the only
    // reference left to the view.
    ckbItemView.setOnClickListener(null);
    ckbItemView = null;
    this.target = null;
  }
}
