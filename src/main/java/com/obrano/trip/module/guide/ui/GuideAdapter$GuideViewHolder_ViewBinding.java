/*
 * Connects the six view fields of a guide row holder to views in the inflated row by id, and
 * clears them again. The constructor looks up each view and assigns it to the holder, and it fails
 * if an id is missing or has the wrong type. Unbind nulls those fields and the target, so it can
 * succeed only once.
 */
package com.obrano.trip.module.guide.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class GuideAdapter$GuideViewHolder_ViewBinding<T extends GuideAdapter.GuideViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GuideAdapter$GuideViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.coverUrlIv = Utils.findRequiredViewAsType(source, R.id.cover_url_iv, "field 'coverUrlIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    target.groupCountTv = Utils.findRequiredViewAsType(source, R.id.group_count_tv, "field 'groupCountTv'", TextView.class);
    target.praiseRateTv = Utils.findRequiredViewAsType(source, R.id.praise_rate_tv, "field 'praiseRateTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GuideAdapter.GuideViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coverUrlIv = null;
    target.nameTv = null;
    target.ageTv = null;
    target.gradeTv = null;
    target.groupCountTv = null;
    target.praiseRateTv = null;

    this.target = null;
  }
}
