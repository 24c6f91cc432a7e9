/*
 * Binds MustEatFragment's top bar, list and empty view fields to the views with matching ids, and
 * clears them on unbind.
 */
package com.obrano.trip.module.category.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MustEatFragment_ViewBinding<T extends MustEatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MustEatFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.baseTopBarView, "field 'baseTopBarView'", BaseTopBarView.class);
    target.mustEatLv = Utils.findRequiredViewAsType(source, R.id.mustEatLv, "field 'mustEatLv'", ListView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.emptyViewLl, "field 'emptyViewLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.mustEatLv = null;
    target.emptyViewLl = null;

    this.target = null;
  }
}
