/*
 * Wires the ten view fields of a HotSellAdapter.HotSellViewHolder to the views inside its item
 * layout, and clears them again. The constructor looks up each id under source and stores the
 * typed view straight into the holder's field. It keeps the holder so that unbind can later set
 * each of those fields back to null. Construction comes first, and unbind may run only once per
 * instance.
 */
package com.obrano.trip.module.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HotSellAdapter$HotSellViewHolder_ViewBinding<T extends HotSellAdapter.HotSellViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is null once unbind has run, which is how a second
   * unbind is detected and rejected.
   */
  protected T target;

  @UiThread
  public HotSellAdapter$HotSellViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class. The layout therefore has to contain all ten ids.
    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", ImageView.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
    target.listDesc = Utils.findRequiredViewAsType(source, R.id.list_desc, "field 'listDesc'", TextView.class);
    target.listPrice = Utils.findRequiredViewAsType(source, R.id.list_price, "field 'listPrice'", TextView.class);
    target.listDistance = Utils.findRequiredViewAsType(source, R.id.list_distance, "field 'listDistance'", TextView.class);
    target.buyIv = Utils.findRequiredViewAsType(source, R.id.buy_iv, "field 'buyIv'", ImageView.class);
    target.labelIv = Utils.findRequiredViewAsType(source, R.id.label_iv, "field 'labelIv'", ImageView.class);
    target.listLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'listLl'", LinearLayout.class);
    target.listScoreLl = Utils.findRequiredViewAsType(source, R.id.list_score_ll, "field 'listScoreLl'", LinearLayout.class);
    target.materBar = Utils.findRequiredViewAsType(source, R.id.mater_bar, "field 'materBar'", MaterialRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listImg = null;
    target.listTitle = null;
    target.listDesc = null;
    target.listPrice = null;
    target.listDistance = null;
    target.buyIv = null;
    target.labelIv = null;
    target.listLl = null;
    target.listScoreLl = null;
    target.materBar = null;

    this.target = null;
  }
}
