/*
 * Binds the title TextView of a hot-keyword cell holder by resource id and releases it on unbind,
 * which nulls the field and its own target.
 */
package com.obrano.trip.module.search.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class SearchHotListAdapter$SearchHotListViewHolder_ViewBinding<T extends SearchHotListAdapter.SearchHotListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchHotListAdapter$SearchHotListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.label_name_title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;

        this.target = null;
    }
}
