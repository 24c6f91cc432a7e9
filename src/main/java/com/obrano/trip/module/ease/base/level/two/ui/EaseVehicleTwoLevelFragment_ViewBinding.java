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
 * Binds this fragment's view fields under the given root and releases them in unbind(). Each field
 * set in the constructor must also be nulled in unbind().
 */
public class EaseVehicleTwoLevelFragment_ViewBinding<T extends EaseVehicleTwoLevelFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EaseVehicleTwoLevelFragment_ViewBinding(T t, View view) {
        this.target = t;
        // Required lookups throw IllegalStateException, citing the quoted field text, when the id
        // is missing or the view class differs. The layout must provide every id below.
        t.baseTopBarView = Utils.findRequiredViewAsType(view, 2131296346, "field 'baseTopBarView'", BaseTopBarView.class);
        t.xRefreshView = Utils.findRequiredViewAsType(view, 2131296991, "field 'xRefreshView'", XRefreshView.class);
        t.xScrollView = Utils.findRequiredViewAsType(view, 2131297064, "field 'xScrollView'", XScrollView.class);
        t.tabLl = Utils.findRequiredViewAsType(view, 2131297187, "field 'tabLl'", LinearLayout.class);
        t.airTicketLl = Utils.findRequiredViewAsType(view, 2131296297, "field 'airTicketLl'", LinearLayout.class);
        // Untyped lookup: the view's class is not checked, only that the id exists.
        t.airTicketV = Utils.findRequiredView(view, 2131296298, "field 'airTicketV'");
        t.trainTicketLl = Utils.findRequiredViewAsType(view, 2131297244, "field 'trainTicketLl'", LinearLayout.class);
        t.trainTicketV = Utils.findRequiredView(view, 2131297245, "field 'trainTicketV'");
        t.busLl = Utils.findRequiredViewAsType(view, 2131296373, "field 'busLl'", LinearLayout.class);
        t.busV = Utils.findRequiredView(view, 2131296385, "field 'busV'");
        t.netCarLl = Utils.findRequiredViewAsType(view, 2131296878, "field 'netCarLl'", LinearLayout.class);
        t.netCarV = Utils.findRequiredView(view, 2131296879, "field 'netCarV'");
        t.listContentLl = Utils.findRequiredViewAsType(view, 2131296757, "field 'listContentLl'", LinearLayout.class);
        t.spinnerOneLl = Utils.findRequiredViewAsType(view, 2131297145, "field 'spinnerOneLl'", LinearLayout.class);
        t.spinnerTwoLl = Utils.findRequiredViewAsType(view, 2131297146, "field 'spinnerTwoLl'", LinearLayout.class);
        t.spinnerLl = Utils.findRequiredViewAsType(view, 2131297144, "field 'spinnerLl'", LinearLayout.class);
        t.categoryNs = Utils.findRequiredViewAsType(view, 2131296398, "field 'categoryNs'", MaterialSpinner.class);
        t.orderNs = Utils.findRequiredViewAsType(view, 2131296903, "field 'orderNs'", MaterialSpinner.class);
        t.contentRl = Utils.findRequiredViewAsType(view, 2131296446, "field 'contentRl'", RelativeLayout.class);
        t.recycleView = Utils.findRequiredViewAsType(view, 2131296984, "field 'recycleView'", RecyclerView.class);
        // The view at this id must be a RelativeLayout, or binding fails.
        t.webViewContentLl = Utils.findRequiredViewAsType(view, 2131297403, "field 'webViewContentLl'", RelativeLayout.class);
        t.baseWebView = Utils.findRequiredViewAsType(view, 2131296348, "field 'baseWebView'", BaseWebView.class);
        t.emptyViewLl = Utils.findRequiredViewAsType(view, 2131296504, "field 'emptyViewLl'", LinearLayout.class);
        t.lLDidi = Utils.findRequiredViewAsType(view, 2131296776, "field 'lLDidi'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A repeated unbind() fails here, because target is nulled at the end of the first call.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Releases the bound views so the fragment does not keep the destroyed view tree alive.
        // The fields are null after this.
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
        // Last step, so the guard above catches any later call.
        this.target = null;
    }
}
