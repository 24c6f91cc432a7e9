/*
 * Binds the keyword TextView of a history row holder by resource id and releases it on unbind,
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

public class SearchHistoryListAdapter$SearchHistoryListViewHolder_ViewBinding<T extends SearchHistoryListAdapter.SearchHistoryListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchHistoryListAdapter$SearchHistoryListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.keyWord = Utils.findRequiredViewAsType(source, R.id.recommended_item, "field 'keyWord'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.keyWord = null;

        this.target = null;
    }
}
