/*
 * Looks up the rv_product_type_list RecyclerView in the given root and stores it in
 * ProductTypeFragment's productTypeRv field, failing if it is missing or has another type; unbind
 * clears the field.
 */
package com.obrano.trip.module.product.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ProductTypeFragment_ViewBinding<T extends ProductTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.productTypeRv = Utils.findRequiredViewAsType(source, R.id.rv_product_type_list, "field 'productTypeRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productTypeRv = null;

    this.target = null;
  }
}
