/*
 * Connects a CategoryFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by id in the source view and stores it, cast to the expected
 * type, directly in the fragment's fields. unbind() then sets every one of those fields back to
 * null and drops the fragment reference. The constructor must run before the fragment touches
 * these fields, and unbind() may succeed only once per instance.
 */
package com.obrano.trip.module.category.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; unbind() sets it to null, which is how a
   * repeated unbind() is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread after the layout containing all these ids is inflated, since source
   * is searched for each id.
   */
  @UiThread
  public CategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception as soon as an id is absent from source or its view is
    // not of the given class, and the quoted string names the field in that error; binding never
    // leaves a field silently null.
    target.backLl = Utils.findRequiredViewAsType(source, R.id.backLl, "field 'backLl'", LinearLayout.class);
    target.categorySearchLl = Utils.findRequiredViewAsType(source, R.id.categorySearchLl, "field 'categorySearchLl'", LinearLayout.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.searchRl, "field 'searchRl'", RelativeLayout.class);
    // Seven sections follow the same pattern, each bound as four views in the same order: a
    // LinearLayout, a RelativeLayout, a TextView title and a RecyclerView list; adding a section
    // means adding its four fields here and nulling them in unbind().
    target.tourLl = Utils.findRequiredViewAsType(source, R.id.tourLl, "field 'tourLl'", LinearLayout.class);
    target.tourRl = Utils.findRequiredViewAsType(source, R.id.tourRl, "field 'tourRl'", RelativeLayout.class);
    target.tourTv = Utils.findRequiredViewAsType(source, R.id.tourTv, "field 'tourTv'", TextView.class);
    target.tourRv = Utils.findRequiredViewAsType(source, R.id.tourRv, "field 'tourRv'", RecyclerView.class);
    target.foodLl = Utils.findRequiredViewAsType(source, R.id.foodLl, "field 'foodLl'", LinearLayout.class);
    target.foodRl = Utils.findRequiredViewAsType(source, R.id.foodRl, "field 'foodRl'", RelativeLayout.class);
    target.foodTv = Utils.findRequiredViewAsType(source, R.id.foodTv, "field 'foodTv'", TextView.class);
    target.foodRv = Utils.findRequiredViewAsType(source, R.id.foodRv, "field 'foodRv'", RecyclerView.class);
    target.hotelLl = Utils.findRequiredViewAsType(source, R.id.hotelLl, "field 'hotelLl'", LinearLayout.class);
    target.hotelRl = Utils.findRequiredViewAsType(source, R.id.hotelRl, "field 'hotelRl'", RelativeLayout.class);
    target.hotelTv = Utils.findRequiredViewAsType(source, R.id.hotelTv, "field 'hotelTv'", TextView.class);
    target.hotelRv = Utils.findRequiredViewAsType(source, R.id.hotelRv, "field 'hotelRv'", RecyclerView.class);
    target.vehicleLl = Utils.findRequiredViewAsType(source, R.id.vehicleLl, "field 'vehicleLl'", LinearLayout.class);
    target.vehicleRl = Utils.findRequiredViewAsType(source, R.id.vehicleRl, "field 'vehicleRl'", RelativeLayout.class);
    target.vehicleTv = Utils.findRequiredViewAsType(source, R.id.vehicleTv, "field 'vehicleTv'", TextView.class);
    target.vehicleRv = Utils.findRequiredViewAsType(source, R.id.vehicleRv, "field 'vehicleRv'", RecyclerView.class);
    target.shoppingLl = Utils.findRequiredViewAsType(source, R.id.shoppingLl, "field 'shoppingLl'", LinearLayout.class);
    target.shoppingRl = Utils.findRequiredViewAsType(source, R.id.shoppingRl, "field 'shoppingRl'", RelativeLayout.class);
    target.shoppingTv = Utils.findRequiredViewAsType(source, R.id.shoppingTv, "field 'shoppingTv'", TextView.class);
    target.shoppingRv = Utils.findRequiredViewAsType(source, R.id.shoppingRv, "field 'shoppingRv'", RecyclerView.class);
    target.civilianLl = Utils.findRequiredViewAsType(source, R.id.civilianLl, "field 'civilianLl'", LinearLayout.class);
    target.civilianRl = Utils.findRequiredViewAsType(source, R.id.civilianRl, "field 'civilianRl'", RelativeLayout.class);
    target.civilianTv = Utils.findRequiredViewAsType(source, R.id.civilianTv, "field 'civilianTv'", TextView.class);
    target.civilianRv = Utils.findRequiredViewAsType(source, R.id.civilianRv, "field 'civilianRv'", RecyclerView.class);
    target.categoryLl = Utils.findRequiredViewAsType(source, R.id.categoryLl, "field 'categoryLl'", LinearLayout.class);
    target.categoryRl = Utils.findRequiredViewAsType(source, R.id.categoryRl, "field 'categoryRl'", RelativeLayout.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.categoryTv, "field 'categoryTv'", TextView.class);
    target.categoryRv = Utils.findRequiredViewAsType(source, R.id.categoryRv, "field 'categoryRv'", RecyclerView.class);
    // The remaining views hold the content container, the pull-to-refresh wrapper, the loading
    // overlay with its indicator, the empty-state layout and two FrameLayout hosts.
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.contentViewRl, "field 'contentViewRl'", RelativeLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.loadingRl, "field 'loadingRl'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.emptyViewLl, "field 'emptyViewLl'", LinearLayout.class);
    target.hightFl = Utils.findRequiredViewAsType(source, R.id.hightFl, "field 'hightFl'", FrameLayout.class);
    target.commentFl = Utils.findRequiredViewAsType(source, R.id.commentFl, "field 'commentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the fragment from keeping references to a view hierarchy it no
    // longer shows; any field used after this point reads as null.
    target.backLl = null;
    target.categorySearchLl = null;
    target.searchRl = null;
    target.tourLl = null;
    target.tourRl = null;
    target.tourTv = null;
    target.tourRv = null;
    target.foodLl = null;
    target.foodRl = null;
    target.foodTv = null;
    target.foodRv = null;
    target.hotelLl = null;
    target.hotelRl = null;
    target.hotelTv = null;
    target.hotelRv = null;
    target.vehicleLl = null;
    target.vehicleRl = null;
    target.vehicleTv = null;
    target.vehicleRv = null;
    target.shoppingLl = null;
    target.shoppingRl = null;
    target.shoppingTv = null;
    target.shoppingRv = null;
    target.civilianLl = null;
    target.civilianRl = null;
    target.civilianTv = null;
    target.civilianRv = null;
    target.categoryLl = null;
    target.categoryRl = null;
    target.categoryTv = null;
    target.categoryRv = null;
    target.contentViewRl = null;
    target.xRefreshView = null;
    target.loadingRl = null;
    target.loading = null;
    target.emptyViewLl = null;
    target.hightFl = null;
    target.commentFl = null;

    // Cleared last, after all fields are reset, so that a later call reaches the
    // IllegalStateException above.
    this.target = null;
  }
}
