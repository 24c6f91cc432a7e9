/*
 * Binds the three @BindView fields of PhotoHomeFragment by id from the given root view, and unbind
 * clears them. A missing view or a view of another type makes the lookup fail, so the layout must
 * supply each id.
 */
package com.obrano.trip.module.category.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class PhotoHomeFragment_ViewBinding<T extends PhotoHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
