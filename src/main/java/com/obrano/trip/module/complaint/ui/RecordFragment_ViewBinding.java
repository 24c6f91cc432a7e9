/*
 * Binds the record screen's top bar, time, delete, play and confirm views from an inflated layout
 * into a RecordFragment, and clears them again on unbind. The constructor must run before the
 * fragment touches those fields, and unbind may run only once.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class RecordFragment_ViewBinding<T extends RecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is missing from source or the
    // view has another type, so the layout and these fields must stay in step.
    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'mBaseTopBarView'", BaseTopBarView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'mTvTime'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tvDeleteRecord, "field 'mTvDelete'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mIvPlay'", ImageView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirmRecord, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBaseTopBarView = null;
    target.mTvTime = null;
    target.mTvDelete = null;
    target.mIvPlay = null;
    target.mTvConfirm = null;

    this.target = null;
  }
}
