/*
 * Fills the five view fields of a ConcernListViewHolder from its row view and clears them on
 * unbind. Each lookup fails with the quoted field name if the id is missing or of another type;
 * after the first unbind the target is null, so a second call throws IllegalStateException.
 */
package com.obrano.trip.module.community.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ConcernTabListAdapter$ConcernListViewHolder_ViewBinding<T extends ConcernTabListAdapter.ConcernListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ConcernTabListAdapter$ConcernListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups search only within source, the row view the holder passes in.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.questionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'questionTv'", TextView.class);
        target.anwserTv = Utils.findRequiredViewAsType(source, R.id.anwser_tv, "field 'anwserTv'", TextView.class);
        target.concernTv = Utils.findRequiredViewAsType(source, R.id.concern_tv, "field 'concernTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headIv = null;
        target.nameTv = null;
        target.questionTv = null;
        target.anwserTv = null;
        target.concernTv = null;

        this.target = null;
    }
}
