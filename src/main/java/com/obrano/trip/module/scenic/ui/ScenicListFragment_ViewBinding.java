/*
 * Looks up the recycler view, empty view, loading container and loading indicator of a
 * ScenicListFragment by id and stores them in its fields, then clears them on unbind. Every lookup
 * is required and class-checked. unbind works once and throws on a repeat.
 */
package com.obrano.trip.module.scenic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.wang.avi.AVLoadingIndicatorView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ScenicListFragment_ViewBinding<T extends ScenicListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScenicListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // These four fields must be set before ScenicListFragment.onViewCreated touches them.
    target.scenicRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_recycler_view, "field 'scenicRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'loadingRl'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scenicRecyclerView = null;
    target.emptyView = null;
    target.loadingRl = null;
    target.loading = null;

    this.target = null;
  }
}
