/*
 * Looks up each view of an answer row by resource id, stores it in the matching field of the given
 * holder, and clears those fields again on unbind. The constructor fills every field, so unbind
 * can only follow construction. Unbind nulls each field it set and then drops the holder
 * reference, so a second unbind call throws instead of touching a released holder. The fields set
 * here must match both the annotated fields on the holder and the ids in the row layout.
 */
package com.obrano.trip.module.community.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class QuestionHomeAnswerListAdapter$AnswerListViewHolder_ViewBinding<T extends QuestionHomeAnswerListAdapter.AnswerListViewHolder>
        implements Unbinder {
    /**
     * Holder being bound. It is null after unbind, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public QuestionHomeAnswerListAdapter$AnswerListViewHolder_ViewBinding(
            T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class. The quoted field name is used in that error's message.
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'avatarIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
        target.singTv = Utils.findRequiredViewAsType(source, R.id.tv_sing, "field 'singTv'", TextView.class);
        target.answerTv = Utils.findRequiredViewAsType(source, R.id.tv_user_answer, "field 'answerTv'", TextView.class);
        target.replyTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'replyTimeTv'", TextView.class);
        target.likeGrayLl = Utils.findRequiredViewAsType(source, R.id.ll_like_gray, "field 'likeGrayLl'", LinearLayout.class);
        target.likeGrayCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_gray_counts, "field 'likeGrayCountTv'", TextView.class);
        target.likeBlueLl = Utils.findRequiredViewAsType(source, R.id.ll_like_blue, "field 'likeBlueLl'", LinearLayout.class);
        target.likeBlueCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_blue_counts, "field 'likeBlueCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatarIv = null;
        target.userNameTv = null;
        target.singTv = null;
        target.answerTv = null;
        target.replyTimeTv = null;
        target.likeGrayLl = null;
        target.likeGrayCountTv = null;
        target.likeBlueLl = null;
        target.likeBlueCountTv = null;

        this.target = null;
    }
}
