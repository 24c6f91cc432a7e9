/*
 * Binds the scenic list layout's views into the fields of a fragment of type T and clears them
 * again. The constructor finds each view by id with a class check, and unbind() nulls every field
 * and then the target reference, so a second unbind() throws IllegalStateException.
 */
package com.obrano.trip.module.scenic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.wang.avi.AVLoadingIndicatorView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Created once per inflated view; the fields it sets stay valid only until unbind() runs.
 */
public class NewScenicListFragment_ViewBinding<T extends NewScenicListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewScenicListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing or the view has another class, so all
    // seven fields are non-null after construction.
    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.content_view_rl, "field 'contentViewRl'", RelativeLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'xRefreshView'", XRefreshView.class);
    target.scenicListRv = Utils.findRequiredViewAsType(source, R.id.scenic_list, "field 'scenicListRv'", RecyclerView.class);
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'loadingRl'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind(), so this guard catches repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.contentViewRl = null;
    target.xRefreshView = null;
    target.scenicListRv = null;
    target.loadingRl = null;
    target.loading = null;
    target.emptyViewLl = null;

    // Clearing the target last arms the guard above for any later call.
    this.target = null;
  }
}
