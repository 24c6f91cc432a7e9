/*
 * Connects the search fragment's five view fields to views in its layout by id, and clears them on
 * unbind. A missing view or a wrong type makes construction fail. The back area, the search area
 * and the empty view are kept as plain View.
 */
package com.obrano.trip.module.guide.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class GuideSearchFragment_ViewBinding<T extends GuideSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuideSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredView(source, R.id.back_view, "field 'backView'");
    target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.tourLv = Utils.findRequiredViewAsType(source, R.id.tour_lv, "field 'tourLv'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    GuideSearchFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backView = null;
    target.searchView = null;
    target.searchEt = null;
    target.tourLv = null;
    target.emptyView = null;

    this.target = null;
  }
}
