/*
 * Ties a shopping two-level fragment to its layout's views: the constructor finds each view by
 * resource id under the root view and writes it into the fragment's field of the same name, and
 * unbind nulls those same fields. The target reference links the two, set before any lookup and
 * cleared at the end of unbind, so only the first unbind call on an instance succeeds.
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
 * The fragment's fields are assigned directly from this class, so they must be visible to this
 * package; the bound T may be a subclass, since only fields declared on
 * EaseShoppingTwoLevelFragment are touched.
 */
public class EaseShoppingTwoLevelFragment_ViewBinding<T extends EaseShoppingTwoLevelFragment> implements Unbinder {
    protected T target;

    /**
     * Lookups run in declaration order; if one id is missing or its view is not of the requested
     * class, an IllegalStateException naming the quoted field stops the constructor with earlier
     * fields already assigned.
     */
    @UiThread
    public EaseShoppingTwoLevelFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.baseTopBarView = Utils.findRequiredViewAsType(view, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
        t.xRefreshView = Utils.findRequiredViewAsType(view, R.id.refresh_view, "field 'xRefreshView'", XRefreshView.class);
        t.xScrollView = Utils.findRequiredViewAsType(view, R.id.x_scroll_view, "field 'xScrollView'", XScrollView.class);
        t.tabLl = Utils.findRequiredViewAsType(view, R.id.tab_ll, "field 'tabLl'", LinearLayout.class);
        t.onlineLl = Utils.findRequiredViewAsType(view, R.id.online_ll, "field 'onlineLl'", LinearLayout.class);
        // An untyped lookup: only the id's presence is checked and the result is kept as a plain
        // View; the other fields ending in V are bound the same way.
        t.onlineV = Utils.findRequiredView(view, R.id.online_v, "field 'onlineV'");
        t.fruitLl = Utils.findRequiredViewAsType(view, R.id.fruit_ll, "field 'fruitLl'", LinearLayout.class);
        t.fruitV = Utils.findRequiredView(view, R.id.fruit_v, "field 'fruitV'");
        t.mallLl = Utils.findRequiredViewAsType(view, R.id.mall_ll, "field 'mallLl'", LinearLayout.class);
        t.mallV = Utils.findRequiredView(view, R.id.mall_v, "field 'mallV'");
        t.guideLl = Utils.findRequiredViewAsType(view, R.id.guide_ll, "field 'guideLl'", LinearLayout.class);
        t.guideV = Utils.findRequiredView(view, R.id.guide_v, "field 'guideV'");
        t.dutyFreeLl = Utils.findRequiredViewAsType(view, R.id.duty_free_ll, "field 'dutyFreeLl'", LinearLayout.class);
        t.dutyFreeV = Utils.findRequiredView(view, R.id.duty_free_v, "field 'dutyFreeV'");
        t.listContentLl = Utils.findRequiredViewAsType(view, R.id.list_content_ll, "field 'listContentLl'", LinearLayout.class);
        t.spinnerOneLl = Utils.findRequiredViewAsType(view, R.id.spinner_one_ll, "field 'spinnerOneLl'", LinearLayout.class);
        t.spinnerTwoLl = Utils.findRequiredViewAsType(view, R.id.spinner_two_ll, "field 'spinnerTwoLl'", LinearLayout.class);
        t.spinnerLl = Utils.findRequiredViewAsType(view, R.id.spinner_ll, "field 'spinnerLl'", LinearLayout.class);
        t.categoryNs = Utils.findRequiredViewAsType(view, R.id.category_ns, "field 'categoryNs'", MaterialSpinner.class);
        t.orderNs = Utils.findRequiredViewAsType(view, R.id.order_ns, "field 'orderNs'", MaterialSpinner.class);
        t.contentRl = Utils.findRequiredViewAsType(view, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
        t.recycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        // This field is checked as a RelativeLayout, so the layout must use that class at
        // web_view_content_ll or the lookup throws.
        t.webViewContentLl = Utils.findRequiredViewAsType(view, R.id.web_view_content_ll, "field 'webViewContentLl'", RelativeLayout.class);
        t.baseWebView = Utils.findRequiredViewAsType(view, R.id.base_web_view, "field 'baseWebView'", BaseWebView.class);
        t.emptyViewLl = Utils.findRequiredViewAsType(view, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
        t.bottomPromptLl = Utils.findRequiredViewAsType(view, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Reached on any call after the first, since the first clears target before returning.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.baseTopBarView = null;
        t.xRefreshView = null;
        t.xScrollView = null;
        t.tabLl = null;
        t.onlineLl = null;
        t.onlineV = null;
        t.fruitLl = null;
        t.fruitV = null;
        t.mallLl = null;
        t.mallV = null;
        t.guideLl = null;
        t.guideV = null;
        t.dutyFreeLl = null;
        t.dutyFreeV = null;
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
        // Cleared only after every field, so the null check above rejects later calls.
        this.target = null;
    }
}
