/*
 * Connects the four fields of InformationListAdapter.InfoListViewHolder to the views with the
 * matching ids under the item view. The fields are the title, logo image, description and creation
 * time; the logo is cast to ImageView and the rest to TextView. unbind nulls all four fields and
 * then its own target, so calling it a second time throws IllegalStateException.
 */
package com.obrano.trip.module.article.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obrano.trip.R;

public class InformationListAdapter$InfoListViewHolder_ViewBinding<T extends InformationListAdapter.InfoListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InformationListAdapter$InfoListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'titleTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.info_logo_iv, "field 'logoIv'", ImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.info_desc_tv, "field 'descTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.info_create_time_tv, "field 'createTimeTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.logoIv = null;
    target.descTv = null;
    target.createTimeTv = null;

    this.target = null;
  }
}
