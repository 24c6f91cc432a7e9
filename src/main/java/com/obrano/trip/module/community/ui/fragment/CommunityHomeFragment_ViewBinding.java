/*
 * Binds the thirteen views of CommunityHomeFragment by id when constructed and releases them in
 * unbind. The pager, tab labels and container layouts are looked up with a type check against
 * their declared classes. The three bottom indicator views are fetched as plain View, which
 * matches their field type. unbind sets every one of the thirteen fields and the stored target
 * back to null.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.obrano.trip.R;

public class CommunityHomeFragment_ViewBinding<T extends CommunityHomeFragment> implements Unbinder {
   protected T target;

   @UiThread
   public CommunityHomeFragment_ViewBinding(T target, View source) {
      // The target is kept so unbind knows which fragment's fields to clear.
      this.target = target;
      target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
      target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
      target.questionLl = Utils.findRequiredViewAsType(source, R.id.question_ll, "field 'questionLl'", LinearLayout.class);
      target.quesAnswerLl = Utils.findRequiredViewAsType(source, R.id.ques_answer_ll, "field 'quesAnswerLl'", LinearLayout.class);
      target.quesAnswerBtn = Utils.findRequiredViewAsType(source, R.id.ques_answer_btn, "field 'quesAnswerBtn'", TextView.class);
      target.qaBottomV = Utils.findRequiredView(source, R.id.qa_bottom_v, "field 'qaBottomV'");
      target.topicLl = Utils.findRequiredViewAsType(source, R.id.topic_ll, "field 'topicLl'", LinearLayout.class);
      target.topicBtn = Utils.findRequiredViewAsType(source, R.id.topic_btn, "field 'topicBtn'", TextView.class);
      target.tBottomV = Utils.findRequiredView(source, R.id.t_bottom_v, "field 'tBottomV'");
      target.concernLl = Utils.findRequiredViewAsType(source, R.id.concern_ll, "field 'concernLl'", LinearLayout.class);
      target.concernBtn = Utils.findRequiredViewAsType(source, R.id.concern_btn, "field 'concernBtn'", TextView.class);
      target.cBottomV = Utils.findRequiredView(source, R.id.c_bottom_v, "field 'cBottomV'");
      // The ViewPager lookup comes last; if an earlier id cannot be found in the layout, that
      // lookup fails before the later fields are assigned.
      target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ViewPager.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws rather than clearing the fields twice.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.backLl = null;
         target.searchLl = null;
         target.questionLl = null;
         target.quesAnswerLl = null;
         target.quesAnswerBtn = null;
         target.qaBottomV = null;
         target.topicLl = null;
         target.topicBtn = null;
         target.tBottomV = null;
         target.concernLl = null;
         target.concernBtn = null;
         target.cBottomV = null;
         target.contentContainer = null;
         this.target = null;
      }
   }
}
