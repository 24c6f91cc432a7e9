/*
 * Binds a DestAdapter row's holder to the image and title views in its layout by id, and releases
 * them on unbind.
 */
package com.obrano.trip.module.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class DestAdapter$CategoryViewHolder_ViewBinding<T extends DestAdapter.CategoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DestAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the row layout lacks this id or holds a view that is
    // not an ImageView.
    target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortIv = null;
    target.titleTv = null;

    this.target = null;
  }
}
