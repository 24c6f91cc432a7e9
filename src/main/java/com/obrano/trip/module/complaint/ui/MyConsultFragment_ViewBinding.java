/*
 * Binds MyConsultFragment's four view fields to views looked up by id under the given root, and
 * unbind clears them again. Each findRequiredViewAsType call finds the view for an id and casts it
 * to the field's type.
 */
package com.obrano.trip.module.complaint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.Keep;

public class MyConsultFragment_ViewBinding<T extends MyConsultFragment> implements Unbinder {
  protected T target;

  @Keep
  public MyConsultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvAsk = Utils.findRequiredViewAsType(source, R.id.iv_ask, "field 'mIvAsk'", ImageView.class);
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mIvOnline'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhone = null;
    target.mRecyclerView = null;
    target.mIvAsk = null;
    target.mIvOnline = null;

    // Dropping the fragment reference is what makes the guard above trip on a repeated call.
    this.target = null;
  }
}
