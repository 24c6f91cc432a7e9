/*
 * Attaches the four views of one ticket list row, three texts and the order button, to the fields
 * of a TicketRvAdapter.MyViewHolder and later detaches them. The constructor finds each view by id
 * under the source view and throws if one is absent or of another type. unbind nulls the same
 * fields and the stored target.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class TicketRvAdapter$MyViewHolder_ViewBinding<T extends TicketRvAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TicketRvAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvScheduleDetail = Utils.findRequiredViewAsType(source, R.id.tv_schedule_detail, "field 'mTvScheduleDetail'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvSaled = Utils.findRequiredViewAsType(source, R.id.tv_saled, "field 'mTvSaled'", TextView.class);
    target.mBtnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'mBtnOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call throws here rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvScheduleDetail = null;
    target.mTvMoney = null;
    target.mTvSaled = null;
    target.mBtnOrder = null;

    this.target = null;
  }
}
