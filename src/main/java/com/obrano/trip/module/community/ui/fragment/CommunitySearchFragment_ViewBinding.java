/*
 * Connects the four views of CommunitySearchFragment's layout to its bound fields, and clears them
 * again. The constructor looks each view up by id, and unbind sets the same fields back to null.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class CommunitySearchFragment_ViewBinding<T extends CommunitySearchFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CommunitySearchFragment_ViewBinding(T target, View source) {
        // Kept so that unbind can reach the same fragment later.
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has another type. The quoted field name is used in that error message.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'searchEt'", EditText.class);
        target.cancelLl = Utils.findRequiredViewAsType(source, R.id.ll_cancle, "field 'cancelLl'", LinearLayout.class);
        target.clearHistoryTv = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'clearHistoryTv'", TextView.class);
        target.searchHistoryRv = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'searchHistoryRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once. A second call fails here, because target was set to null the
        // first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchEt = null;
        target.cancelLl = null;
        target.clearHistoryTv = null;
        target.searchHistoryRv = null;

        // Dropping the reference marks the bindings as cleared.
        this.target = null;
    }
}
