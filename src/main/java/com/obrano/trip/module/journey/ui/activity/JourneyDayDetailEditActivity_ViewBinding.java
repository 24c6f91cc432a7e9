/*
 * Fills the activity's top bar and recycler view fields from the inflated layout, failing if
 * either id is missing or has the wrong type, and unbind nulls both fields.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * JourneyDayDetailEditActivity 的 ViewBinding
 */
public class JourneyDayDetailEditActivity_ViewBinding<T extends JourneyDayDetailEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JourneyDayDetailEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'mBaseTopBarView'", BaseTopBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseTopBarView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
