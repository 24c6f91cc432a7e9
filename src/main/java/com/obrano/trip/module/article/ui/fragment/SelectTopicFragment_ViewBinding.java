/*
 * Connects SelectTopicFragment's one RecyclerView field to the view with the matching id, failing
 * with the field's name if that view is missing or of another type. unbind sets the field to null,
 * and a second call throws.
 */
package com.obrano.trip.module.article.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SelectTopicFragment_ViewBinding<T extends SelectTopicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectTopicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.selectTopicRv = Utils.findRequiredViewAsType(source, R.id.selectTopicRv, "field 'selectTopicRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectTopicRv = null;

    this.target = null;
  }
}
