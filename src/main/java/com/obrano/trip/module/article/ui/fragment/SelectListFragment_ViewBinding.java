/*
 * Connects the nine view fields of SelectListFragment to the views with matching ids in the
 * inflated layout, and clears them again on unbind. The constructor looks up each id in source and
 * casts it to the field's type, and a missing or wrongly typed view fails with a message naming
 * the field. unbind sets every field to null so the fragment no longer refers to its views, then
 * drops target so the binding cannot be reused.
 */
package com.obrano.trip.module.article.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SelectListFragment_ViewBinding<T extends SelectListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fields are assigned in the constructor, so they are usable as soon as the binding object
    // exists.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.contentViewRl, "field 'contentViewRl'", RelativeLayout.class);
    target.selectRv = Utils.findRequiredViewAsType(source, R.id.selectRv, "field 'selectRv'", RecyclerView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.emptyViewLl, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottomPromptLl, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logoIv = null;
    target.backIv = null;
    target.titleTv = null;
    target.descriptionTv = null;
    target.refreshView = null;
    target.contentViewRl = null;
    target.selectRv = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    this.target = null;
  }
}
