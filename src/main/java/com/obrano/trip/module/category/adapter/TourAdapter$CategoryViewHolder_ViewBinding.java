/*
 * Assigns the sort_iv and title_tv views of a TourAdapter row to the holder's fields, failing if
 * either is missing, and nulls them again on unbind. The target field stays set only while the
 * binding is live.
 */
package com.obrano.trip.module.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class TourAdapter$CategoryViewHolder_ViewBinding<T extends TourAdapter.CategoryViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TourAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Once target has been cleared, a further unbind is rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sortIv = null;
        target.titleTv = null;

        this.target = null;
    }
}
