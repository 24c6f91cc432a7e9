/*
 * Binds the back button, tab row, category layout and pager of a NewNearByFragment from its
 * inflated layout, and nulls those fields on unbind. The constructor must run before the fragment
 * touches these fields, and unbind may run only once.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

public class NewNearByFragment_ViewBinding<T extends NewNearByFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewNearByFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes binding fail at once, naming the field in the
    // message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mCategoryLl = Utils.findRequiredViewAsType(source, R.id.category_ll, "field 'mCategoryLl'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTabLayout = null;
    target.mCategoryLl = null;
    target.mViewPager = null;

    this.target = null;
  }
}
