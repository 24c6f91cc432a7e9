/*
 * Binds the six views NearListFragment uses, from the top bar to the bottom prompt, by looking
 * each up by id under the source view. unbind nulls the same six fields and drops the target.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class NearListFragment_ViewBinding<T extends NearListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NearListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order and each must succeed; the first missing id or wrong view type
    // stops binding with an error naming the quoted field, so the fields after it are left unset.
    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.content_view_rl, "field 'contentViewRl'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
    target.nearlistRv = Utils.findRequiredViewAsType(source, R.id.nearlist_rv, "field 'nearlistRv'", RecyclerView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind after construction succeeds; a repeat throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.contentViewRl = null;
    target.refreshView = null;
    target.nearlistRv = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    this.target = null;
  }
}
