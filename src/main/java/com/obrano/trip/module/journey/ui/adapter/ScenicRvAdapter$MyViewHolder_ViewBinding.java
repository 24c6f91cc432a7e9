/*
 * Attaches the four views of one scenic list row to the fields of a ScenicRvAdapter.MyViewHolder
 * and later detaches them. The constructor finds each view by id under the source view and throws
 * if one is absent or of another type. unbind nulls the same fields and the stored target.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ScenicRvAdapter$MyViewHolder_ViewBinding<T extends ScenicRvAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ScenicRvAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvConver = Utils.findRequiredViewAsType(source, R.id.ivConver, "field 'mIvConver'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind: after the first one, target is null, so the call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvConver = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.mLlItem = null;

    this.target = null;
  }
}
