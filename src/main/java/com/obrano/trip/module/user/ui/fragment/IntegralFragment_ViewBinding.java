/*
 * Connects IntegralFragment's thirteen view fields to the views with matching ids in the source
 * layout, and clears them again. Eleven fields are fetched with findRequiredViewAsType, which
 * checks that the view exists and has the field's type. The two indicator views are fetched with
 * findRequiredView and kept as plain View. unbind sets every field and the target to null, and the
 * null check at its start makes a second call throw IllegalStateException instead of running
 * again.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class IntegralFragment_ViewBinding<T extends IntegralFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.integral_xr, "field 'refreshView'", XRefreshView.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.integral_content, "field 'contentViewRl'", RelativeLayout.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.integral_empty_ll, "field 'emptyViewLl'", LinearLayout.class);
    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.integral_top_bar, "field 'baseTopBarView'", BaseTopBarView.class);
    target.integralLl = Utils.findRequiredViewAsType(source, R.id.user_center_integral_rl, "field 'integralLl'", RelativeLayout.class);
    target.intergtalTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'intergtalTv'", TextView.class);
    target.incomeLntegralLl = Utils.findRequiredViewAsType(source, R.id.user_center_income, "field 'incomeLntegralLl'", LinearLayout.class);
    target.incomeIntegralBtn = Utils.findRequiredViewAsType(source, R.id.tv_incomeIntegral_btn, "field 'incomeIntegralBtn'", TextView.class);
    // iBottomV and oBottomV are plain View fields, so only the view's presence is checked, not its
    // type.
    target.iBottomV = Utils.findRequiredView(source, R.id.iBottomV, "field 'iBottomV'");
    target.outlayIntegralLl = Utils.findRequiredViewAsType(source, R.id.user_center_outlay, "field 'outlayIntegralLl'", LinearLayout.class);
    target.outlayIntegral_btnBtn = Utils.findRequiredViewAsType(source, R.id.tv_outlayIntegral_btn, "field 'outlayIntegral_btnBtn'", TextView.class);
    target.oBottomV = Utils.findRequiredView(source, R.id.oBottomV, "field 'oBottomV'");
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.user_center_integral_viewPager, "field 'contentContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; clearing the target at the end is what makes
    // this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshView = null;
    target.contentViewRl = null;
    target.emptyViewLl = null;
    target.baseTopBarView = null;
    target.integralLl = null;
    target.intergtalTv = null;
    target.incomeLntegralLl = null;
    target.incomeIntegralBtn = null;
    target.iBottomV = null;
    target.outlayIntegralLl = null;
    target.outlayIntegral_btnBtn = null;
    target.oBottomV = null;
    target.contentContainer = null;

    this.target = null;
  }
}
