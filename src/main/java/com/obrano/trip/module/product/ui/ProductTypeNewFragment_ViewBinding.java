/*
 * Binds fourteen TextViews from an inflated layout into fields of a ProductTypeNewFragment, then
 * releases them again. The constructor finds each view by its resource id inside the source view
 * and stores it on the target. unbind later nulls every one of those fields and drops the target
 * reference. Each binding can be undone only once; a second unbind call throws.
 */
package com.obrano.trip.module.product.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ProductTypeNewFragment_ViewBinding<T extends ProductTypeNewFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in. A null value marks the binding as already
   * released, and unbind checks for that.
   */
  protected T target;

  @UiThread
  public ProductTypeNewFragment_ViewBinding(T target, View source) {
    // The target is stored first, so unbind can reach the same fields that the lookups below fill
    // in.
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails at once if the id is missing or the view has a
    // different type. The quoted field name is used in that error message.
    target.mTvFxy = Utils.findRequiredViewAsType(source, R.id.tv_fxy, "field 'mTvFxy'", TextView.class);
    target.mTvFxy1 = Utils.findRequiredViewAsType(source, R.id.tv_fxy_1, "field 'mTvFxy1'", TextView.class);
    target.mTvFxy3 = Utils.findRequiredViewAsType(source, R.id.tv_fxy_3, "field 'mTvFxy3'", TextView.class);
    target.mTvFxy2 = Utils.findRequiredViewAsType(source, R.id.tv_fxy_2, "field 'mTvFxy2'", TextView.class);
    target.mTvFxy4 = Utils.findRequiredViewAsType(source, R.id.tv_fxy_4, "field 'mTvFxy4'", TextView.class);
    target.mTvFxc = Utils.findRequiredViewAsType(source, R.id.tv_fxc, "field 'mTvFxc'", TextView.class);
    target.mTvFxc1 = Utils.findRequiredViewAsType(source, R.id.tv_fxc_1, "field 'mTvFxc1'", TextView.class);
    target.mTvFxc3 = Utils.findRequiredViewAsType(source, R.id.tv_fxc_3, "field 'mTvFxc3'", TextView.class);
    target.mTvFxc2 = Utils.findRequiredViewAsType(source, R.id.tv_fxc_2, "field 'mTvFxc2'", TextView.class);
    target.mTvFxc4 = Utils.findRequiredViewAsType(source, R.id.tv_fxc_4, "field 'mTvFxc4'", TextView.class);
    target.mTvFxg = Utils.findRequiredViewAsType(source, R.id.tv_fxg, "field 'mTvFxg'", TextView.class);
    target.mTvFxg1 = Utils.findRequiredViewAsType(source, R.id.tv_fxg_1, "field 'mTvFxg1'", TextView.class);
    target.mTvFxg2 = Utils.findRequiredViewAsType(source, R.id.tv_fxg_2, "field 'mTvFxg2'", TextView.class);
    target.mTvFxg3 = Utils.findRequiredViewAsType(source, R.id.tv_fxg_3, "field 'mTvFxg3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFxy = null;
    target.mTvFxy1 = null;
    target.mTvFxy3 = null;
    target.mTvFxy2 = null;
    target.mTvFxy4 = null;
    target.mTvFxc = null;
    target.mTvFxc1 = null;
    target.mTvFxc3 = null;
    target.mTvFxc2 = null;
    target.mTvFxc4 = null;
    target.mTvFxg = null;
    target.mTvFxg1 = null;
    target.mTvFxg2 = null;
    target.mTvFxg3 = null;

    // Clearing the reference lets the fragment be collected and arms the guard above.
    this.target = null;
  }
}
