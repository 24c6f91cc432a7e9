/*
 * Binds the five views of one day-route row into a DayDetailAdapter.ViewHolder by id and releases
 * them in unbind. The constructor requires every id to be present with the declared view class.
 * unbind can succeed only once, because it nulls the target it checks.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.obrano.trip.R;

public class DayDetailAdapter$ViewHolder_ViewBinding<T extends DayDetailAdapter.ViewHolder>
        implements Unbinder {
    /**
     * Non-null from construction until unbind runs.
     */
    protected T target;

    @UiThread
    public DayDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field \'mIvHeader\'", ImageView.class);
        target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field \'mTvHeader\'", TextView.class);
        target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field \'mIvName\'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'mTvName\'", TextView.class);
        target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field \'mLlItem\'", LinearLayout.class);
    }

    /**
     * Overrides must call super, as CallSuper requires, so the field clearing still happens.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mIvHeader = null;
            target.mTvHeader = null;
            target.mIvName = null;
            target.mTvName = null;
            target.mLlItem = null;
            this.target = null;
        }
    }
}
