/*
 * Wires the thirteen view fields of ComplaintInfoFragment to the views with matching ids in its
 * layout, and later clears them. Each lookup goes through findRequiredViewAsType. It throws an
 * exception naming the field when an id is absent or the view has another type, so a layout edit
 * that drops or retypes one of these ids breaks binding. Unbind clears the same thirteen fields
 * and then the target, and a repeated unbind throws.
 */
package com.obrano.trip.module.complaint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ComplaintInfoFragment_ViewBinding<T extends ComplaintInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ComplaintInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Assignments write straight into the target's fields, which is why the fragment's bound
    // fields are package-private rather than private.
    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'mBaseTopBarView'", BaseTopBarView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTvBusiness'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNode = Utils.findRequiredViewAsType(source, R.id.tv_node, "field 'mTvNode'", TextView.class);
    target.mTvFallback = Utils.findRequiredViewAsType(source, R.id.tv_fallback, "field 'mTvFallback'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the fragment's references lets the views be collected while the fragment itself
    // lives on.
    target.mBaseTopBarView = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvReason = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvBusiness = null;
    target.mTvAddress = null;
    target.mTvContent = null;
    target.mRecyclerView = null;
    target.mTvNode = null;
    target.mTvFallback = null;
    target.mBtnCommit = null;

    // Nulling the target marks this binding as spent for the check above.
    this.target = null;
  }
}
