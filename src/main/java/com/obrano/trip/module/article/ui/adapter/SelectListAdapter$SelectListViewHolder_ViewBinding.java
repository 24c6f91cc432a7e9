/*
 * Binds the three views of a SelectListAdapter row holder from its item view and later releases
 * them. The constructor finds each view by id and checks its type, and it fails if a view is
 * missing. It writes the results straight into the holder's package-visible fields. unbind nulls
 * those same fields and drops the stored target.
 */
package com.obrano.trip.module.article.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SelectListAdapter$SelectListViewHolder_ViewBinding<T extends SelectListAdapter.SelectListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SelectListAdapter$SelectListViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", ImageView.class);
        target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared on the first unbind, so a second call finds null and throws
        // instead of silently doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.titleTv = null;
            target.logoIv = null;
            target.descriptionTv = null;
            this.target = null;
        }
    }
}
