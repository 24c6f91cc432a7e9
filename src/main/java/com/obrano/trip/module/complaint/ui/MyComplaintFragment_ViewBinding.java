/*
 * Wires the seven views of the complaint-list layout to MyComplaintFragment's fields and releases
 * them again. The constructor finds each view by id under the given root and checks its type, so
 * dispatchForeground can use these fields once binding has run. unbind nulls the same fields and
 * the stored target.
 */
package com.obrano.trip.module.complaint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MyComplaintFragment_ViewBinding<T extends MyComplaintFragment>
    implements Unbinder {
  protected T target;

  @UiThread
  public MyComplaintFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails with the quoted field name if the id is missing or has another view
    // type, so the refresh, scroll, empty and content views must all exist in the layout.
    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar, "field 'mBaseTopBarView'", BaseTopBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomPromptLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom_prompt, "field 'mBottomPromptLl'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", XScrollView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'mRefreshView'", XRefreshView.class);
    target.mContentViewRl = Utils.findRequiredViewAsType(source, R.id.rl_content_view, "field 'mContentViewRl'", RelativeLayout.class);
    target.mEmptyViewLl = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mEmptyViewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseTopBarView = null;
    target.mRecyclerView = null;
    target.mBottomPromptLl = null;
    target.mScrollView = null;
    target.mRefreshView = null;
    target.mContentViewRl = null;
    target.mEmptyViewLl = null;

    this.target = null;
  }
}
