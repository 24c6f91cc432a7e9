/*
 * Binds and releases MyTourFragment's six views by resource id: top bar, spacer view, grid,
 * refresh container, bottom prompt and empty view. The constructor fills the fragment's
 * package-visible fields directly. unbind nulls each of them and then the target, so a second
 * unbind throws instead of running again.
 */
package com.obrano.trip.module.journey.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MyTourFragment_ViewBinding<T extends MyTourFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyTourFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    // Unlike the other lookups, the spacer is fetched as a plain View with no type check, since
    // only its visibility is used.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
  }

  /**
   * The target is cleared last, so the null guard above detects a repeated unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.view = null;
    target.mRecyclerView = null;
    target.refreshView = null;
    target.bottomPromptLl = null;
    target.emptyViewLl = null;

    this.target = null;
  }
}
