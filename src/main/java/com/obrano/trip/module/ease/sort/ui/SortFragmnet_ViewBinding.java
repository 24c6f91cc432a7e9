/*
 * Binds and releases the four layout views of a SortFragmnet. The constructor looks each one up by
 * id in the source view and assigns it to the matching field, and unbind clears those fields so
 * the fragment no longer refers to its views.
 */
package com.obrano.trip.module.ease.sort.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import com.obrano.trip.R;

public class SortFragmnet_ViewBinding<T extends SortFragmnet> implements Unbinder {
    protected T target;

    @UiThread
    public SortFragmnet_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has a different type.
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        target.searchLl = Utils.findRequiredViewAsType(source, R.id.sort_search_ll, "field 'searchLl'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'titleTv'", TextView.class);
        target.sort_rv = Utils.findRequiredViewAsType(source, R.id.sort_rv, "field 'sort_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLl = null;
        target.searchLl = null;
        target.titleTv = null;
        target.sort_rv = null;

        this.target = null;
    }
}
