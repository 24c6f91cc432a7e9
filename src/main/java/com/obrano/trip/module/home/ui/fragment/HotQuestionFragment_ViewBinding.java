/*
 * Connects three views of a HotQuestionFragment to its fields and detaches them again: the
 * constructor looks each one up by id under the source view, and unbind nulls those fields and
 * drops the target.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class HotQuestionFragment_ViewBinding<T extends HotQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup stops binding with an error that names the quoted field if the id is missing or
    // the view has another type.
    target.checkAllLl = Utils.findRequiredViewAsType(source, R.id.layout_information_check_all_ll, "field 'checkAllLl'", LinearLayout.class);
    target.informationRv = Utils.findRequiredViewAsType(source, R.id.layout_information_rv, "field 'informationRv'", RecyclerView.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_question_tv, "field 'questionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind works; a repeat finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkAllLl = null;
    target.informationRv = null;
    target.questionTv = null;

    this.target = null;
  }
}
