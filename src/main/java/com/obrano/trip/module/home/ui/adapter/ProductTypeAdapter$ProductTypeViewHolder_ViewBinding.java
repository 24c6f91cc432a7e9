/*
 * Binds the three view fields of a ProductTypeAdapter.ProductTypeViewHolder to views of its item
 * layout. unbind nulls them and throws if it is repeated.
 */
package com.obrano.trip.module.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ProductTypeAdapter$ProductTypeViewHolder_ViewBinding<T extends ProductTypeAdapter.ProductTypeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductTypeAdapter$ProductTypeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This field is a plain View, so the lookup only requires the id to exist and does no class
    // check. The other two lookups also check for ImageView and TextView.
    target.proTypeItemLl = Utils.findRequiredView(source, R.id.pro_type_item_ll, "field 'proTypeItemLl'");
    target.proTypeIv = Utils.findRequiredViewAsType(source, R.id.pro_type_iv, "field 'proTypeIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proTypeItemLl = null;
    target.proTypeIv = null;
    target.titleTv = null;

    this.target = null;
  }
}
