/*
 * Connects the eight annotated views of SearchHomeFragment to their fields by id when constructed,
 * and clears them again on unbind.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

public class SearchHomeFragment_ViewBinding<T extends SearchHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.quesAnswerLl = Utils.findRequiredViewAsType(source, R.id.ques_answer_ll, "field 'quesAnswerLl'", LinearLayout.class);
    target.quesAnswerBtn = Utils.findRequiredViewAsType(source, R.id.ques_answer_btn, "field 'quesAnswerBtn'", TextView.class);
    target.qaBottomV = Utils.findRequiredView(source, R.id.qa_bottom_v, "field 'qaBottomV'");
    target.topicLl = Utils.findRequiredViewAsType(source, R.id.topic_ll, "field 'topicLl'", LinearLayout.class);
    target.topicBtn = Utils.findRequiredViewAsType(source, R.id.topic_btn, "field 'topicBtn'", TextView.class);
    target.tBottomV = Utils.findRequiredView(source, R.id.t_bottom_v, "field 'tBottomV'");
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target after clearing every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eight fields are set to null so that the fragment holds no references to the views once
    // it is unbound.
    target.baseTopBarView = null;
    target.quesAnswerLl = null;
    target.quesAnswerBtn = null;
    target.qaBottomV = null;
    target.topicLl = null;
    target.topicBtn = null;
    target.tBottomV = null;
    target.contentContainer = null;

    this.target = null;
  }
}
