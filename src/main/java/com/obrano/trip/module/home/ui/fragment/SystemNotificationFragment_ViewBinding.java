/*
 * Butter Knife binding for SystemNotificationFragment: the constructor finds the five annotated
 * views by id and assigns them to the fragment, and unbind sets them back to null.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SystemNotificationFragment_ViewBinding<T extends SystemNotificationFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SystemNotificationFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has the wrong
        // type; mRecyclerView is bound from hot_sell_rv.
        target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.m_top_bar_view, "field 'mBaseTopBarView'", BaseTopBarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_sell_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.mEmptyViewLl = Utils.findRequiredViewAsType(source, R.id.m_empty_view_ll, "field 'mEmptyViewLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBaseTopBarView = null;
        target.mRecyclerView = null;
        target.refreshView = null;
        target.rlContent = null;
        target.mEmptyViewLl = null;

        this.target = null;
    }
}
