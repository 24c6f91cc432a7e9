/*
 * Links the fragment's ten annotated view fields to views in a source view and clears them again.
 * The constructor looks up each id with ButterKnife's findRequiredView helpers, which throw if an
 * id is absent, so the layout must contain all ten. unbind sets every field to null and drops the
 * target, so a second call fails.
 */
package com.obrano.trip.module.product.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ProductFoodListFragment_ViewBinding<T extends ProductFoodListFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads views and writes fragment fields.
   */
  @UiThread
  public ProductFoodListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Also casts the found view, so a view under that id that is not a MaterialSpinner fails here.
    target.categoryNs = Utils.findRequiredViewAsType(source, R.id.categoryNs, "field 'categoryNs'", MaterialSpinner.class);
    target.orderNs = Utils.findRequiredViewAsType(source, R.id.orderNs, "field 'orderNs'", MaterialSpinner.class);
    target.bar0_0 = Utils.findRequiredView(source, R.id.bar0_0, "field 'bar0_0'");
    target.bar1_l = Utils.findRequiredView(source, R.id.bar1_l, "field 'bar1_l'");
    target.bar2_2 = Utils.findRequiredView(source, R.id.bar2_2, "field 'bar2_2'");
    target.bar1_ll = Utils.findRequiredView(source, R.id.bar1_ll, "field 'bar1_ll'");
    target.bar1_l2 = Utils.findRequiredView(source, R.id.bar1_l2, "field 'bar1_l2'");
    target.bar2_21 = Utils.findRequiredView(source, R.id.bar2_21, "field 'bar2_21'");
    target.bar2_22 = Utils.findRequiredView(source, R.id.bar2_22, "field 'bar2_22'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * Subclasses that override unbind must call this to clear these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryNs = null;
    target.orderNs = null;
    target.bar0_0 = null;
    target.bar1_l = null;
    target.bar2_2 = null;
    target.bar1_ll = null;
    target.bar1_l2 = null;
    target.bar2_21 = null;
    target.bar2_22 = null;
    target.emptyView = null;

    // Clearing the target is what marks the bindings as released.
    this.target = null;
  }
}
