/*
 * Connects BasicsFragment's nine view fields to the views of its layout and detaches them again.
 * The constructor looks each view up by id in the source view with Utils.findRequiredViewAsType.
 * That call fails rather than returning null when the id is missing or the view has another type,
 * so every field is non-null after construction. unbind nulls the same nine fields and then the
 * target, so a second unbind throws.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BasicsFragment_ViewBinding<T extends BasicsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BasicsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'baseTopBarView'", BaseTopBarView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.reasonEt = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'reasonEt'", EditText.class);
    target.shopsTv = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'shopsTv'", TextView.class);
    // tv_reason is stored in sortTv, the field BasicsFragment fills with the complaint type.
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'sortTv'", TextView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'nextTv'", TextView.class);
    target.shopsLl = Utils.findRequiredViewAsType(source, R.id.ll_shops, "field 'shopsLl'", LinearLayout.class);
    target.sortLl = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'sortLl'", LinearLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.nameEt = null;
    target.phoneTv = null;
    target.reasonEt = null;
    target.shopsTv = null;
    target.sortTv = null;
    target.nextTv = null;
    target.shopsLl = null;
    target.sortLl = null;

    this.target = null;
  }
}
