/*
 * Binds the list screen's views to the activity's fields. It finds the refresh view, top bar,
 * content container, list and empty view by id in the source view. The empty view is kept as a
 * plain View because no type is asked for it. ButterKnife throws if any required view is missing.
 */
package com.obrano.trip.module.feedback.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class FeedbackListActivity_ViewBinding<T extends FeedbackListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FeedbackListActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
        target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
        target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentViewRl'", RelativeLayout.class);
        target.submitlistRv = Utils.findRequiredViewAsType(source, R.id.submit_list_rv, "field 'submitlistRv'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of doing
        // nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // All five fields and then the target are cleared, so the binding no longer holds the
        // activity's views.
        t.refreshView = null;
        t.baseTopBarView = null;
        t.contentViewRl = null;
        t.submitlistRv = null;
        t.emptyView = null;
        this.target = null;
    }
}
