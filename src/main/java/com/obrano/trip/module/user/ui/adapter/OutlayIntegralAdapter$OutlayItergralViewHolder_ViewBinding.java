/*
 * Binds an OutlayItergralViewHolder's title and score views by id with a type check, taking the
 * score field from the income_integral_tv view. unbind clears both fields and the target and
 * throws IllegalStateException if called again.
 */
package com.obrano.trip.module.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class OutlayIntegralAdapter$OutlayItergralViewHolder_ViewBinding<T extends OutlayIntegralAdapter.OutlayItergralViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OutlayIntegralAdapter$OutlayItergralViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.income_integral_tv, "field 'scoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.scoreTv = null;

    this.target = null;
  }
}
