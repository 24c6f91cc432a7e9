/*
 * Connects a MyJourneyDetailAdapter.ViewHolder to its row layout. The constructor finds six views
 * by id in the row and stores them in the holder's fields, and unbind clears those fields again.
 * One binding serves one holder. unbind may run only once, because it clears the target reference
 * that it checks first.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MyJourneyDetailAdapter$ViewHolder_ViewBinding<T extends MyJourneyDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyJourneyDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing from
    // the row or the view has a different type. A layout without any one of these six ids
    // therefore cannot be bound.
    target.mTvBlueDay = Utils.findRequiredViewAsType(source, R.id.tv_blue_day, "field 'mTvBlueDay'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvJourney = Utils.findRequiredViewAsType(source, R.id.tv_journey, "field 'mTvJourney'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBlueDay = null;
    target.mTvDay = null;
    target.mTvJourney = null;
    target.mLlItem = null;
    target.mBtnEdit = null;
    target.mBtnDelete = null;

    this.target = null;
  }
}
