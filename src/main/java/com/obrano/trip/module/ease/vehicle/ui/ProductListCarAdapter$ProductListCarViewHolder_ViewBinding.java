/*
 * Fills the eight @BindView fields of a ProductListCarViewHolder from its row view and clears them
 * on unbind. It is reached through ButterKnife.bind in the holder's constructor. Each lookup is
 * required, so a row layout missing one of these ids, or holding a view of the wrong class, fails
 * when the holder is created. unbind can run only once, because it clears target and a second call
 * throws.
 */
package com.obrano.trip.module.ease.vehicle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ProductListCarAdapter$ProductListCarViewHolder_ViewBinding<T extends ProductListCarAdapter.ProductListCarViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ProductListCarAdapter$ProductListCarViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.listImg = Utils.findRequiredViewAsType(source, R.id.product_list_img, "field 'listImg'", ImageView.class);
        target.listTitle = Utils.findRequiredViewAsType(source, R.id.product_list_title, "field 'listTitle'", TextView.class);
        target.listResour = Utils.findRequiredViewAsType(source, R.id.product_list_resour, "field 'listResour'", TextView.class);
        target.listPrice = Utils.findRequiredViewAsType(source, R.id.product_list_price, "field 'listPrice'", TextView.class);
        target.listDistance = Utils.findRequiredViewAsType(source, R.id.product_list_distance, "field 'listDistance'", TextView.class);
        target.listMonthlySales = Utils.findRequiredViewAsType(source, R.id.product_list_monthly_sales, "field 'listMonthlySales'", TextView.class);
        target.listLl = Utils.findRequiredViewAsType(source, R.id.product_list_position_ll, "field 'listLl'", LinearLayout.class);
        // listScore_ll is bound to product_list_price_ll; the adapter shows or hides this view
        // based on the product score.
        target.listScore_ll = Utils.findRequiredViewAsType(source, R.id.product_list_price_ll, "field 'listScore_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listImg = null;
        target.listTitle = null;
        target.listResour = null;
        target.listPrice = null;
        target.listDistance = null;
        target.listMonthlySales = null;
        target.listLl = null;
        target.listScore_ll = null;

        // Clearing target marks the bindings as released; later unbind calls throw
        // IllegalStateException.
        this.target = null;
    }
}
