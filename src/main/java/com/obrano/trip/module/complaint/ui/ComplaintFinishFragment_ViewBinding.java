/*
 * Connects ComplaintFinishFragment's top bar and next button to its layout by id, failing if
 * either is missing or of another type. On unbind it nulls both fields and then its target, so a
 * second unbind throws.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ComplaintFinishFragment_ViewBinding<T extends ComplaintFinishFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ComplaintFinishFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mBaseTopBarView'", BaseTopBarView.class);
    target.mNextTv = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mNextTv'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseTopBarView = null;
    target.mNextTv = null;

    this.target = null;
  }
}
