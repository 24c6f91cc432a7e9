/*
 * Connects IncomeIntegralFragment's list, its container and the empty-state layout to the views
 * with matching ids, and clears them again. findRequiredViewAsType checks that each view exists
 * and has the field's type. unbind sets the three fields and the target to null, so calling it a
 * second time throws IllegalStateException.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class IncomeIntegralFragment_ViewBinding<T extends IncomeIntegralFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IncomeIntegralFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.userInfoIncomeRl = Utils.findRequiredViewAsType(source, R.id.user_info_income_rl, "field 'userInfoIncomeRl'", RelativeLayout.class);
    target.userInfoIncomeRv = Utils.findRequiredViewAsType(source, R.id.user_info_income_rv, "field 'userInfoIncomeRv'", RecyclerView.class);
    target.incomeLl = Utils.findRequiredViewAsType(source, R.id.income_ll, "field 'incomeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userInfoIncomeRl = null;
    target.userInfoIncomeRv = null;
    target.incomeLl = null;

    this.target = null;
  }
}
