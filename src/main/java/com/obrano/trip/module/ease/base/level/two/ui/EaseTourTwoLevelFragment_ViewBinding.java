/*
 * Attaches a tour two-level fragment to the views of its inflated layout. The constructor resolves
 * each view by resource id under the given root view and assigns it to the fragment field of the
 * same name, and unbind sets each of those fields back to null. The target reference joins the two
 * calls: it is set before the first lookup and cleared last, so each instance unbinds only once,
 * and the constructor is marked to run on the UI thread after the layout exists.
 */
package com.obrano.trip.module.ease.base.level.two.ui;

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
import com.obrano.trip.base.ui.view.BaseWebView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

/**
 * Writing the fields directly means they cannot be private on the fragment; T may be any subclass
 * of EaseTourTwoLevelFragment, since only its declared fields are touched.
 */
public class EaseTourTwoLevelFragment_ViewBinding<T extends EaseTourTwoLevelFragment> implements Unbinder {
    /**
     * Non-null between construction and the end of unbind; unbind reads it to tell a first call
     * from a repeat.
     */
    protected T target;

    /**
     * Every lookup is required: a missing id, or a view that is not the requested class, throws
     * IllegalStateException whose message carries the quoted field name, and fields bound before
     * the failure stay set.
     */
    @UiThread
    public EaseTourTwoLevelFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.baseTopBarView = Utils.findRequiredViewAsType(view, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
        t.xRefreshView = Utils.findRequiredViewAsType(view, R.id.refresh_view, "field 'xRefreshView'", XRefreshView.class);
        t.xScrollView = Utils.findRequiredViewAsType(view, R.id.x_scroll_view, "field 'xScrollView'", XScrollView.class);
        t.tabLl = Utils.findRequiredViewAsType(view, R.id.tab_ll, "field 'tabLl'", LinearLayout.class);
        t.scenicTicketLl = Utils.findRequiredViewAsType(view, R.id.scenic_ticket_ll, "field 'scenicTicketLl'", LinearLayout.class);
        // findRequiredView skips the type check and returns a plain View, which is how each field
        // ending in V is bound.
        t.scenicTicketV = Utils.findRequiredView(view, R.id.scenic_ticket_v, "field 'scenicTicketV'");
        t.parkProductLl = Utils.findRequiredViewAsType(view, R.id.park_product_ll, "field 'parkProductLl'", LinearLayout.class);
        t.parkProductV = Utils.findRequiredView(view, R.id.park_product_v, "field 'parkProductV'");
        t.countryProductLl = Utils.findRequiredViewAsType(view, R.id.country_product_ll, "field 'countryProductLl'", LinearLayout.class);
        t.countryProductV = Utils.findRequiredView(view, R.id.country_product_v, "field 'countryProductV'");
        t.travelProductLl = Utils.findRequiredViewAsType(view, R.id.travel_product_ll, "field 'travelProductLl'", LinearLayout.class);
        t.travelProductV = Utils.findRequiredView(view, R.id.travel_product_v, "field 'travelProductV'");
        t.onedayTourLl = Utils.findRequiredViewAsType(view, R.id.oneday_tour_ll, "field 'onedayTourLl'", LinearLayout.class);
        t.onedayTourV = Utils.findRequiredView(view, R.id.oneday_tour_v, "field 'onedayTourV'");
        t.newTypeTourLl = Utils.findRequiredViewAsType(view, R.id.new_type_tour_ll, "field 'newTypeTourLl'", LinearLayout.class);
        t.newTypeTourV = Utils.findRequiredView(view, R.id.new_type_tour_v, "field 'newTypeTourV'");
        t.realTimeNumberLl = Utils.findRequiredViewAsType(view, R.id.real_time_number_ll, "field 'realTimeNumberLl'", LinearLayout.class);
        t.realTimeNumberV = Utils.findRequiredView(view, R.id.real_time_number_v, "field 'realTimeNumberV'");
        t.guideLl = Utils.findRequiredViewAsType(view, R.id.guide_ll, "field 'guideLl'", LinearLayout.class);
        t.guideV = Utils.findRequiredView(view, R.id.guide_v, "field 'guideV'");
        t.listContentLl = Utils.findRequiredViewAsType(view, R.id.list_content_ll, "field 'listContentLl'", LinearLayout.class);
        t.spinnerOneLl = Utils.findRequiredViewAsType(view, R.id.spinner_one_ll, "field 'spinnerOneLl'", LinearLayout.class);
        t.spinnerTwoLl = Utils.findRequiredViewAsType(view, R.id.spinner_two_ll, "field 'spinnerTwoLl'", LinearLayout.class);
        t.spinnerLl = Utils.findRequiredViewAsType(view, R.id.spinner_ll, "field 'spinnerLl'", LinearLayout.class);
        t.categoryNs = Utils.findRequiredViewAsType(view, R.id.category_ns, "field 'categoryNs'", MaterialSpinner.class);
        t.orderNs = Utils.findRequiredViewAsType(view, R.id.order_ns, "field 'orderNs'", MaterialSpinner.class);
        t.contentRl = Utils.findRequiredViewAsType(view, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
        t.recycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        // Looked up as LinearLayout, so the view at web_view_content_ll in this layout must be
        // one; a RelativeLayout there would make the type check throw.
        t.webViewContentLl = Utils.findRequiredViewAsType(view, R.id.web_view_content_ll, "field 'webViewContentLl'", LinearLayout.class);
        t.baseWebView = Utils.findRequiredViewAsType(view, R.id.base_web_view, "field 'baseWebView'", BaseWebView.class);
        t.emptyViewLl = Utils.findRequiredViewAsType(view, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
        t.bottomPromptLl = Utils.findRequiredViewAsType(view, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // The first call nulls target at its end, so any later call stops here before touching the
        // fragment.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Any field added to the constructor needs a matching null here, or the fragment keeps
        // holding that view after unbind.
        t.baseTopBarView = null;
        t.xRefreshView = null;
        t.xScrollView = null;
        t.tabLl = null;
        t.scenicTicketLl = null;
        t.scenicTicketV = null;
        t.parkProductLl = null;
        t.parkProductV = null;
        t.countryProductLl = null;
        t.countryProductV = null;
        t.travelProductLl = null;
        t.travelProductV = null;
        t.onedayTourLl = null;
        t.onedayTourV = null;
        t.newTypeTourLl = null;
        t.newTypeTourV = null;
        t.realTimeNumberLl = null;
        t.realTimeNumberV = null;
        t.guideLl = null;
        t.guideV = null;
        t.listContentLl = null;
        t.spinnerOneLl = null;
        t.spinnerTwoLl = null;
        t.spinnerLl = null;
        t.categoryNs = null;
        t.orderNs = null;
        t.contentRl = null;
        t.recycleView = null;
        t.webViewContentLl = null;
        t.baseWebView = null;
        t.emptyViewLl = null;
        t.bottomPromptLl = null;
        // Cleared after all fields so the guard rejects later calls.
        this.target = null;
    }
}
