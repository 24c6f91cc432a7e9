/*
 * Connects ComplaintFragment's two view fields to views in its layout and clears them again. The
 * constructor looks each one up by id in the given root view and casts it to the field's type.
 * Unbind nulls both fields and drops the target, so it can run only once per binding.
 */
package com.obrano.trip.module.complaint.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ComplaintFragment_ViewBinding<T extends ComplaintFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ComplaintFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw an exception
    // naming the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing the target is what the check above uses to detect a repeated unbind.
    this.target = null;
  }
}
