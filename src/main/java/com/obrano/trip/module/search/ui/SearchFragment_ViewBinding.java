/*
 * Fills the eight view fields of a SearchFragment from its inflated layout and clears them on
 * unbind. Two fields are looked up as plain Views; the other six are also cast to their declared
 * widget types. unbind sets all eight to null and then drops the target, so a second call throws.
 */
package com.obrano.trip.module.search.ui;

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

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the id is not found; no cast is
        // needed because these two fields are declared as View.
        target.backView = Utils.findRequiredView(source, R.id.back_view, "field 'backView'");
        target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
        // The typed lookups also throw if the view found has a different class than the one given.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.searchHotHistoryLl = Utils.findRequiredViewAsType(source, R.id.search_hot_history_ll, "field 'searchHotHistoryLl'", LinearLayout.class);
        target.hotSearchRv = Utils.findRequiredViewAsType(source, R.id.hot_search_rv, "field 'hotSearchRv'", RecyclerView.class);
        target.hotSearchEmptyTv = Utils.findRequiredViewAsType(source, R.id.hot_search_empty_tv, "field 'hotSearchEmptyTv'", TextView.class);
        target.searchHistoryClearTv = Utils.findRequiredViewAsType(source, R.id.search_history_clear_tv, "field 'searchHistoryClearTv'", TextView.class);
        target.searchHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'searchHistoryRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against releasing the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backView = null;
        target.searchView = null;
        target.searchEt = null;
        target.searchHotHistoryLl = null;
        target.hotSearchRv = null;
        target.hotSearchEmptyTv = null;
        target.searchHistoryClearTv = null;
        target.searchHistoryRv = null;

        this.target = null;
    }
}
