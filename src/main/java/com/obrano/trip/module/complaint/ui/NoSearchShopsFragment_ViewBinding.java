/*
 * Binds NoSearchShopsFragment's title bar, two text fields and two buttons to views found by id in
 * the given root. unbind nulls the same five fields. Every field uses findRequiredViewAsType, so
 * the layout must contain each id with a view of the matching type.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.Keep;

public class NoSearchShopsFragment_ViewBinding<T extends NoSearchShopsFragment> implements Unbinder {
  protected T target;

  @Keep
  public NoSearchShopsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.baseTopBarView, "field 'baseTopBarView'", BaseTopBarView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.ensureTv = Utils.findRequiredViewAsType(source, R.id.ensure_tv, "field 'ensureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice is treated as an error: after the first unbind target is null and this
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.nameEt = null;
    target.addressEt = null;
    target.cancelTv = null;
    target.ensureTv = null;

    // Releasing the fragment reference lets it be collected and arms the guard above.
    this.target = null;
  }
}
