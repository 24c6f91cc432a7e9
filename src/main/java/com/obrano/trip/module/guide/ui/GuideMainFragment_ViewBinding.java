/*
 * Connects the guide home fragment's six view fields to views in its layout by id, and clears them
 * on unbind. Each lookup must find a view of the right type, or construction fails.
 */
package com.obrano.trip.module.guide.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseScrollGridView;
import com.obrano.trip.base.ui.view.BaseSwipeRefreshLayout;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class GuideMainFragment_ViewBinding<T extends GuideMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuideMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.tourCountTv = Utils.findRequiredViewAsType(source, R.id.tour_count_tv, "field 'tourCountTv'", TextView.class);
    target.tourGv = Utils.findRequiredViewAsType(source, R.id.tour_gv, "field 'tourGv'", BaseScrollGridView.class);
    // Only this field uses the untyped lookup, which matches its declared type View.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.baseRefreshView = Utils.findRequiredViewAsType(source, R.id.base_refresh_view, "field 'baseRefreshView'", BaseSwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GuideMainFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.searchTv = null;
    target.tourCountTv = null;
    target.tourGv = null;
    target.emptyView = null;
    target.baseRefreshView = null;

    // Dropping the reference lets the fragment be collected even if this binding object is still
    // alive.
    this.target = null;
  }
}
