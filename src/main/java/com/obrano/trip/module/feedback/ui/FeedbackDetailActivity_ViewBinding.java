/*
 * Binds the detail screen's views to the activity's fields. The constructor finds the top bar, the
 * title and description texts, and the container and grid for audio and for image attachments in
 * the source view, then stores each one on the target. ButterKnife throws if any id is absent or
 * has another type.
 */
package com.obrano.trip.module.feedback.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class FeedbackDetailActivity_ViewBinding<T extends FeedbackDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FeedbackDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.audioLl = Utils.findRequiredViewAsType(source, R.id.audio_ll, "field 'audioLl'", LinearLayout.class);
        target.audioRv = Utils.findRequiredViewAsType(source, R.id.audio_rv, "field 'audioRv'", RecyclerView.class);
        target.imageLl = Utils.findRequiredViewAsType(source, R.id.image_ll, "field 'imageLl'", LinearLayout.class);
        target.imageRv = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'imageRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // target is null only after an earlier unbind. The check makes a second call throw instead
        // of doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing every field and then the target keeps the binding from holding the activity's
        // views after unbind.
        t.baseTopBarView = null;
        t.titleTv = null;
        t.descTv = null;
        t.audioLl = null;
        t.audioRv = null;
        t.imageLl = null;
        t.imageRv = null;
        this.target = null;
    }
}
