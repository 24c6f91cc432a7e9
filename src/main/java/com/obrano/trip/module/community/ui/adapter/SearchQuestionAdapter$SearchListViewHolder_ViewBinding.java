/*
 * Finds the single question text view of a search row by id and stores it in the holder, and
 * clears it again on unbind. Unbind nulls the field and the holder reference, so a second call
 * throws an IllegalStateException.
 */
package com.obrano.trip.module.community.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SearchQuestionAdapter$SearchListViewHolder_ViewBinding<T extends SearchQuestionAdapter.SearchListViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SearchQuestionAdapter$SearchListViewHolder_ViewBinding(
            T target, View source) {
        this.target = target;

        // Throws if the row has no view with this id or that view is not a TextView.
        target.questionTv = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'questionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.questionTv = null;

        this.target = null;
    }
}
