/*
 * Fills the single image field of a CommentListImgAdapter.ViewHolder from the view with id image
 * in the row. unbind clears that field and the target, and calling unbind a second time throws.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class CommentListImgAdapter$ViewHolder_ViewBinding<T extends CommentListImgAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CommentListImgAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field \'mImage\'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already cleared.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mImage = null;
            this.target = null;
        }
    }
}
