/*
 * Binds the seven views of ChooseProductFragment's layout to the fragment's fields and later
 * clears them. These are the refresh view, the content and loading areas, the spinner, the list,
 * the empty view and the bottom prompt. The constructor finds each view by id under the source
 * view and throws if one is absent or of another type, so the layout must contain all seven.
 */
package com.obrano.trip.module.journey.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.wang.avi.AVLoadingIndicatorView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ChooseProductFragment_ViewBinding<T extends ChooseProductFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.contentRl, "field 'contentRl'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'loadingRl'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once cleared, target is null, so a repeated unbind throws here. Otherwise all seven fields
    // and the target are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshView = null;
    target.contentRl = null;
    target.mRecyclerView = null;
    target.loadingRl = null;
    target.loading = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    this.target = null;
  }
}
