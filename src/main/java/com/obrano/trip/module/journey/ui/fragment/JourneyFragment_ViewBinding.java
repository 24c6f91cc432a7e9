/*
 * Binds and releases JourneyFragment's tab strip and view pager by resource id. The constructor
 * fills the fragment's fields, and unbind sets them back to null. Calling unbind a second time
 * throws.
 */
package com.obrano.trip.module.journey.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class JourneyFragment_ViewBinding<T extends JourneyFragment> implements Unbinder {
  protected T target;

  /**
   * Both views are required. A missing id or a mismatched view type fails at bind time rather than
   * later.
   */
  @UiThread
  public JourneyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * The target is nulled last, so the guard above rejects a repeated unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
