/*
 * Wires the seven view fields of a NearListAdapter.NearListViewHolder to views in its item layout
 * and clears them on unbind. The constructor keeps the holder and fills each field from source by
 * id. unbind nulls the same seven fields and then drops the holder, so a second call throws.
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

public class NearListAdapter$NearListViewHolder_ViewBinding<T extends NearListAdapter.NearListViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect repeat calls.
   */
  protected T target;

  @UiThread
  public NearListAdapter$NearListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in
    // quotes. Binding a layout that lacks any of these ids fails when the holder is created.
    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", ImageView.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
    target.listResour = Utils.findRequiredViewAsType(source, R.id.list_resour, "field 'listResour'", TextView.class);
    target.materBar = Utils.findRequiredViewAsType(source, R.id.mater_bar, "field 'materBar'", MaterialRatingBar.class);
    target.listDistance = Utils.findRequiredViewAsType(source, R.id.list_distance, "field 'listDistance'", TextView.class);
    target.list_scoreLl = Utils.findRequiredViewAsType(source, R.id.list_score_ll, "field 'list_scoreLl'", LinearLayout.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listImg = null;
    target.listTitle = null;
    target.listResour = null;
    target.materBar = null;
    target.listDistance = null;
    target.list_scoreLl = null;
    target.labelTv = null;

    this.target = null;
  }
}
