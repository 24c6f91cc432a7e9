/*
 * Binds the grid RecyclerView and the location row of a NearbyFragment by id from its layout and
 * clears both in unbind, which drops the target so that a second unbind throws
 * IllegalStateException.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class NearbyFragment_ViewBinding<T extends NearbyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.nearbyRv = Utils.findRequiredViewAsType(source, R.id.nearby_rv, "field 'nearbyRv'", RecyclerView.class);
    target.locationLl = Utils.findRequiredViewAsType(source, R.id.location_ll, "field 'locationLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nearbyRv = null;
    target.locationLl = null;

    this.target = null;
  }
}
