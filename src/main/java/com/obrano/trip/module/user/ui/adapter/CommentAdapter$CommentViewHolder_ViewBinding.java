/*
 * Fills a CommentViewHolder's three text fields from a row view, looking up each required view by
 * id with a type check, and unbind sets them to null. A second unbind throws IllegalStateException
 * because target is already cleared.
 */
package com.obrano.trip.module.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class CommentAdapter$CommentViewHolder_ViewBinding<T extends CommentAdapter.CommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentAdapter$CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.createTimeTv = null;
    target.titleTv = null;
    target.contentTv = null;

    this.target = null;
  }
}
