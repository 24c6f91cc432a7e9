/*
 * Binds a RestaurantRvAdapter.MyViewHolder to its row. The constructor finds the cover image,
 * name, score and item container by id and stores them in the holder. unbind nulls all four fields
 * and then the target. Calling unbind twice throws IllegalStateException.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class RestaurantRvAdapter$MyViewHolder_ViewBinding<T extends RestaurantRvAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RestaurantRvAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, makes this throw IllegalStateException with the
    // quoted field name. Every layout used for this holder therefore needs all four ids.
    target.mIvConver = Utils.findRequiredViewAsType(source, R.id.iv_conver, "field 'mIvConver'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvConver = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mLlItem = null;

    this.target = null;
  }
}
