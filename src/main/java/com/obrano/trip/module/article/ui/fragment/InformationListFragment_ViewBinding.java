/*
 * Binds InformationListFragment's top bar, content container, XRefreshView, RecyclerView, empty
 * view and bottom prompt from its root view. Each view is looked up by id with a type check, and a
 * missing or mistyped view fails during construction rather than later in postInitialization. The
 * fragment's code relies on all six being set before postInitialization runs. unbind nulls all six
 * fields and clears the target, so any later use of those views in the fragment finds null.
 * Calling unbind twice throws IllegalStateException.
 */
package com.obrano.trip.module.article.ui.fragment;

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

public class InformationListFragment_ViewBinding<T extends InformationListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public InformationListFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'baseTopBarView'", BaseTopBarView.class);
        target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.rl_content_view, "field 'contentViewRl'", RelativeLayout.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
        target.infoListRv = Utils.findRequiredViewAsType(source, R.id.info_list_rv, "field 'infoListRv'", RecyclerView.class);
        target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'emptyViewLl'", LinearLayout.class);
        target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Null here means the bindings were already released by an earlier unbind.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.baseTopBarView = null;
            target.contentViewRl = null;
            target.refreshView = null;
            target.infoListRv = null;
            target.emptyViewLl = null;
            target.bottomPromptLl = null;
            this.target = null;
        }
    }
}
