/*
 * Binds the two text views of a SelectShopsAdapter row holder: the constructor looks each one up
 * by id and type in the row view and stores it in the holder's fields, and unbind clears them
 * again. The holder's ButterKnife.bind call reaches this class.
 */
package com.obrano.trip.module.complaint.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SelectShopsAdapter$selectListViewHolder_ViewBinding<T extends SelectShopsAdapter.selectListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectShopsAdapter$selectListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.addressTv = null;

    this.target = null;
  }
}
