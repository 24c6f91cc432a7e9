package com.obrano.trip.module.ease.base.level.three.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.youth.banner.Banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Connects Level3ProductListFragment's thirteen view fields to views looked up by id in a given
 * root view, and clears them on unbind. The constructor uses Butterknife's findRequiredViewAsType
 * for each id, which fails with an error naming the quoted field when a view is missing or has the
 * wrong type. unbind nulls the same thirteen fields and then the target, so calling it a second
 * time throws IllegalStateException.
 */
public class Level3ProductListFragment_ViewBinding<T extends Level3ProductListFragment> implements Unbinder {

    /**
     * Holds the fragment until unbind; null means the bindings have already been cleared.
     */
    protected T target;

    /**
     * Annotated for the UI thread, since it looks up views.
     */
    @UiThread
    public Level3ProductListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each resource id must match the @BindView id on the matching fragment field, or the
        // field would hold a different view.
        target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.x_scroll_view, "field 'scrollView'", XScrollView.class);
        target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", LinearLayout.class);
        target.threeLevelBanner = Utils.findRequiredViewAsType(source, R.id.three_level_banner, "field 'threeLevelBanner'", Banner.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        // All three filter-bar containers are bound here. The fragment later moves spinnerLl
        // between spinnerOneLl and spinnerTwoLl, and the field keeps pointing to the same view
        // after each move.
        target.spinnerOneLl = Utils.findRequiredViewAsType(source, R.id.spinner_one_ll, "field 'spinnerOneLl'", LinearLayout.class);
        target.spinnerTwoLl = Utils.findRequiredViewAsType(source, R.id.spinner_two_ll, "field 'spinnerTwoLl'", LinearLayout.class);
        target.spinnerLl = Utils.findRequiredViewAsType(source, R.id.spinner_ll, "field 'spinnerLl'", LinearLayout.class);
        target.categoryNs = Utils.findRequiredViewAsType(source, R.id.category_ns, "field 'categoryNs'", MaterialSpinner.class);
        target.orderNs = Utils.findRequiredViewAsType(source, R.id.order_ns, "field 'orderNs'", MaterialSpinner.class);
        target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.content_view_rl, "field 'contentViewRl'", RelativeLayout.class);
        // emptyViewLl and contentViewRl are the two views dispatchForeground switches between.
        target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any fragment listener or delayed runnable that reads these fields, such as
        // the refresh callbacks using refreshView, sees null.
        target.baseTopBarView = null;
        target.refreshView = null;
        target.scrollView = null;
        target.headLl = null;
        target.threeLevelBanner = null;
        target.recycleView = null;
        target.spinnerOneLl = null;
        target.spinnerTwoLl = null;
        target.spinnerLl = null;
        target.categoryNs = null;
        target.orderNs = null;
        target.contentViewRl = null;
        target.emptyViewLl = null;

        // Clearing target makes any later unbind fail the check above.
        this.target = null;
    }
}
