/*
 * Binds ComplaintListFragment's dial icon, list and add-complaint icon to the views with matching
 * ids. A missing id or a view of another type throws an exception naming the field. Unbind clears
 * the three fields and the target, and throws if it is called a second time.
 */
package com.obrano.trip.module.complaint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ComplaintListFragment_ViewBinding<T extends ComplaintListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ComplaintListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so removing one of these ids from the layout fails binding rather
    // than leaving a field null.
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvComplaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'mIvComplaint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhone = null;
    target.mRecyclerView = null;
    target.mIvComplaint = null;

    this.target = null;
  }
}
