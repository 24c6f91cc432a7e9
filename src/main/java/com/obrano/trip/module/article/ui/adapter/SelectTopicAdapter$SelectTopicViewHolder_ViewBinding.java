/*
 * Binds the logo and title views of a SelectTopicAdapter row holder from its item view and
 * releases them again. Each view is found by id and checked against its type, RoundCornerImageView
 * for the logo. unbind nulls both fields and the target.
 */
package com.obrano.trip.module.article.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.helper.image.RoundCornerImageView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SelectTopicAdapter$SelectTopicViewHolder_ViewBinding<T extends SelectTopicAdapter.SelectTopicViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SelectTopicAdapter$SelectTopicViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", RoundCornerImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a repeated call throws
        // IllegalStateException.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.logoIv = null;
            target.titleTv = null;
            this.target = null;
        }
    }
}
