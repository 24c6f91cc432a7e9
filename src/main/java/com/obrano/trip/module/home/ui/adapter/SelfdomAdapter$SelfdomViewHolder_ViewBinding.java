/*
 * Finds each of the eleven row views by id and stores it in the matching field of a
 * SelfdomViewHolder, then clears those same fields on unbind. The constructor does every lookup at
 * once, so unbind can only follow it. A second unbind throws, because the first one nulls the
 * target reference at its end.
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

public class SelfdomAdapter$SelfdomViewHolder_ViewBinding<T extends SelfdomAdapter.SelfdomViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled; it is null after unbind, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    @UiThread
    public SelfdomAdapter$SelfdomViewHolder_ViewBinding(T holder, View view) {
        this.target = holder;
        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // from the row layout or the view has another type. The layout ids and view types must
        // therefore stay in step with the @BindView fields of SelfdomViewHolder.
        holder.listImg = Utils.findRequiredViewAsType(view, R.id.simp_item_img, "field 'listImg'", ImageView.class);
        holder.listTitle = Utils.findRequiredViewAsType(view, R.id.simp_item_title, "field 'listTitle'", TextView.class);
        holder.listDesc = Utils.findRequiredViewAsType(view, R.id.simp_item_desc, "field 'listDesc'", TextView.class);
        holder.listPrice = Utils.findRequiredViewAsType(view, R.id.simp_item_price, "field 'listPrice'", TextView.class);
        holder.listDistance = Utils.findRequiredViewAsType(view, R.id.simp_item_distance, "field 'listDistance'", TextView.class);
        holder.buyIv = Utils.findRequiredViewAsType(view, R.id.simp_buy_iv, "field 'buyIv'", ImageView.class);
        holder.labelIv = Utils.findRequiredViewAsType(view, R.id.simp_item_label_img, "field 'labelIv'", ImageView.class);
        holder.listLl = Utils.findRequiredViewAsType(view, R.id.simp_list_ll, "field 'listLl'", LinearLayout.class);
        holder.listScoreLl = Utils.findRequiredViewAsType(view, R.id.simp_score_list_ll, "field 'listScoreLl'", LinearLayout.class);
        holder.materBar = Utils.findRequiredViewAsType(view, R.id.simple_item_ratingbar, "field 'materBar'", MaterialRatingBar.class);
        holder.labelOnlineIv = Utils.findRequiredViewAsType(view, R.id.simp_item_label_online_img, "field 'labelOnlineIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so the null check and the clearing below use one reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.labelOnlineIv = null;

        // Nulling the target last is what makes any later unbind hit the IllegalStateException
        // above.
        this.target = null;
    }
}
