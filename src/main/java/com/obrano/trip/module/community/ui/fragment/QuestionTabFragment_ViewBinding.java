/*
 * Connects the five annotated view fields of QuestionTabFragment to their views by id when
 * constructed, and clears them again on unbind.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

public class QuestionTabFragment_ViewBinding<T extends QuestionTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
    target.questionsResultRv = Utils.findRequiredViewAsType(source, R.id.questions_result_rv, "field 'questionsResultRv'", RecyclerView.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.content_view_rl, "field 'contentViewRl'", RelativeLayout.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshView = null;
    target.questionsResultRv = null;
    target.contentViewRl = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    this.target = null;
  }
}
