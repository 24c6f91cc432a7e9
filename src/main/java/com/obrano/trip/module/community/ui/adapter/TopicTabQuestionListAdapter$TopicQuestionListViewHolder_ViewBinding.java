/*
 * Connects the question row holder to its layout: the constructor looks up question_item_tv in the
 * row view and stores it in the holder's field, and unbind later clears that field and the stored
 * target.
 */
package com.obrano.trip.module.community.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.obrano.trip.R;

public class TopicTabQuestionListAdapter$TopicQuestionListViewHolder_ViewBinding<T extends TopicTabQuestionListAdapter.TopicQuestionListViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public TopicTabQuestionListAdapter$TopicQuestionListViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.questionItemTv = Utils.findRequiredViewAsType(source, R.id.question_item_tv, "field 'questionItemTv'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.questionItemTv = null;
         this.target = null;
      }
   }
}
