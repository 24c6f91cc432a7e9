/*
 * Wires the row holder's widget fields to the views of one inflated list row and later clears them
 * again. The constructor looks up each view by id under the source view and casts it to the
 * field's type, failing at once if a view is missing or has another type. unbind sets every field
 * back to null and drops the target. The two calls must therefore run in that order, once each, on
 * the UI thread.
 */
package com.obrano.trip.module.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SearchListAdapter$SearchListViewHolder_ViewBinding<T extends SearchListAdapter.SearchListViewHolder>
  implements Unbinder
{
  /**
   * Holder whose fields get filled. It is set to null by unbind, and that null is how a second
   * unbind call is detected and rejected.
   */
  protected T target;
  
  @UiThread
  public SearchListAdapter$SearchListViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    target.picIv = ((ImageView)Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class));
    target.titleTv = ((TextView)Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'titleTv'", TextView.class));
    target.descriptionTv = ((TextView)Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class));
    target.listDistance = ((TextView)Utils.findRequiredViewAsType(source, R.id.list_distance, "field 'listDistance'", TextView.class));
    target.listPrice = ((TextView)Utils.findRequiredViewAsType(source, R.id.list_price, "field 'listPrice'", TextView.class));
    target.listLl = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'listLl'", LinearLayout.class));
    target.list_scoreLl = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.list_score_ll, "field 'list_scoreLl'", LinearLayout.class));
    target.materBar = ((MaterialRatingBar)Utils.findRequiredViewAsType(source, R.id.matBar, "field 'materBar'", MaterialRatingBar.class));
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.picIv = null;
    target.titleTv = null;
    target.descriptionTv = null;
    target.listDistance = null;
    target.listPrice = null;
    target.listLl = null;
    target.list_scoreLl = null;
    target.materBar = null;
    
    this.target = null;
  }
}
