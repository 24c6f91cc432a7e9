/*
 * Fills TopicDetailFragment's view fields from the inflated layout by id and clears them again on
 * unbind. Utils.findRequiredViewAsType throws when an id is missing or the view has another type,
 * so the layout must contain all nine views. unbind nulls the same fields and then the target, so
 * a second call fails.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class TopicDetailFragment_ViewBinding<T extends TopicDetailFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public TopicDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
    target.topicDetailRv = Utils.findRequiredViewAsType(source, R.id.topic_detail_rv, "field 'topicDetailRv'", RecyclerView.class);
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.questionCountTv = Utils.findRequiredViewAsType(source, R.id.question_count_tv, "field 'questionCountTv'", TextView.class);
    target.topicDetailRl = Utils.findRequiredViewAsType(source, R.id.topic_detail_rl, "field 'topicDetailRl'", RelativeLayout.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.content_view_rl, "field 'contentViewRl'", RelativeLayout.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    target.concernTv = Utils.findRequiredViewAsType(source, R.id.concern_tv, "field 'concernTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field drops the fragment's references to the views of this layout.
    target.baseTopBarView = null;
    target.refreshView = null;
    target.topicDetailRv = null;
    target.detailTitleTv = null;
    target.questionCountTv = null;
    target.topicDetailRl = null;
    target.contentViewRl = null;
    target.emptyViewLl = null;
    target.concernTv = null;

    this.target = null;
  }
}
