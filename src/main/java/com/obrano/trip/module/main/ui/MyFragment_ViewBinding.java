/*
 * Looks up MyFragment's five bound views in the source view by id and assigns them to its fields.
 * Binding fails at once if a required view is absent or has the wrong type. unbind clears those
 * fields and the target reference.
 */
package com.obrano.trip.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.shop_btn = Utils.findRequiredViewAsType(source, R.id.shop_btn, "field 'shop_btn'", TextView.class);
    target.speciality_btn = Utils.findRequiredViewAsType(source, R.id.speciality_btn, "field 'speciality_btn'", TextView.class);
    target.shopLl = Utils.findRequiredView(source, R.id.shop_ll, "field 'shopLl'");
    target.specialityLl = Utils.findRequiredView(source, R.id.speciality_ll, "field 'specialityLl'");
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ViewPager.class);
  }

  @Override @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shop_btn = null;
    target.speciality_btn = null;
    target.shopLl = null;
    target.specialityLl = null;
    target.contentContainer = null;

    this.target = null;
  }
}
