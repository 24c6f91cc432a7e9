/*
 * Looks up the base_topbar_view view in the given root and stores it in ProductMainFragment's
 * baseTopBarView field, failing if the view is missing or has another type; unbind clears the
 * field again.
 */
package com.obrano.trip.module.product.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ProductMainFragment_ViewBinding<T extends ProductMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_topbar_view, "field 'baseTopBarView'", BaseTopBarView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;

    this.target = null;
  }
}
