/*
 * Binds the five @BindView fields of OfficialPhotoFragment by looking up each id in the given root
 * view, and unbind clears them again. findRequiredViewAsType fails when a view is missing or has
 * another type, so the layout ids and the field types must match.
 */
package com.obrano.trip.module.category.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class OfficialPhotoFragment_ViewBinding<T extends OfficialPhotoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OfficialPhotoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_girls, "field 'mRecyclerView'", RecyclerView.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshView = null;
    target.contentRl = null;
    target.mRecyclerView = null;
    target.bottomPromptLl = null;
    target.emptyViewLl = null;

    // Dropping the target reference lets the fragment be collected after unbinding.
    this.target = null;
  }
}
