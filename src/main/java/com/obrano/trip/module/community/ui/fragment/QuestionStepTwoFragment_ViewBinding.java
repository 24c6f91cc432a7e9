/*
 * Assigns the eight view fields of QuestionStepTwoFragment from an inflated view and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type. unbind
 * nulls every field and then its own target, so a second unbind throws IllegalStateException.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class QuestionStepTwoFragment_ViewBinding<T extends QuestionStepTwoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionStepTwoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and carries the field name for its failure message, so a missing id
    // fails here, during construction.
    target.backLl = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'backLl'", LinearLayout.class);
    target.completeLl = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'completeLl'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'searchIv'", ImageView.class);
    target.selectedTopicLl = Utils.findRequiredViewAsType(source, R.id.ll_select_topic, "field 'selectedTopicLl'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'flowLayout'", TagFlowLayout.class);
    target.recommendTopicLl = Utils.findRequiredViewAsType(source, R.id.ll_recommend_topic, "field 'recommendTopicLl'", LinearLayout.class);
    target.recommendTopicRv = Utils.findRequiredViewAsType(source, R.id.rv_recommend_topic, "field 'recommendTopicRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.completeLl = null;
    target.searchEt = null;
    target.searchIv = null;
    target.selectedTopicLl = null;
    target.flowLayout = null;
    target.recommendTopicLl = null;
    target.recommendTopicRv = null;

    this.target = null;
  }
}
