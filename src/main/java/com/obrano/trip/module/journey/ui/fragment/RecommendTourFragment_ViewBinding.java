/*
 * Connects RecommendTourFragment's four view fields to the views with matching ids inside a given
 * root view, and clears them again on unbind. findRequiredViewAsType fails if a view is absent or
 * of another type, so the layout must contain all four.
 */
package com.obrano.trip.module.journey.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class RecommendTourFragment_ViewBinding<T extends RecommendTourFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendTourFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. A second unbind throws instead of passing silently,
    // because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.refreshView = null;
    target.bottomPromptLl = null;
    target.emptyViewLl = null;

    this.target = null;
  }
}
