/*
 * Binds a HotelRvAdapter.MyViewHolder to the cover image, name text, score text and row container
 * of a list row. unbind later sets those four fields and the held target back to null.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HotelRvAdapter$MyViewHolder_ViewBinding<T extends HotelRvAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HotelRvAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if source has no view with that id or the view is of another
        // type, and the quoted field name is reported in the error.
        target.mIvConver = Utils.findRequiredViewAsType(source, R.id.iv_conver, "field 'mIvConver'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because the last step below clears target, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvConver = null;
        target.mTvName = null;
        target.mTvScore = null;
        target.mLlItem = null;

        this.target = null;
    }
}
