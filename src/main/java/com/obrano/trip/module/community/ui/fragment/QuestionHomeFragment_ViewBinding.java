/*
 * Butter Knife binding for QuestionHomeFragment. The constructor looks up each of the sixteen
 * annotated views in the inflated layout by id and assigns it to the matching package-private
 * field of the fragment; this class sits in the fragment's package so it can reach those fields.
 * Utils.findRequiredViewAsType throws when a view is missing or has a different type, so the
 * layout must contain every id used here. unbind sets all sixteen fields to null and then drops
 * the target.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

public class QuestionHomeFragment_ViewBinding<T extends QuestionHomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used in the error message if the lookup fails.
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        target.quesTitleTv = Utils.findRequiredViewAsType(source, R.id.ques_title_tv, "field 'quesTitleTv'", TextView.class);
        target.answerInfoLl = Utils.findRequiredViewAsType(source, R.id.answer_info_ll, "field 'answerInfoLl'", LinearLayout.class);
        target.ansContentTv = Utils.findRequiredViewAsType(source, R.id.ans_content_tv, "field 'ansContentTv'", TextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
        target.questionNameTv = Utils.findRequiredViewAsType(source, R.id.question_name_tv, "field 'questionNameTv'", TextView.class);
        target.concernNumbersTv = Utils.findRequiredViewAsType(source, R.id.concern_numbers_tv, "field 'concernNumbersTv'", TextView.class);
        target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
        target.questionOperationLl = Utils.findRequiredViewAsType(source, R.id.question_operation_ll, "field 'questionOperationLl'", LinearLayout.class);
        target.concernQuesLl = Utils.findRequiredViewAsType(source, R.id.concern_ques_ll, "field 'concernQuesLl'", LinearLayout.class);
        target.concernTv = Utils.findRequiredViewAsType(source, R.id.concern_tv, "field 'concernTv'", TextView.class);
        target.answerQuesLl = Utils.findRequiredViewAsType(source, R.id.answer_ques_ll, "field 'answerQuesLl'", LinearLayout.class);
        target.answerNumberTv = Utils.findRequiredViewAsType(source, R.id.answer_number_tv, "field 'answerNumberTv'", TextView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
        target.answerRv = Utils.findRequiredViewAsType(source, R.id.answer_rv, "field 'answerRv'", RecyclerView.class);
        target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the fragment's references to the views.
        target.backLl = null;
        target.quesTitleTv = null;
        target.answerInfoLl = null;
        target.ansContentTv = null;
        target.avatarIv = null;
        target.questionNameTv = null;
        target.concernNumbersTv = null;
        target.createTimeTv = null;
        target.questionOperationLl = null;
        target.concernQuesLl = null;
        target.concernTv = null;
        target.answerQuesLl = null;
        target.answerNumberTv = null;
        target.refreshView = null;
        target.answerRv = null;
        target.bottomPromptLl = null;

        this.target = null;
    }
}
