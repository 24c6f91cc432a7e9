/*
 * Fills the search fragment's six view fields from its inflated layout and later clears them. The
 * constructor finds each view by id under the source view and requires it to exist with the
 * expected type. unbind nulls every field and drops the target, so a second unbind throws. The
 * fragment's setup and search callbacks dereference these fields, so they only work between the
 * two calls.
 */
package com.obrano.trip.module.search.ui;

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

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment>
  implements Unbinder
{
  /**
   * Set to null by unbind, which uses that null to reject a repeated call.
   */
  protected T target;
  
  @UiThread
  public SearchResultFragment_ViewBinding(T target, View source)
  {
    this.target = target;
    target.refreshView = ((XRefreshView)Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class));
    target.baseTopBarView = ((BaseTopBarView)Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class));
    target.contentViewRl = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.content_view_rl, "field 'contentViewRl'", RelativeLayout.class));
    target.emptyViewLl = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class));
    target.searchResultRv = ((RecyclerView)Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'searchResultRv'", RecyclerView.class));
    target.bottomPromptLl = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class));
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.refreshView = null;
    target.baseTopBarView = null;
    target.contentViewRl = null;
    target.emptyViewLl = null;
    target.searchResultRv = null;
    target.bottomPromptLl = null;
    
    this.target = null;
  }
}
