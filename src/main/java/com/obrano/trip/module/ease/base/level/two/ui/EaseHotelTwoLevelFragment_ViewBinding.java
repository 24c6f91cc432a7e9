/*
 * Binds a hotel two-level fragment to the views of its inflated layout. The constructor looks up
 * each view by resource id under the root view given and stores it in the fragment's matching
 * field, and unbind later sets those same fields to null. Both steps share the target reference,
 * which is set before any lookup and cleared last in unbind, so each binding instance can be
 * unbound once.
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

public class EaseHotelTwoLevelFragment_ViewBinding<T extends EaseHotelTwoLevelFragment> implements Unbinder {
    /**
     * Fragment being filled in; non-null from construction until unbind finishes, and its null
     * state is how unbind spots a repeated call.
     */
    protected T target;

    /**
     * Each required lookup throws IllegalStateException if the id is missing under view or the
     * view there is not the class given, and the quoted field name appears in that message; a
     * failure part way leaves earlier fields already set on the fragment.
     */
    @UiThread
    public EaseHotelTwoLevelFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.baseTopBarView = Utils.findRequiredViewAsType(view, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
        t.xRefreshView = Utils.findRequiredViewAsType(view, R.id.refresh_view, "field 'xRefreshView'", XRefreshView.class);
        t.xScrollView = Utils.findRequiredViewAsType(view, R.id.x_scroll_view, "field 'xScrollView'", XScrollView.class);
        t.tabLl = Utils.findRequiredViewAsType(view, R.id.tab_ll, "field 'tabLl'", LinearLayout.class);
        t.hotelLl = Utils.findRequiredViewAsType(view, R.id.hotel_ll, "field 'hotelLl'", LinearLayout.class);
        // findRequiredView checks only that the id exists and returns a plain View with no cast,
        // as for every field here ending in V.
        t.hotelV = Utils.findRequiredView(view, R.id.hotel_v, "field 'hotelV'");
        t.apartmentLl = Utils.findRequiredViewAsType(view, R.id.apartment_ll, "field 'apartmentLl'", LinearLayout.class);
        t.apartmentV = Utils.findRequiredView(view, R.id.apartment_v, "field 'apartmentV'");
        t.momentLl = Utils.findRequiredViewAsType(view, R.id.moment_ll, "field 'momentLl'", LinearLayout.class);
        t.momentV = Utils.findRequiredView(view, R.id.moment_v, "field 'momentV'");
        t.healthLl = Utils.findRequiredViewAsType(view, R.id.health_ll, "field 'healthLl'", LinearLayout.class);
        t.healthV = Utils.findRequiredView(view, R.id.health_v, "field 'healthV'");
        t.listContentLl = Utils.findRequiredViewAsType(view, R.id.list_content_ll, "field 'listContentLl'", LinearLayout.class);
        // The layout must hold a RelativeLayout at this id, or the type check throws.
        t.webViewContentRl = Utils.findRequiredViewAsType(view, R.id.web_view_content_rl, "field 'webViewContentRl'", RelativeLayout.class);
        t.baseWebView = Utils.findRequiredViewAsType(view, R.id.base_web_view, "field 'baseWebView'", BaseWebView.class);
        t.spinnerOneLl = Utils.findRequiredViewAsType(view, R.id.spinner_one_ll, "field 'spinnerOneLl'", LinearLayout.class);
        t.spinnerTwoLl = Utils.findRequiredViewAsType(view, R.id.spinner_two_ll, "field 'spinnerTwoLl'", LinearLayout.class);
        t.spinnerLl = Utils.findRequiredViewAsType(view, R.id.spinner_ll, "field 'spinnerLl'", LinearLayout.class);
        t.categoryNs = Utils.findRequiredViewAsType(view, R.id.category_ns, "field 'categoryNs'", MaterialSpinner.class);
        t.orderNs = Utils.findRequiredViewAsType(view, R.id.order_ns, "field 'orderNs'", MaterialSpinner.class);
        t.contentRl = Utils.findRequiredViewAsType(view, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
        t.recycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        t.emptyViewLl = Utils.findRequiredViewAsType(view, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
        t.bottomPromptLl = Utils.findRequiredViewAsType(view, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // The first call clears target as its final step, so a second call lands here and throws
        // instead of touching the fragment.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.baseTopBarView = null;
        t.xRefreshView = null;
        t.xScrollView = null;
        t.tabLl = null;
        t.hotelLl = null;
        t.hotelV = null;
        t.apartmentLl = null;
        t.apartmentV = null;
        t.momentLl = null;
        t.momentV = null;
        t.healthLl = null;
        t.healthV = null;
        t.listContentLl = null;
        t.webViewContentRl = null;
        t.baseWebView = null;
        t.spinnerOneLl = null;
        t.spinnerTwoLl = null;
        t.spinnerLl = null;
        t.categoryNs = null;
        t.orderNs = null;
        t.contentRl = null;
        t.recycleView = null;
        t.emptyViewLl = null;
        t.bottomPromptLl = null;
        this.target = null;
    }
}
