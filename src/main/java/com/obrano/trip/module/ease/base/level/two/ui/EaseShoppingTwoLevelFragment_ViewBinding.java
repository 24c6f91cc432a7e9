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
 * Binds this fragment's view fields under the given root and releases them in unbind(). Any field
 * added to the constructor must also be nulled in unbind(), or the fragment keeps a reference to
 * the old view.
 */
public class EaseShoppingTwoLevelFragment_ViewBinding<T extends EaseShoppingTwoLevelFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EaseShoppingTwoLevelFragment_ViewBinding(T t, View view) {
        // The target is stored before the lookups. If a lookup throws, the fields already assigned
        // stay set and the constructor does not complete.
        this.target = t;
        // Each required lookup throws IllegalStateException, citing the quoted field text, when
        // the id is missing or the view is of another class. The layout must therefore supply
        // every one of these ids.
        t.baseTopBarView = Utils.findRequiredViewAsType(view, 2131296346, "field 'baseTopBarView'", BaseTopBarView.class);
        t.xRefreshView = Utils.findRequiredViewAsType(view, 2131296991, "field 'xRefreshView'", XRefreshView.class);
        t.xScrollView = Utils.findRequiredViewAsType(view, 2131297064, "field 'xScrollView'", XScrollView.class);
        t.tabLl = Utils.findRequiredViewAsType(view, 2131297187, "field 'tabLl'", LinearLayout.class);
        t.onlineLl = Utils.findRequiredViewAsType(view, 2131296898, "field 'onlineLl'", LinearLayout.class);
        // Untyped lookup: only the id's presence is checked, not the view's class.
        t.onlineV = Utils.findRequiredView(view, 2131296899, "field 'onlineV'");
        t.fruitLl = Utils.findRequiredViewAsType(view, 2131296572, "field 'fruitLl'", LinearLayout.class);
        t.fruitV = Utils.findRequiredView(view, 2131296573, "field 'fruitV'");
        t.mallLl = Utils.findRequiredViewAsType(view, 2131296806, "field 'mallLl'", LinearLayout.class);
        t.mallV = Utils.findRequiredView(view, 2131296807, "field 'mallV'");
        t.guideLl = Utils.findRequiredViewAsType(view, 2131296581, "field 'guideLl'", LinearLayout.class);
        t.guideV = Utils.findRequiredView(view, 2131296582, "field 'guideV'");
        t.dutyFreeLl = Utils.findRequiredViewAsType(view, 2131296487, "field 'dutyFreeLl'", LinearLayout.class);
        t.dutyFreeV = Utils.findRequiredView(view, 2131296488, "field 'dutyFreeV'");
        t.listContentLl = Utils.findRequiredViewAsType(view, 2131296757, "field 'listContentLl'", LinearLayout.class);
        t.spinnerOneLl = Utils.findRequiredViewAsType(view, 2131297145, "field 'spinnerOneLl'", LinearLayout.class);
        t.spinnerTwoLl = Utils.findRequiredViewAsType(view, 2131297146, "field 'spinnerTwoLl'", LinearLayout.class);
        t.spinnerLl = Utils.findRequiredViewAsType(view, 2131297144, "field 'spinnerLl'", LinearLayout.class);
        t.categoryNs = Utils.findRequiredViewAsType(view, 2131296398, "field 'categoryNs'", MaterialSpinner.class);
        t.orderNs = Utils.findRequiredViewAsType(view, 2131296903, "field 'orderNs'", MaterialSpinner.class);
        t.contentRl = Utils.findRequiredViewAsType(view, 2131296446, "field 'contentRl'", RelativeLayout.class);
        t.recycleView = Utils.findRequiredViewAsType(view, 2131296984, "field 'recycleView'", RecyclerView.class);
        // The view at this id must be a RelativeLayout, or the cast check throws.
        t.webViewContentLl = Utils.findRequiredViewAsType(view, 2131297403, "field 'webViewContentLl'", RelativeLayout.class);
        t.baseWebView = Utils.findRequiredViewAsType(view, 2131296348, "field 'baseWebView'", BaseWebView.class);
        t.emptyViewLl = Utils.findRequiredViewAsType(view, 2131296504, "field 'emptyViewLl'", LinearLayout.class);
        t.bottomPromptLl = Utils.findRequiredViewAsType(view, 2131296354, "field 'bottomPromptLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Guards against unbinding twice. The first call sets target to null.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Releases every bound view so the fragment no longer references the destroyed view tree.
        // The fields are null from here on.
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
        // Done last, so a repeated unbind() hits the guard above.
        this.target = null;
    }
}
