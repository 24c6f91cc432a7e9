/*
 * Fills a RecommendTourAdapter.ViewHolder's image, title and image-container fields from the row
 * view by id, and clears them again in unbind. unbind may be called only once. A second call
 * throws IllegalStateException because target is already null.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class RecommendTourAdapter$ViewHolder_ViewBinding<T extends RecommendTourAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendTourAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, using the quoted field name in its message, when
    // the id is missing from the row or the view has a different type.
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'mImageIv'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mRlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'mRlImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageIv = null;
    target.mTxtName = null;
    target.mRlImg = null;

    this.target = null;
  }
}
