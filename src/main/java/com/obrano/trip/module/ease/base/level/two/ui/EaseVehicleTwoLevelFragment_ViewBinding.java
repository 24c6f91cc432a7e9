/*
 * Binds a vehicle two-level fragment to its layout's views: the constructor finds each view by
 * resource id under the root view and stores it in the fragment field of the same name, and unbind
 * nulls the same fields. The target reference is set first and cleared last, so an instance can be
 * unbound only once.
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

public class EaseVehicleTwoLevelFragment_ViewBinding<T extends EaseVehicleTwoLevelFragment> implements Unbinder {
    protected T target;

    /**
     * Each required lookup throws IllegalStateException naming the quoted field when the id is
     * missing or the view has another class; fields assigned before that failure remain set.
     */
    @UiThread
    public EaseVehicleTwoLevelFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.baseTopBarView = Utils.findRequiredViewAsType(view, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
        t.xRefreshView = Utils.findRequiredViewAsType(view, R.id.refresh_view, "field 'xRefreshView'", XRefreshView.class);
        t.xScrollView = Utils.findRequiredViewAsType(view, R.id.x_scroll_view, "field 'xScrollView'", XScrollView.class);
        t.tabLl = Utils.findRequiredViewAsType(view, R.id.tab_ll, "field 'tabLl'", LinearLayout.class);
        t.airTicketLl = Utils.findRequiredViewAsType(view, R.id.air_ticket_ll, "field 'airTicketLl'", LinearLayout.class);
        // Only presence is checked here; the plain View is stored without a cast, as for each
        // field ending in V.
        t.airTicketV = Utils.findRequiredView(view, R.id.air_ticket_v, "field 'airTicketV'");
        t.trainTicketLl = Utils.findRequiredViewAsType(view, R.id.train_ticket_ll, "field 'trainTicketLl'", LinearLayout.class);
        t.trainTicketV = Utils.findRequiredView(view, R.id.train_ticket_v, "field 'trainTicketV'");
        t.busLl = Utils.findRequiredViewAsType(view, R.id.bus_ll, "field 'busLl'", LinearLayout.class);
        t.busV = Utils.findRequiredView(view, R.id.bus_v, "field 'busV'");
        t.netCarLl = Utils.findRequiredViewAsType(view, R.id.net_car_ll, "field 'netCarLl'", LinearLayout.class);
        t.netCarV = Utils.findRequiredView(view, R.id.net_car_v, "field 'netCarV'");
        t.listContentLl = Utils.findRequiredViewAsType(view, R.id.list_content_ll, "field 'listContentLl'", LinearLayout.class);
        t.spinnerOneLl = Utils.findRequiredViewAsType(view, R.id.spinner_one_ll, "field 'spinnerOneLl'", LinearLayout.class);
        t.spinnerTwoLl = Utils.findRequiredViewAsType(view, R.id.spinner_two_ll, "field 'spinnerTwoLl'", LinearLayout.class);
        t.spinnerLl = Utils.findRequiredViewAsType(view, R.id.spinner_ll, "field 'spinnerLl'", LinearLayout.class);
        t.categoryNs = Utils.findRequiredViewAsType(view, R.id.category_ns, "field 'categoryNs'", MaterialSpinner.class);
        t.orderNs = Utils.findRequiredViewAsType(view, R.id.order_ns, "field 'orderNs'", MaterialSpinner.class);
        t.contentRl = Utils.findRequiredViewAsType(view, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
        t.recycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        // The view at web_view_content_ll must be a RelativeLayout for this lookup to pass.
        t.webViewContentLl = Utils.findRequiredViewAsType(view, R.id.web_view_content_ll, "field 'webViewContentLl'", RelativeLayout.class);
        t.baseWebView = Utils.findRequiredViewAsType(view, R.id.base_web_view, "field 'baseWebView'", BaseWebView.class);
        t.emptyViewLl = Utils.findRequiredViewAsType(view, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
        // Bound last and typed as LinearLayout, so the layout needs that class at ll_didi.
        t.lLDidi = Utils.findRequiredViewAsType(view, R.id.ll_didi, "field 'lLDidi'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A repeat call reaches this after the first cleared target, and throws without touching
        // the fragment.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Keep this list matched to the constructor; a field bound there but missed here keeps its
        // view after unbind.
        t.baseTopBarView = null;
        t.xRefreshView = null;
        t.xScrollView = null;
        t.tabLl = null;
        t.airTicketLl = null;
        t.airTicketV = null;
        t.trainTicketLl = null;
        t.trainTicketV = null;
        t.busLl = null;
        t.busV = null;
        t.netCarLl = null;
        t.netCarV = null;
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
        t.lLDidi = null;
        // Cleared after all fields, which arms the guard above.
        this.target = null;
    }
}
