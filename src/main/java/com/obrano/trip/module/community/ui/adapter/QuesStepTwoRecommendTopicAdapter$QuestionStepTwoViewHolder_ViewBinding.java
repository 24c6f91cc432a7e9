/*
 * Fills the three TextView fields of a QuestionStepTwoViewHolder from its row view and clears them
 * on unbind. A missing or mistyped id fails with the quoted field name; unbind nulls every field
 * and the target, and calling it again throws IllegalStateException.
 */
package com.obrano.trip.module.community.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class QuesStepTwoRecommendTopicAdapter$QuestionStepTwoViewHolder_ViewBinding<T extends QuesStepTwoRecommendTopicAdapter.QuestionStepTwoViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QuesStepTwoRecommendTopicAdapter$QuestionStepTwoViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Only views inside source are searched.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.answerCountTv = Utils.findRequiredViewAsType(source, R.id.answer_count_tv, "field 'answerCountTv'", TextView.class);
        target.concernTv = Utils.findRequiredViewAsType(source, R.id.concern_tv, "field 'concernTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.answerCountTv = null;
        target.concernTv = null;

        this.target = null;
    }
}
