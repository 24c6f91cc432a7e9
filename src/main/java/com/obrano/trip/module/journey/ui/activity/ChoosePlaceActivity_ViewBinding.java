/*
 * Binds ChoosePlaceActivity's seven view fields from its layout and routes clicks on the back,
 * search and down-arrow views to its onViewClicked. The three clickable views are also kept here,
 * so unbind can detach their listeners as well as null the fields. The constructor must run after
 * the layout is set, and unbind may run only once.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ChoosePlaceActivity_ViewBinding<T extends ChoosePlaceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the activity's own field
   * is cleared separately.
   */
  private View backLlView;

  private View searchLlView;

  private View ivDownView;

  @UiThread
  public ChoosePlaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that also get a click handler are found first and cast second, so the raw view can be
    // stored and given a listener. A missing view or a wrong type raises an exception naming both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mBackLl' and method 'onViewClicked'");
    target.mBackLl = Utils.castView(view, R.id.ll_back, "field 'mBackLl'", LinearLayout.class);
    backLlView = view;
    // The debouncing listener forwards to onViewClicked, which tells the three views apart by id,
    // and it filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = Utils.castView(view, R.id.ll_search, "field 'mSearchLl'", LinearLayout.class);
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'mIvDown' and method 'onViewClicked'");
    target.mIvDown = Utils.castView(view, R.id.iv_down, "field 'mIvDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLlArrow = Utils.findRequiredViewAsType(source, R.id.ll_arrow, "field 'mLlArrow'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target last makes a second unbind fail here, before it touches the listener views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackLl = null;
    target.mSearchLl = null;
    target.mTabLayout = null;
    target.mIvDown = null;
    target.mViewpager = null;
    target.mLlArrow = null;
    target.mToolbar = null;

    // Removing the listeners also drops their references to the activity, along with the stored
    // views.
    backLlView.setOnClickListener(null);
    backLlView = null;
    searchLlView.setOnClickListener(null);
    searchLlView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;

    this.target = null;
  }
}
