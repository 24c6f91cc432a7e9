/*
 * Finds the five annotated views of a ProductHotelListFragment in a source view by id and assigns
 * them to its fields; unbind sets those fields back to null. Each lookup is required, so a missing
 * id or a view of the wrong type fails in the constructor.
 */
package com.obrano.trip.module.product.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ProductHotelListFragment_ViewBinding<T extends ProductHotelListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductHotelListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.categoryNs = Utils.findRequiredViewAsType(source, R.id.input1_sp, "field 'categoryNs'", MaterialSpinner.class);
    target.orderNs = Utils.findRequiredViewAsType(source, R.id.input2_sp, "field 'orderNs'", MaterialSpinner.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.bar1_l = Utils.findRequiredView(source, R.id.bar1_l, "field 'bar1_l'");
    target.bar1_ll = Utils.findRequiredView(source, R.id.bar1_ll, "field 'bar1_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryNs = null;
    target.orderNs = null;
    target.emptyView = null;
    target.bar1_l = null;
    target.bar1_ll = null;

    this.target = null;
  }
}
