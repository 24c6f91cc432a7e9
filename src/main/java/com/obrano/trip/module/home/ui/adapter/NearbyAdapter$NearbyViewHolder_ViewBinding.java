/*
 * Binds the five view fields of a NearbyAdapter.NearbyViewHolder to views of its item layout, and
 * releases them. The constructor stores the holder and fills each field by id from source. unbind
 * sets those fields to null, then clears the stored holder so that a repeated unbind throws
 * IllegalStateException.
 */
package com.obrano.trip.module.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class NearbyAdapter$NearbyViewHolder_ViewBinding<T extends NearbyAdapter.NearbyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyAdapter$NearbyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must exist under source with the listed class, or the lookup throws with the quoted
    // field name in its message.
    target.coverUrlIv = Utils.findRequiredViewAsType(source, R.id.coverUrl_iv, "field 'coverUrlIv'", ImageView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.materBar = Utils.findRequiredViewAsType(source, R.id.mater_bar, "field 'materBar'", MaterialRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coverUrlIv = null;
    target.labelTv = null;
    target.titleTv = null;
    target.scoreTv = null;
    target.materBar = null;

    this.target = null;
  }
}
