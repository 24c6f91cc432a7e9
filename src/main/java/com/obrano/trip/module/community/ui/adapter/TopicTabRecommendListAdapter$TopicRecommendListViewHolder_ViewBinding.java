/*
 * Connects the recommended-topic row holder to its layout: the constructor finds the title,
 * question-count and concern text views by id and assigns them to the holder, and unbind clears
 * all three fields and the stored target.
 */
package com.obrano.trip.module.community.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.obrano.trip.R;

public class TopicTabRecommendListAdapter$TopicRecommendListViewHolder_ViewBinding<T extends TopicTabRecommendListAdapter.TopicRecommendListViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public TopicTabRecommendListAdapter$TopicRecommendListViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.topicTitleTv = Utils.findRequiredViewAsType(source, R.id.topic_title_tv, "field 'topicTitleTv'", TextView.class);
      target.questionCountTv = Utils.findRequiredViewAsType(source, R.id.question_count_tv, "field 'questionCountTv'", TextView.class);
      target.concernTv = Utils.findRequiredViewAsType(source, R.id.concern_tv, "field 'concernTv'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // Clearing target to null marks the binding as released, so calling unbind a second time
      // throws IllegalStateException.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.topicTitleTv = null;
         target.questionCountTv = null;
         target.concernTv = null;
         this.target = null;
      }
   }
}
