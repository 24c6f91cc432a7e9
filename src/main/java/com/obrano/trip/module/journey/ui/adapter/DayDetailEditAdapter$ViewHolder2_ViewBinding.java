/*
 * Binds a DayDetailEditAdapter.ViewHolder2 to the five views of a route row and clears them again
 * in unbind. Those views are the type icon, the name, the clickable row container and the edit and
 * delete buttons.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class DayDetailEditAdapter$ViewHolder2_ViewBinding<T extends DayDetailEditAdapter.ViewHolder2> implements Unbinder {
    protected T target;

    @UiThread
    public DayDetailEditAdapter$ViewHolder2_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if source has no view with that id or the view is of another
        // type, and the quoted field name goes into that error message.
        target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
        target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes unbind usable once per binding, because the last step below drops
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvName = null;
        target.mTvName = null;
        target.mLlItem = null;
        target.mBtnEdit = null;
        target.mBtnDelete = null;

        // Dropping target last means that any later unbind call hits the check above and throws
        // instead of writing into a released holder.
        this.target = null;
    }
}
