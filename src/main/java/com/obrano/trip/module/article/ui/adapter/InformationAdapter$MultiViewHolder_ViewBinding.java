/*
 * Binds the title and description TextViews of InformationAdapter.MultiViewHolder to the views
 * with the matching ids under the item view. findRequiredViewAsType looks up each id and casts the
 * result to TextView. unbind clears both references and then the target itself. A second unbind
 * call therefore finds the target null and throws IllegalStateException.
 */
package com.obrano.trip.module.article.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obrano.trip.R;

public class InformationAdapter$MultiViewHolder_ViewBinding<T extends InformationAdapter.MultiViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InformationAdapter$MultiViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.info_desc_tv, "field 'descTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.descTv = null;

    this.target = null;
  }
}
