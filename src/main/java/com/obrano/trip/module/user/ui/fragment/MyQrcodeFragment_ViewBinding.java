/*
 * Binds three views from the inflated layout onto fields of a MyQrcodeFragment, then clears them
 * again. The constructor looks up each view by id under the given source view. unbind nulls the
 * same fields and releases the target, so it may run only once per binding.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

public class MyQrcodeFragment_ViewBinding<T extends MyQrcodeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyQrcodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvName'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvName = null;
    target.mIvQrcode = null;

    this.target = null;
  }
}
