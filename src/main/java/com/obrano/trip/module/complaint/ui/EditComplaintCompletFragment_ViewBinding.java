/*
 * Binds EditComplaintCompletFragment's top bar, plain view and commit button to views with
 * matching ids. A missing or mistyped view throws with the field name. Unbind clears the three
 * fields and the target, and calling it again throws.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class EditComplaintCompletFragment_ViewBinding<T extends EditComplaintCompletFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EditComplaintCompletFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'mBaseTopBarView'", BaseTopBarView.class);
    // findRequiredView skips the type check, because the field is a plain View.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseTopBarView = null;
    target.mView = null;
    target.mBtnCommit = null;

    this.target = null;
  }
}
