/*
 * Finds the avatar, name, title, answer-count and follower-count views of a topic row by id and
 * stores them in the holder, and clears them on unbind. A second unbind throws because the holder
 * reference is cleared after the fields. Field names here, including their spelling, must match
 * those declared on the holder.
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

public class TopicDetailAdapter$TopicDetailListViewHolder_ViewBinding<T extends TopicDetailAdapter.TopicDetailListViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public TopicDetailAdapter$TopicDetailListViewHolder_ViewBinding(
            T target, View source) {
        this.target = target;

        // Throws if source lacks this id or the view found is not an ImageView. The quoted field
        // name goes into that message.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.questionTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'questionTitleTv'", TextView.class);
        target.anwserTv = Utils.findRequiredViewAsType(source, R.id.tv_anwser, "field 'anwserTv'", TextView.class);
        target.concernTv = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'concernTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headIv = null;
        target.nameTv = null;
        target.questionTitleTv = null;
        target.anwserTv = null;
        target.concernTv = null;

        this.target = null;
    }
}
