/*
 * Binds the three views OutlayIntegralFragment uses from its inflated layout, and clears them on
 * unbind. The constructor must run before postInitialization or showIntegrals touch
 * userInfoOutlyRl, userInfoOutlyRv or outlayLl, because they are null until assigned here. After
 * unbind they are null again and the target is released.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

public class OutlayIntegralFragment_ViewBinding<T extends OutlayIntegralFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OutlayIntegralFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.userInfoOutlyRl = Utils.findRequiredViewAsType(source, R.id.user_info_outly_rl, "field 'userInfoOutlyRl'", RelativeLayout.class);
    target.userInfoOutlyRv = Utils.findRequiredViewAsType(source, R.id.user_info_outly_rv, "field 'userInfoOutlyRv'", RecyclerView.class);
    target.outlayLl = Utils.findRequiredViewAsType(source, R.id.outlay_ll, "field 'outlayLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userInfoOutlyRl = null;
    target.userInfoOutlyRv = null;
    target.outlayLl = null;

    this.target = null;
  }
}
