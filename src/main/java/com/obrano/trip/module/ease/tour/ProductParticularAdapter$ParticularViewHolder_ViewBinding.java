/*
 * Wires a ParticularViewHolder's image and title fields to views looked up by id in its inflated
 * row, and clears them on unbind. Unbind nulls both fields and the stored target, so calling it a
 * second time throws IllegalStateException.
 */
package com.obrano.trip.module.ease.tour;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ProductParticularAdapter$ParticularViewHolder_ViewBinding<T extends ProductParticularAdapter.ParticularViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public ProductParticularAdapter$ParticularViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at construction if the row layout has no view with this id or it is of
    // another type, so the layout and the holder's fields must change together; the quoted field
    // name labels that failure.
    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", ImageView.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listImg = null;
    target.listTitle = null;

    this.target = null;
  }
}
