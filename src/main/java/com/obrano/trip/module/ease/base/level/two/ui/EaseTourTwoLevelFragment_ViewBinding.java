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
 * Binds this fragment's view fields to views under the given root and releases them in unbind().
 * The constructor and unbind() must list the same fields. A field bound but never nulled keeps the
 * old view tree reachable from the fragment.
 */
public class EaseTourTwoLevelFragment_ViewBinding<T extends EaseTourTwoLevelFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EaseTourTwoLevelFragment_ViewBinding(T t, View view) {
        // Stored first. If a later lookup throws, earlier fields remain assigned although the
        // binding object is never returned.
        this.target = t;
        // Required lookup: it throws IllegalStateException, naming the quoted field, when the id
        // is absent or the view's class does not match. The layout must contain all of these ids.
        t.baseTopBarView = Utils.findRequiredViewAsType(view, 2131296346, "field 'baseTopBarView'", BaseTopBarView.class);
        t.xRefreshView = Utils.findRequiredViewAsType(view, 2131296991, "field 'xRefreshView'", XRefreshView.class);
        t.xScrollView = Utils.findRequiredViewAsType(view, 2131297064, "field 'xScrollView'", XScrollView.class);
        t.tabLl = Utils.findRequiredViewAsType(view, 2131297187, "field 'tabLl'", LinearLayout.class);
        t.scenicTicketLl = Utils.findRequiredViewAsType(view, 2131297055, "field 'scenicTicketLl'", LinearLayout.class);
        // Untyped lookup: any View at this id is accepted, so only its presence is enforced.
        t.scenicTicketV = Utils.findRequiredView(view, 2131297056, "field 'scenicTicketV'");
        t.parkProductLl = Utils.findRequiredViewAsType(view, 2131296912, "field 'parkProductLl'", LinearLayout.class);
        t.parkProductV = Utils.findRequiredView(view, 2131296913, "field 'parkProductV'");
        t.countryProductLl = Utils.findRequiredViewAsType(view, 2131296453, "field 'countryProductLl'", LinearLayout.class);
        t.countryProductV = Utils.findRequiredView(view, 2131296454, "field 'countryProductV'");
        t.travelProductLl = Utils.findRequiredViewAsType(view, 2131297251, "field 'travelProductLl'", LinearLayout.class);
        t.travelProductV = Utils.findRequiredView(view, 2131297252, "field 'travelProductV'");
        t.onedayTourLl = Utils.findRequiredViewAsType(view, 2131296896, "field 'onedayTourLl'", LinearLayout.class);
        t.onedayTourV = Utils.findRequiredView(view, 2131296897, "field 'onedayTourV'");
        t.newTypeTourLl = Utils.findRequiredViewAsType(view, 2131296882, "field 'newTypeTourLl'", LinearLayout.class);
        t.newTypeTourV = Utils.findRequiredView(view, 2131296883, "field 'newTypeTourV'");
        t.realTimeNumberLl = Utils.findRequiredViewAsType(view, 2131296973, "field 'realTimeNumberLl'", LinearLayout.class);
        t.realTimeNumberV = Utils.findRequiredView(view, 2131296974, "field 'realTimeNumberV'");
        t.guideLl = Utils.findRequiredViewAsType(view, 2131296581, "field 'guideLl'", LinearLayout.class);
        t.guideV = Utils.findRequiredView(view, 2131296582, "field 'guideV'");
        t.listContentLl = Utils.findRequiredViewAsType(view, 2131296757, "field 'listContentLl'", LinearLayout.class);
        t.spinnerOneLl = Utils.findRequiredViewAsType(view, 2131297145, "field 'spinnerOneLl'", LinearLayout.class);
        t.spinnerTwoLl = Utils.findRequiredViewAsType(view, 2131297146, "field 'spinnerTwoLl'", LinearLayout.class);
        t.spinnerLl = Utils.findRequiredViewAsType(view, 2131297144, "field 'spinnerLl'", LinearLayout.class);
        t.categoryNs = Utils.findRequiredViewAsType(view, 2131296398, "field 'categoryNs'", MaterialSpinner.class);
        t.orderNs = Utils.findRequiredViewAsType(view, 2131296903, "field 'orderNs'", MaterialSpinner.class);
        t.contentRl = Utils.findRequiredViewAsType(view, 2131296446, "field 'contentRl'", RelativeLayout.class);
        t.recycleView = Utils.findRequiredViewAsType(view, 2131296984, "field 'recycleView'", RecyclerView.class);
        // The view at this id must be a LinearLayout for this fragment, or the type check throws
        // at bind time.
        t.webViewContentLl = Utils.findRequiredViewAsType(view, 2131297403, "field 'webViewContentLl'", LinearLayout.class);
        t.baseWebView = Utils.findRequiredViewAsType(view, 2131296348, "field 'baseWebView'", BaseWebView.class);
        t.emptyViewLl = Utils.findRequiredViewAsType(view, 2131296504, "field 'emptyViewLl'", LinearLayout.class);
        t.bottomPromptLl = Utils.findRequiredViewAsType(view, 2131296354, "field 'bottomPromptLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Calling unbind() twice throws here, because the first call leaves target null.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops every reference to the bound views, so they can be collected once the fragment's
        // view is destroyed. Fragment code must not touch these fields afterwards.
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
        // Cleared after the fields so that the guard above rejects any further call.
        this.target = null;
    }
}
