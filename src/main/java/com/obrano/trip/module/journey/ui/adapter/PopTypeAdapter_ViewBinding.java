/*
 * Binds a PopTypeAdapter itself to a view. The constructor stores the ckb_item CheckBox found in
 * source into the adapter's mCkbItem, throwing if it is missing or not a CheckBox, and unbind
 * clears the field and target. Unlike PopOrderAdapter_ViewBinding, it attaches no click listener.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class PopTypeAdapter_ViewBinding<T extends PopTypeAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public PopTypeAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.mCkbItem = Utils.findRequiredViewAsType(source, R.id.ckb_item, "field 'mCkbItem'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCkbItem = null;

    this.target = null;
  }
}
