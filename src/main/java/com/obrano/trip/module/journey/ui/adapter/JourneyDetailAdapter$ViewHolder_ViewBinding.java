/*
 * Binds a JourneyDetailAdapter.ViewHolder to the two day labels, the route text, the row container
 * and the edit and delete buttons of a day row. unbind sets all six fields and the held target
 * back to null.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class JourneyDetailAdapter$ViewHolder_ViewBinding<T extends JourneyDetailAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public JourneyDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if source has no view with that id or the view has another
        // type, and the quoted field name appears in that error.
        target.mTvBlueDay = Utils.findRequiredViewAsType(source, R.id.tv_blue_day, "field 'mTvBlueDay'", TextView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mTvJourney = Utils.findRequiredViewAsType(source, R.id.tv_journey, "field 'mTvJourney'", TextView.class);
        target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
        target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because target is cleared as the last step below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBlueDay = null;
        target.mTvDay = null;
        target.mTvJourney = null;
        target.mLlItem = null;
        target.mBtnEdit = null;
        target.mBtnDelete = null;

        this.target = null;
    }
}
