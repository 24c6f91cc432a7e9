/*
 * Looks up each view of a question row by resource id, stores it in the matching field of the
 * given holder, and clears those fields again on unbind. Unbind nulls each field and then the
 * holder reference, so a second call throws an IllegalStateException. The ids used here must exist
 * in the row layout the adapter inflates.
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

public class QuestionTabListAdapter$QuestionsListViewHolder_ViewBinding<T extends QuestionTabListAdapter.QuestionsListViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public QuestionTabListAdapter$QuestionsListViewHolder_ViewBinding(
            T target, View source) {
        this.target = target;

        // Throws if source lacks this id or the view found is not an ImageView. The quoted field
        // name appears in that message.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.questionTv = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'questionTv'", TextView.class);
        target.answerTv = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'answerTv'", TextView.class);
        target.concernTv = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'concernTv'", TextView.class);
        target.concernQuestionTv = Utils.findRequiredViewAsType(source, R.id.tv_concern_question, "field 'concernQuestionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headIv = null;
        target.nameTv = null;
        target.questionTv = null;
        target.answerTv = null;
        target.concernTv = null;
        target.concernQuestionTv = null;

        this.target = null;
    }
}
