/*
 * Assigns a CarViewHolder's image, title, summary text and rating bar from its row view by id, and
 * nulls them on unbind. The target is held until unbind, after which a second unbind throws
 * IllegalStateException.
 */
package com.obrano.trip.module.ease.vehicle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class CarAdapter$CarViewHolder_ViewBinding<T extends CarAdapter.CarViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarAdapter$CarViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here fails at construction if the car row layout lacks the id or holds a view
    // of another type, so the layout and the holder's fields must change together.
    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", ImageView.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
    target.listResour = Utils.findRequiredViewAsType(source, R.id.list_resour, "field 'listResour'", TextView.class);
    target.materBar = Utils.findRequiredViewAsType(source, R.id.mater_bar, "field 'materBar'", MaterialRatingBar.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listImg = null;
    target.listTitle = null;
    target.listResour = null;
    target.materBar = null;

    this.target = null;
  }
}
