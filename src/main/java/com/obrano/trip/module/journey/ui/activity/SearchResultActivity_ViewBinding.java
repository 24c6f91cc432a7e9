/*
 * Connects the view fields of SearchResultActivity to views inside a given root view, and clears
 * them again; ButterKnife.bind(this) in onCreate relies on this binding. The constructor fills the
 * fields, and unbind nulls them along with the stored target.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the field's type. ButterKnife
    // throws an IllegalStateException naming the field when a required view is missing.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar, "field 'baseTopBarView'", BaseTopBarView.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.content_view_rl, "field 'contentViewRl'", RelativeLayout.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.activity_search_result_rv, "field 'searchResultRv'", RecyclerView.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshView = null;
    target.baseTopBarView = null;
    target.contentViewRl = null;
    target.emptyViewLl = null;
    target.searchResultRv = null;
    target.bottomPromptLl = null;

    this.target = null;
  }
}
