/*
 * Binds ProgressDetailFragment's title bar and recycler view to views found by id under the given
 * root. unbind nulls both fields and the target reference, so calling it a second time throws
 * IllegalStateException.
 */
package com.obrano.trip.module.complaint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.Keep;

public class ProgressDetailFragment_ViewBinding<T extends ProgressDetailFragment> implements Unbinder {
  protected T target;

  @Keep
  public ProgressDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required ones; if either id is missing, binding fails while the view is
    // created.
    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.baseTopBarView, "field 'mBaseTopBarView'", BaseTopBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseTopBarView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
