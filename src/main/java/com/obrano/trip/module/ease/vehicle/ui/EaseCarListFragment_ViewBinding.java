/*
 * Looks up the car list fragment's empty view, refresh container and car list by id in its content
 * view and assigns them to its fields. Unbind nulls all three and the stored target, so unbinding
 * twice throws IllegalStateException.
 */
package com.obrano.trip.module.ease.vehicle.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class EaseCarListFragment_ViewBinding<T extends EaseCarListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EaseCarListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // emptyView is found as a plain View with no type check; the other two lookups also check the
    // view type, and any missing id fails at construction.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
    target.carRv = Utils.findRequiredViewAsType(source, R.id.car_rv, "field 'carRv'", RecyclerView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyView = null;
    target.refreshView = null;
    target.carRv = null;

    this.target = null;
  }
}
