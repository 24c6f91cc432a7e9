/*
 * Connects EaseVehicleFragment's @BindView fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source, and ButterKnife's required lookups throw if a
 * view is absent or of the wrong type. unbind nulls the same seven fields and works once; a second
 * call throws IllegalStateException.
 */
package com.obrano.trip.module.ease.vehicle.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseScrollListView;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class EaseVehicleFragment_ViewBinding<T extends EaseVehicleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EaseVehicleFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.basetopview_view_testtopview, "field 'baseTopBarView'", BaseTopBarView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
        target.carRv = Utils.findRequiredViewAsType(source, R.id.car_product_list, "field 'carRv'", RecyclerView.class);
        // refreshLl and emptyView are looked up as plain Views, so no type check applies to them.
        target.refreshLl = Utils.findRequiredView(source, R.id.refresh_ll_in_bus_station_title, "field 'refreshLl'");
        target.refreshIv = Utils.findRequiredViewAsType(source, R.id.refresh_iv_in_bus_station_title, "field 'refreshIv'", ImageView.class);
        target.busLv = Utils.findRequiredViewAsType(source, R.id.fragment_bus_lv, "field 'busLv'", BaseScrollListView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.tip_has_no_bus_station_around, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTopBarView = null;
        target.refreshView = null;
        target.carRv = null;
        target.refreshLl = null;
        target.refreshIv = null;
        target.busLv = null;
        target.emptyView = null;

        // Clearing target is what makes the next unbind call throw instead of running twice.
        this.target = null;
    }
}
