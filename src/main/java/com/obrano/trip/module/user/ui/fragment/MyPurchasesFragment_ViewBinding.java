/*
 * Binds seven views of MyPurchasesFragment's layout into its fields by resource id on
 * construction, and nulls the same seven fields when unbind is called.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MyPurchasesFragment_ViewBinding<T extends MyPurchasesFragment> implements Unbinder {
    /**
     * Held until unbind, where it is set to null to mark the bindings cleared.
     */
    protected T target;

    @UiThread
    public MyPurchasesFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view by id in source and casts it to the given class. The quoted
        // field name identifies the field in Butterknife's error if the view is missing.
        target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_topBarView, "field 'mBaseTopBarView'", BaseTopBarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBottomPromptLl = Utils.findRequiredViewAsType(source, R.id.community_bottom_prompt_ll, "field 'mBottomPromptLl'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", XScrollView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.community_refresh_view, "field 'mRefreshView'", XRefreshView.class);
        target.mContentViewRl = Utils.findRequiredViewAsType(source, R.id.my_concern_content_rl, "field 'mContentViewRl'", RelativeLayout.class);
        target.mEmptyViewLl = Utils.findRequiredViewAsType(source, R.id.my_concerned_empty_ll, "field 'mEmptyViewLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBaseTopBarView = null;
        target.mRecyclerView = null;
        target.mBottomPromptLl = null;
        target.mScrollView = null;
        target.mRefreshView = null;
        target.mContentViewRl = null;
        target.mEmptyViewLl = null;

        // With the target dropped, any later unbind call fails.
        this.target = null;
    }
}
