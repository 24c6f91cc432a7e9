/*
 * Binds a DayDetailEditAdapter.ViewHolder1 to its row views. The constructor finds the header
 * image and the header text inside source and stores them in the holder's fields, and unbind sets
 * both fields and the held target back to null.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class DayDetailEditAdapter$ViewHolder1_ViewBinding<T extends DayDetailEditAdapter.ViewHolder1> implements Unbinder {
    protected T target;

    @UiThread
    public DayDetailEditAdapter$ViewHolder1_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeader = null;
        target.mTvHeader = null;

        this.target = null;
    }
}
