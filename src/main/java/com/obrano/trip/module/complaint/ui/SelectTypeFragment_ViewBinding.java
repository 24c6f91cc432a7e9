/*
 * Binds the top bar and the three-column list of the category picker into a SelectTypeFragment and
 * releases them on unbind.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.ThreeListView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class SelectTypeFragment_ViewBinding<T extends SelectTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'mBaseTopBarView'", BaseTopBarView.class);
    target.mThreeListView = Utils.findRequiredViewAsType(source, R.id.mThreeListView, "field 'mThreeListView'", ThreeListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds: it nulls both view fields and target, so any later call
    // throws instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBaseTopBarView = null;
    target.mThreeListView = null;

    this.target = null;
  }
}
