/*
 * Binds ConsultDetailFragment's six view fields by id and clears them on unbind. The two plain
 * View fields use findRequiredView, since no cast is needed. The rest use findRequiredViewAsType,
 * which also checks the view's type. A missing id or a wrong type throws with the field's name,
 * and a second unbind throws because the target is already null.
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

public class ConsultDetailFragment_ViewBinding<T extends ConsultDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ConsultDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'mBaseTopBarView'", BaseTopBarView.class);
    // The field is typed as View, so the found view is assigned without a type check.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseTopBarView = null;
    target.mView = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mView1 = null;
    target.mTvContent = null;

    this.target = null;
  }
}
