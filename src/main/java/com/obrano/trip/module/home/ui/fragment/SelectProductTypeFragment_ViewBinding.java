/*
 * Binds the single product-type RecyclerView of a SelectProductTypeFragment from its layout and
 * nulls it again on unbind, which may be called only once.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

public class SelectProductTypeFragment_ViewBinding<T extends SelectProductTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectProductTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.productTypeRv = Utils.findRequiredViewAsType(source, R.id.product_type_rv, "field 'productTypeRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productTypeRv = null;

    this.target = null;
  }
}
