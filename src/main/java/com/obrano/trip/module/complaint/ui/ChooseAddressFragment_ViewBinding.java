/*
 * Connects ChooseAddressFragment's five view fields to its layout and clears them on unbind. These
 * include the pin image used to find the map point and the progress bar shown during lookups. Each
 * lookup by id fails, rather than leaving a field null, when the view is missing or of another
 * type. unbind nulls the fields and then the target, so it can run only once.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ChooseAddressFragment_ViewBinding<T extends ChooseAddressFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseAddressFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'baseTopBarView'", BaseTopBarView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pr_address, "field 'mProgressBar'", ProgressBar.class);
    target.mAddressMark = Utils.findRequiredViewAsType(source, R.id.iv_address_mark, "field 'mAddressMark'", ImageView.class);
    target.mNextTv = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mNextTv'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.mTvAddress = null;
    target.mProgressBar = null;
    target.mAddressMark = null;
    target.mNextTv = null;

    this.target = null;
  }
}
