/*
 * Looks up the fragment's empty view, refresh container and product list by id in its content view
 * and assigns them to its fields. Unbind nulls all three and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.obrano.trip.module.ease.tour;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ProductParticularFragment_ViewBinding<T extends ProductParticularFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductParticularFragment_ViewBinding(T target, View source) {
    this.target = target;

    // emptyView only needs to be a View, so it is found without a type check, while the other two
    // lookups also check the view's type; any missing id fails at construction.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
    target.particularRv = Utils.findRequiredViewAsType(source, R.id.particular_rv, "field 'particularRv'", RecyclerView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyView = null;
    target.refreshView = null;
    target.particularRv = null;

    this.target = null;
  }
}
