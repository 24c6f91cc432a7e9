/*
 * ButterKnife view binding for CommentedListActivity. The constructor finds each of the five views
 * by id inside source, checks its type and assigns it to the activity's field. unbind nulls those
 * same fields and drops the target, so a second call throws IllegalStateException.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class CommentedListActivity_ViewBinding<T extends CommentedListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommentedListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type; the
        // quoted field name is used in that error.
        target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mBaseTopBarView'", BaseTopBarView.class);
        target.mFlLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'mFlLabel'", FlowLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
        target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyViewLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBaseTopBarView = null;
        target.mFlLabel = null;
        target.mRecyclerView = null;
        target.refreshView = null;
        target.emptyViewLl = null;

        this.target = null;
    }
}
