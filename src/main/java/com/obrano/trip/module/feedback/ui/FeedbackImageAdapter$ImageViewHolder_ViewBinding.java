/*
 * Binds an image row holder to its one ImageView, which it finds by id in the row view. unbind
 * clears that field and the target.
 */
package com.obrano.trip.module.feedback.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class FeedbackImageAdapter$ImageViewHolder_ViewBinding<T extends FeedbackImageAdapter.ImageViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FeedbackImageAdapter$ImageViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Once the target is cleared, a second unbind throws instead of doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.imageIv = null;
        this.target = null;
    }
}
