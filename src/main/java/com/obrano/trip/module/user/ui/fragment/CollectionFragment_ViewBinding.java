/*
 * Butter Knife binding for CollectionFragment. The constructor looks up six views by ID in the
 * source view and assigns them to the fragment's fields, and unbind clears them again. Each
 * required lookup throws if its view is missing or has the wrong type, so the layout must contain
 * all six IDs. The binding keeps the fragment as its target until unbind sets every field to null
 * and then drops the target.
 */
package com.obrano.trip.module.user.ui.fragment;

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

public class CollectionFragment_ViewBinding<T extends CollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.baseTopBarView, "field 'baseTopBarView'", BaseTopBarView.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.contentViewRl, "field 'contentViewRl'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
    target.nearlistRv = Utils.findRequiredViewAsType(source, R.id.nearlistRv, "field 'nearlistRv'", RecyclerView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.emptyViewLl, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottomPromptLl, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.contentViewRl = null;
    target.refreshView = null;
    target.nearlistRv = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    // The target is cleared last; this is what makes the check above fail on a repeated call.
    this.target = null;
  }
}
