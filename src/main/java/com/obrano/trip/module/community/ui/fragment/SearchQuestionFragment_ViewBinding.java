/*
 * Connects SearchQuestionFragment's five view fields to views looked up by id in the inflated
 * layout, then clears them again on unbind. The constructor must run before the fragment touches
 * those fields, and unbind can succeed only once for each binding.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SearchQuestionFragment_ViewBinding<T extends SearchQuestionFragment> implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    protected T target;

    @UiThread
    public SearchQuestionFragment_ViewBinding(T target, View source) {
        this.target = target;


        target.refreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'refreshView'", XRefreshView.class);
        target.questionsResultRv = Utils.findRequiredViewAsType(source, R.id.rv_questions_search_result, "field 'questionsResultRv'", RecyclerView.class);
        target.contentViewRl = Utils.findRequiredViewAsType(source,R.id.rl_search_content,"field 'contentViewRl'",RelativeLayout.class);
        target.emptyViewLl = Utils.findRequiredViewAsType(source,R.id.ll_search_empty,"field 'emptyViewLl'",LinearLayout.class);
        target.bottomPromptLl = Utils.findRequiredViewAsType(source,R.id.ll_loading_content_view,"field 'bottomPromptLl'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.refreshView = null;
        target.questionsResultRv = null;
        target.contentViewRl = null;
        target.emptyViewLl = null;
        target.bottomPromptLl = null;

        // Dropping the reference lets the fragment be collected and lets the check above detect a
        // repeated unbind.
        this.target = null;
    }

}
