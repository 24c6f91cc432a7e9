package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Binds a DayDetailAdapter.ViewHolder's fields to views found in its item view, and can clear them
 * again.
 */
public class DayDetailAdapter$ViewHolder_ViewBinding<T extends DayDetailAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public DayDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups throw on a missing id or a wrong view type, naming the field in the
        // message. Two ids here match ids in CommentListAdapter's binding.
        target.mIvHeader = Utils.findRequiredViewAsType(source, 2131296650, "field \'mIvHeader\'", ImageView.class);
        target.mTvHeader = Utils.findRequiredViewAsType(source, 2131297297, "field \'mTvHeader\'", TextView.class);
        target.mIvName = Utils.findRequiredViewAsType(source, 2131296653, "field \'mIvName\'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, 2131297308, "field \'mTvName\'", TextView.class);
        target.mLlItem = Utils.findRequiredViewAsType(source, 2131296783, "field \'mLlItem\'", LinearLayout.class);
    }

    /**
     * Clears all five fields and the target. A second call finds target null and always throws.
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
