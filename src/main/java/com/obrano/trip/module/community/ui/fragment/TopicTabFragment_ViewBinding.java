/*
 * Fills TopicTabFragment's six view fields from the inflated layout by id and nulls them on
 * unbind. Utils.findRequiredViewAsType throws when an id is missing or the view has the wrong
 * type, so the layout must contain all six.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class TopicTabFragment_ViewBinding<T extends TopicTabFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  protected T target;

  @UiThread
  public TopicTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
    target.topFiveRv = Utils.findRequiredViewAsType(source, R.id.top_five_rv, "field 'topFiveRv'", RecyclerView.class);
    target.topicEntryRv = Utils.findRequiredViewAsType(source, R.id.topic_entry_rv, "field 'topicEntryRv'", RecyclerView.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.content_view_rl, "field 'contentViewRl'", RelativeLayout.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to the views of this layout.
    target.refreshView = null;
    target.topFiveRv = null;
    target.topicEntryRv = null;
    target.contentViewRl = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    this.target = null;
  }
}
