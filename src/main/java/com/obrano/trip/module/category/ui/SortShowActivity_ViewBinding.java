/*
 * Binds the six annotated view fields of SortShowActivity by looking each one up by ID in the
 * source view and casting it to its field type. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind sets the fields and the stored target back to null, and a
 * second call throws.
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
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SortShowActivity_ViewBinding<T extends SortShowActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public SortShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.baseTopBar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.emptyViewLl, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottomPromptLl, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.xRefreshView = null;
    target.contentRl = null;
    target.recycleView = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    // Dropping the target releases this binding's reference to the activity.
    this.target = null;
  }
}
