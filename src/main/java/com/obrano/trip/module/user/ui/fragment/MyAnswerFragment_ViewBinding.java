/*
 * Binds six views from the inflated layout into MyAnswerFragment's fields by resource id when
 * constructed, and nulls those same fields on unbind.
 */
package com.obrano.trip.module.user.ui.fragment;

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

public class MyAnswerFragment_ViewBinding<T extends MyAnswerFragment> implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public MyAnswerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view by id in source and casts it to the given class. The quoted
        // field name is used in Butterknife's error message if the view is missing.
        target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_topBarView, "field 'baseTopBarView'", BaseTopBarView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.community_refresh_view, "field 'refreshView'", XRefreshView.class);
        target.concernResultRv = Utils.findRequiredViewAsType(source, R.id.concern_result_rv, "field 'concernResultRv'", RecyclerView.class);
        target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.my_concern_content_rl, "field 'contentViewRl'", RelativeLayout.class);
        target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.my_concerned_empty_ll, "field 'emptyViewLl'", LinearLayout.class);
        target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.community_bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTopBarView = null;
        target.refreshView = null;
        target.concernResultRv = null;
        target.contentViewRl = null;
        target.emptyViewLl = null;
        target.bottomPromptLl = null;

        // Dropping the target makes any later unbind call throw.
        this.target = null;
    }
}
