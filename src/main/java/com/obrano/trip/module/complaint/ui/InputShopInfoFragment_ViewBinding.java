/*
 * Connects the five views of the merchant-info layout to InputShopInfoFragment's fields and undoes
 * that on unbind. The constructor resolves each id against the given root view and requires it to
 * exist with the matching type. unbind sets the same fields back to null and clears the target, so
 * a second unbind throws an IllegalStateException.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class InputShopInfoFragment_ViewBinding<T extends InputShopInfoFragment>
    implements Unbinder {
  protected T target;

  @UiThread
  public InputShopInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar, "field 'mBaseTopBarView'", BaseTopBarView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mCancelTv'", TextView.class);
    target.mEnsureTv = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mEnsureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseTopBarView = null;
    target.mEtName = null;
    target.mEtAddress = null;
    target.mCancelTv = null;
    target.mEnsureTv = null;

    this.target = null;
  }
}
