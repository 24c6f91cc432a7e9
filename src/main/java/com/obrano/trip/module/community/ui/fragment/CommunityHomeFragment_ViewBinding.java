package com.obrano.trip.module.community.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Binds all thirteen views of the home layout by id. Each lookup throws if its id is missing from
 * the layout.
 */
public class CommunityHomeFragment_ViewBinding<T extends CommunityHomeFragment> implements Unbinder {
   protected T target;

   @UiThread
   public CommunityHomeFragment_ViewBinding(T target, View source) {
      this.target = target;
      target.backLl = Utils.findRequiredViewAsType(source, 2131296334, "field 'backLl'", LinearLayout.class);
      target.searchLl = Utils.findRequiredViewAsType(source, 2131296427, "field 'searchLl'", LinearLayout.class);
      target.questionLl = Utils.findRequiredViewAsType(source, 2131296962, "field 'questionLl'", LinearLayout.class);
      target.quesAnswerLl = Utils.findRequiredViewAsType(source, 2131296957, "field 'quesAnswerLl'", LinearLayout.class);
      target.quesAnswerBtn = Utils.findRequiredViewAsType(source, 2131296956, "field 'quesAnswerBtn'", TextView.class);
      // The three underline views are bound as plain Views with no type check. Every other field
      // must match its stated type or the lookup throws.
      target.qaBottomV = Utils.findRequiredView(source, 2131296953, "field 'qaBottomV'");
      target.topicLl = Utils.findRequiredViewAsType(source, 2131297233, "field 'topicLl'", LinearLayout.class);
      target.topicBtn = Utils.findRequiredViewAsType(source, 2131297229, "field 'topicBtn'", TextView.class);
      target.tBottomV = Utils.findRequiredView(source, 2131297183, "field 'tBottomV'");
      target.concernLl = Utils.findRequiredViewAsType(source, 2131296431, "field 'concernLl'", LinearLayout.class);
      target.concernBtn = Utils.findRequiredViewAsType(source, 2131296430, "field 'concernBtn'", TextView.class);
      target.cBottomV = Utils.findRequiredView(source, 2131296388, "field 'cBottomV'");
      target.contentContainer = Utils.findRequiredViewAsType(source, 2131296443, "field 'contentContainer'", ViewPager.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // unbind clears every bound field and the target. A second call throws.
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
