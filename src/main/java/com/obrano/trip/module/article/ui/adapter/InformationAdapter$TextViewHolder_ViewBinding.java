/*
 * Binds the single title TextView of InformationAdapter.TextViewHolder to the view with id
 * info_title_tv under the item view. unbind sets it back to null. The target is held until unbind,
 * and a second unbind throws IllegalStateException because the target is already null.
 */
package com.obrano.trip.module.article.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obrano.trip.R;

public class InformationAdapter$TextViewHolder_ViewBinding<T extends InformationAdapter.TextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InformationAdapter$TextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'titleTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;

    this.target = null;
  }
}
