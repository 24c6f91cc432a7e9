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
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.BaseWebView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

/**
 * Binds the fragment's view fields to views found under the given root, and clears them again in
 * unbind(). Every field assigned in the constructor must also be nulled in unbind().
 */
public class EaseHotelTwoLevelFragment_ViewBinding<T extends EaseHotelTwoLevelFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EaseHotelTwoLevelFragment_ViewBinding(T t, View view) {
        this.target = t;
        // Each lookup is required. ButterKnife throws IllegalStateException if the id is absent
        // from the view tree or the view has a different type. The quoted field text only appears
        // in that error message.
        t.baseTopBarView = Utils.findRequiredViewAsType(view, 2131296346, "field 'baseTopBarView'", BaseTopBarView.class);
        t.xRefreshView = Utils.findRequiredViewAsType(view, 2131296991, "field 'xRefreshView'", XRefreshView.class);
        t.xScrollView = Utils.findRequiredViewAsType(view, 2131297064, "field 'xScrollView'", XScrollView.class);
        t.tabLl = Utils.findRequiredViewAsType(view, 2131297187, "field 'tabLl'", LinearLayout.class);
        t.hotelLl = Utils.findRequiredViewAsType(view, 2131296595, "field 'hotelLl'", LinearLayout.class);
        // Untyped lookup: any View subclass at this id is accepted. It still fails if the id is
        // missing.
        t.hotelV = Utils.findRequiredView(view, 2131296599, "field 'hotelV'");
        t.apartmentLl = Utils.findRequiredViewAsType(view, 2131296315, "field 'apartmentLl'", LinearLayout.class);
        t.apartmentV = Utils.findRequiredView(view, 2131296316, "field 'apartmentV'");
        t.momentLl = Utils.findRequiredViewAsType(view, 2131296852, "field 'momentLl'", LinearLayout.class);
        t.momentV = Utils.findRequiredView(view, 2131296853, "field 'momentV'");
        t.healthLl = Utils.findRequiredViewAsType(view, 2131296585, "field 'healthLl'", LinearLayout.class);
        t.healthV = Utils.findRequiredView(view, 2131296586, "field 'healthV'");
        t.listContentLl = Utils.findRequiredViewAsType(view, 2131296757, "field 'listContentLl'", LinearLayout.class);
        t.webViewContentRl = Utils.findRequiredViewAsType(view, 2131297404, "field 'webViewContentRl'", RelativeLayout.class);
        t.baseWebView = Utils.findRequiredViewAsType(view, 2131296348, "field 'baseWebView'", BaseWebView.class);
        t.spinnerOneLl = Utils.findRequiredViewAsType(view, 2131297145, "field 'spinnerOneLl'", LinearLayout.class);
        t.spinnerTwoLl = Utils.findRequiredViewAsType(view, 2131297146, "field 'spinnerTwoLl'", LinearLayout.class);
        t.spinnerLl = Utils.findRequiredViewAsType(view, 2131297144, "field 'spinnerLl'", LinearLayout.class);
        t.categoryNs = Utils.findRequiredViewAsType(view, 2131296398, "field 'categoryNs'", MaterialSpinner.class);
        t.orderNs = Utils.findRequiredViewAsType(view, 2131296903, "field 'orderNs'", MaterialSpinner.class);
        t.contentRl = Utils.findRequiredViewAsType(view, 2131296446, "field 'contentRl'", RelativeLayout.class);
        t.recycleView = Utils.findRequiredViewAsType(view, 2131296984, "field 'recycleView'", RecyclerView.class);
        t.emptyViewLl = Utils.findRequiredViewAsType(view, 2131296504, "field 'emptyViewLl'", LinearLayout.class);
        t.bottomPromptLl = Utils.findRequiredViewAsType(view, 2131296354, "field 'bottomPromptLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind() fails here instead of silently doing nothing, because target is
        // cleared at the end of the first call.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields stops the fragment from holding the old view tree after its view is
        // gone. The fields must not be read after this.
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
        // Cleared last so that the guard above trips on any later call.
        this.target = null;
    }
}
