/*
 * Fills every view field of a product list row holder by looking up each view by id in the row
 * view and casting it to the field's type, and clears those fields again on unbind. The
 * constructor must run first. After that, unbind may be called once: it nulls every field and
 * drops the holder reference, so a second call finds no holder and throws.
 */
package com.obrano.trip.module.ease.base.level.three.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class Level3lProductListAdapter$ProductListViewHolder_ViewBinding<T extends Level3lProductListAdapter.ProductListViewHolder> implements Unbinder {
  /**
   * Holds the row holder whose fields were filled; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public Level3lProductListAdapter$ProductListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is not in the source view or has
    // the wrong type, and it puts the quoted field description in the error message.
    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", ImageView.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
    target.listResour = Utils.findRequiredViewAsType(source, R.id.list_resour, "field 'listResour'", TextView.class);
    target.listPrice = Utils.findRequiredViewAsType(source, R.id.list_price, "field 'listPrice'", TextView.class);
    target.listDistance = Utils.findRequiredViewAsType(source, R.id.list_distance, "field 'listDistance'", TextView.class);
    target.listMonthlySales = Utils.findRequiredViewAsType(source, R.id.list_monthly_sales, "field 'listMonthlySales'", TextView.class);
    target.listLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'listLl'", LinearLayout.class);
    target.list_scoreLl = Utils.findRequiredViewAsType(source, R.id.list_scoreLl, "field 'list_scoreLl'", LinearLayout.class);
    target.buyIv = Utils.findRequiredViewAsType(source, R.id.buyIv, "field 'buyIv'", ImageView.class);
    target.labelIv = Utils.findRequiredViewAsType(source, R.id.labelIv, "field 'labelIv'", ImageView.class);
    target.materBar = Utils.findRequiredViewAsType(source, R.id.materBar, "field 'materBar'", MaterialRatingBar.class);
    target.listCountsLl = Utils.findRequiredViewAsType(source, R.id.listCountsLl, "field 'listCountsLl'", LinearLayout.class);
    target.countsTv = Utils.findRequiredViewAsType(source, R.id.countsTv, "field 'countsTv'", TextView.class);
    target.labelOnlineIv = Utils.findRequiredViewAsType(source, R.id.labelOnlineIv, "field 'labelOnlineIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind finds a holder; any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listImg = null;
    target.listTitle = null;
    target.listResour = null;
    target.listPrice = null;
    target.listDistance = null;
    target.listMonthlySales = null;
    target.listLl = null;
    target.list_scoreLl = null;
    target.buyIv = null;
    target.labelIv = null;
    target.materBar = null;
    target.listCountsLl = null;
    target.countsTv = null;
    target.labelOnlineIv = null;

    // Dropping the reference is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
