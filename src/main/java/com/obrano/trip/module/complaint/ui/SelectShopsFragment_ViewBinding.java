/*
 * Copies seven views of the shop-selection layout into the matching SelectShopsFragment fields and
 * nulls them on unbind, so the fragment's code that reads them is valid only between construction
 * and unbind.
 */
package com.obrano.trip.module.complaint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class SelectShopsFragment_ViewBinding<T extends SelectShopsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectShopsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails straight away, naming the field, if its id is absent from source or the
    // view is of another type. A layout change that drops one of these ids breaks the screen when
    // it is created.
    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'searchEt'", EditText.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.contentViewRelativeLayout, "field 'contentViewRl'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
    target.selectRv = Utils.findRequiredViewAsType(source, R.id.search_list_recycler_view, "field 'selectRv'", RecyclerView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.llRecyclerViewBottomPrompt, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled by the first one; the fragment's fields are
    // released so the views can be collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.baseTopBarView = null;
    target.searchEt = null;
    target.contentViewRl = null;
    target.refreshView = null;
    target.selectRv = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    this.target = null;
  }
}
