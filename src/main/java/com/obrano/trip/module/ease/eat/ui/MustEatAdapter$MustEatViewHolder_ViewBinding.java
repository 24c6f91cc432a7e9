/*
 * Connects the must-eat row holder to its five views and releases them again. The constructor
 * looks up each id in the row view and assigns the cast view to the holder's field. unbind nulls
 * those fields and drops the target, so a second unbind throws.
 */
package com.obrano.trip.module.ease.eat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class MustEatAdapter$MustEatViewHolder_ViewBinding<T extends MustEatAdapter.MustEatViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MustEatAdapter$MustEatViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not an ImageView. The quoted
    // text names the field in that error.
    target.coverUrlIv = Utils.findRequiredViewAsType(source, R.id.cover_url_iv, "field 'coverUrlIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.recNumTv = Utils.findRequiredViewAsType(source, R.id.rec_num_tv, "field 'recNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once, and a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coverUrlIv = null;
    target.titleTv = null;
    target.unitPriceTv = null;
    target.unitTv = null;
    target.recNumTv = null;

    // Dropping the target is what makes a later unbind hit the check above.
    this.target = null;
  }
}
