/*
 * Connects the seven views of ConcernTabFragment's layout to its bound fields, and clears them
 * again. The constructor looks each view up by id and assigns it to the fragment. unbind sets the
 * same fields back to null and works only once.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ConcernTabFragment_ViewBinding<T extends ConcernTabFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ConcernTabFragment_ViewBinding(T target, View source) {
        // Kept so that unbind can clear the same fragment's fields later.
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has another type. The quoted field name appears in that error message.
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
        target.concernResultRv = Utils.findRequiredViewAsType(source, R.id.rv_concern_result, "field 'concernResultRv'", RecyclerView.class);
        target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.rl_content_view, "field 'contentViewRl'", RelativeLayout.class);
        target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'emptyViewLl'", LinearLayout.class);
        target.loginLl = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'loginLl'", LinearLayout.class);
        target.loginTv = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'loginTv'", TextView.class);
        target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom_prompt, "field 'bottomPromptLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshView = null;
        target.concernResultRv = null;
        target.contentViewRl = null;
        target.emptyViewLl = null;
        target.loginLl = null;
        target.loginTv = null;
        target.bottomPromptLl = null;

        // Dropping the reference is what makes a repeated unbind throw.
        this.target = null;
    }
}
