/*
 * Assigns the two spinners and the empty view of a ProductListFragment from a source view by id,
 * and unbind sets them back to null. The lookups are required, so a missing id or a wrong view
 * type fails in the constructor.
 */
package com.obrano.trip.module.product.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ProductListFragment_ViewBinding<T extends ProductListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.categoryNs = Utils.findRequiredViewAsType(source, R.id.input1_sp, "field 'categoryNs'", MaterialSpinner.class);
    target.orderNs = Utils.findRequiredViewAsType(source, R.id.input2_sp, "field 'orderNs'", MaterialSpinner.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryNs = null;
    target.orderNs = null;
    target.emptyView = null;

    this.target = null;
  }
}
