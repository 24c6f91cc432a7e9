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

/**
 * Copies views from the CategoryFragment layout into the fragment's fields and clears them again
 * in unbind. Every field set in the constructor must also be nulled in unbind, so add or remove
 * them in pairs.
 */
public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread after the layout is inflated. source is the root that holds all
   * the ids below.
   */
  @UiThread
  public CategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the quoted field, when the id is absent from the layout
    // or the view is not of the given class. A layout change that drops or retypes any of these
    // views breaks binding for the whole screen.
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.categorySearchLl = Utils.findRequiredViewAsType(source, R.id.category_search_ll, "field 'categorySearchLl'", LinearLayout.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.tourLl = Utils.findRequiredViewAsType(source, R.id.tour_ll, "field 'tourLl'", LinearLayout.class);
    target.tourRl = Utils.findRequiredViewAsType(source, R.id.tour_rl, "field 'tourRl'", RelativeLayout.class);
    target.tourTv = Utils.findRequiredViewAsType(source, R.id.tour_tv, "field 'tourTv'", TextView.class);
    target.tourRv = Utils.findRequiredViewAsType(source, R.id.tour_rv, "field 'tourRv'", RecyclerView.class);
    target.foodLl = Utils.findRequiredViewAsType(source, R.id.food_ll, "field 'foodLl'", LinearLayout.class);
    target.foodRl = Utils.findRequiredViewAsType(source, R.id.food_rl, "field 'foodRl'", RelativeLayout.class);
    target.foodTv = Utils.findRequiredViewAsType(source, R.id.food_tv, "field 'foodTv'", TextView.class);
    target.foodRv = Utils.findRequiredViewAsType(source, R.id.food_rv, "field 'foodRv'", RecyclerView.class);
    target.hotelLl = Utils.findRequiredViewAsType(source, R.id.hotel_ll, "field 'hotelLl'", LinearLayout.class);
    target.hotelRl = Utils.findRequiredViewAsType(source, R.id.hotel_rl, "field 'hotelRl'", RelativeLayout.class);
    target.hotelTv = Utils.findRequiredViewAsType(source, R.id.hotel_tv, "field 'hotelTv'", TextView.class);
    target.hotelRv = Utils.findRequiredViewAsType(source, R.id.hotel_rv, "field 'hotelRv'", RecyclerView.class);
    target.vehicleLl = Utils.findRequiredViewAsType(source, R.id.vehicle_ll, "field 'vehicleLl'", LinearLayout.class);
    target.vehicleRl = Utils.findRequiredViewAsType(source, R.id.vehicle_rl, "field 'vehicleRl'", RelativeLayout.class);
    target.vehicleTv = Utils.findRequiredViewAsType(source, R.id.vehicle_tv, "field 'vehicleTv'", TextView.class);
    target.vehicleRv = Utils.findRequiredViewAsType(source, R.id.vehicle_rv, "field 'vehicleRv'", RecyclerView.class);
    target.shoppingLl = Utils.findRequiredViewAsType(source, R.id.shopping_ll, "field 'shoppingLl'", LinearLayout.class);
    target.shoppingRl = Utils.findRequiredViewAsType(source, R.id.shopping_rl, "field 'shoppingRl'", RelativeLayout.class);
    target.shoppingTv = Utils.findRequiredViewAsType(source, R.id.shopping_tv, "field 'shoppingTv'", TextView.class);
    target.shoppingRv = Utils.findRequiredViewAsType(source, R.id.shopping_rv, "field 'shoppingRv'", RecyclerView.class);
    target.civilianLl = Utils.findRequiredViewAsType(source, R.id.civilian_ll, "field 'civilianLl'", LinearLayout.class);
    target.civilianRl = Utils.findRequiredViewAsType(source, R.id.civilian_rl, "field 'civilianRl'", RelativeLayout.class);
    target.civilianTv = Utils.findRequiredViewAsType(source, R.id.civilian_tv, "field 'civilianTv'", TextView.class);
    target.civilianRv = Utils.findRequiredViewAsType(source, R.id.civilian_rv, "field 'civilianRv'", RecyclerView.class);
    target.categoryLl = Utils.findRequiredViewAsType(source, R.id.category_ll, "field 'categoryLl'", LinearLayout.class);
    target.categoryRl = Utils.findRequiredViewAsType(source, R.id.category_rl, "field 'categoryRl'", RelativeLayout.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTv'", TextView.class);
    target.categoryRv = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'categoryRv'", RecyclerView.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.content_view_rl, "field 'contentViewRl'", RelativeLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshView'", XRefreshView.class);
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'loadingRl'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    // The field is spelled hightFl while the id is high_fl; renaming either side needs this line
    // changed to match.
    target.hightFl = Utils.findRequiredViewAsType(source, R.id.high_fl, "field 'hightFl'", FrameLayout.class);
    target.commentFl = Utils.findRequiredViewAsType(source, R.id.comment_fl, "field 'commentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of passing silently, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references keeps the fragment from holding its old view hierarchy in
    // memory after teardown.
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

    // Clearing target is what makes the check above fire on a repeat call.
    this.target = null;
  }
}
