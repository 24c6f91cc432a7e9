/*
 * Binds a feedback list row holder to its row view by looking up the title and creation-time text
 * views by id, and unbind clears both fields again so the holder keeps no view references.
 */
package com.obrano.trip.module.feedback.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class FeedbackListAdapter$FeedbackListViewHolder_ViewBinding<T extends FeedbackListAdapter.FeedbackListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackListAdapter$FeedbackListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.createTimeTv = null;

    this.target = null;
  }
}
