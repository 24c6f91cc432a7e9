/*
 * Displays ProductVO items as car rows with a cover image, a title, an optional summary line and
 * an optional read-only star rating, and passes row taps to one registered listener. setProducts
 * replaces the held list by reference and redraws all rows; a null list counts as zero rows.
 * Binding stores each product as the row's tag, and the holder's click handler reads that tag back
 * to report which product was tapped.
 */
package com.obrano.trip.module.ease.vehicle.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.ProductVO;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.ImageLoader3;
import unnamed.MoneyUtils;

public class CarAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ProductVO> productList;

    /**
     * products may be null; getItemCount then reports 0 until setProducts supplies a list.
     */
    public CarAdapter(Context context, List<ProductVO> products) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        productList = products;
    }

    public void setProducts(List<ProductVO> products) {
        this.productList = products;
        this.notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((CarViewHolder) viewHolder, i);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

    public CarViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent; RecyclerView attaches it when it places the holder.
        View view = inflater.inflate(R.layout.layout_car_item_env, null);
        CarViewHolder vh = new CarViewHolder(view);
        return vh;
    }

    public void bindItem(final CarViewHolder viewHolder, int position) {
        final ProductVO product = productList.get(position);
        // A null entry hides the row.
        if (product == null) {
            // INVISIBLE keeps the row's space in the list instead of collapsing it, and the views
            // inside keep whatever they showed before.
            viewHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is reset on every bind because holders are recycled: a row hidden for a null
        // entry would otherwise stay hidden when reused for a real product.
        viewHolder.itemView.setVisibility(View.VISIBLE);
        // The product's summary string is what listResour shows; it is tested by
        // MoneyUtils.isZeroValue before display.
        String scoring = product.getSummary();

        ImageLoader3.getInstance().display(context, product.getCoverUrl(), viewHolder.listImg, 1);
        viewHolder.listTitle.setText(product.getTitle());
        // A summary that MoneyUtils.isZeroValue accepts hides the text as INVISIBLE, keeping its
        // space in the row; otherwise it is shown with the summary text.
        if (MoneyUtils.isZeroValue(scoring)) {
            viewHolder.listResour.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.listResour.setVisibility(View.VISIBLE);
            viewHolder.listResour.setText(scoring);
        }
        // The score string is parsed with Float.parseFloat, so "4.5" sets a rating of 4.5; a score
        // that isZeroValue lets through but is not a number throws NumberFormatException here.
        if (!MoneyUtils.isZeroValue(product.getScore())) {
            viewHolder.materBar.setVisibility(View.VISIBLE);
            viewHolder.materBar.setRating(Float.parseFloat(product.getScore()));
            // Indicator mode makes the bar display-only, so touches cannot change the shown
            // rating.
            viewHolder.materBar.setIsIndicator(true);
        } else {
            viewHolder.materBar.setVisibility(View.INVISIBLE);
        }

        // The click listener in CarViewHolder casts this tag back to ProductVO to report the
        // tapped product.
        viewHolder.itemView.setTag(product);
    }

    class CarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_img) ImageView listImg;
        @BindView(R.id.list_title) TextView listTitle;
        @BindView(R.id.list_resour) TextView listResour;
        @BindView(R.id.mater_bar) MaterialRatingBar materBar;

        public CarViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The adapter's listener field is read at tap time, so a listener set after
                    // rows exist still receives their clicks, and taps before any is set are
                    // dropped.
                    if (listener != null) {
                        ProductVO tag = (ProductVO) itemView.getTag();
                        listener.onCarClick(tag);
                    }
                }
            });
        }
    }

    /**
     * Only one listener is kept; each call to setOnCarClickListener replaces it, and null turns
     * click reporting off.
     */
    private OnCarClickListener listener;

    public void setOnCarClickListener(OnCarClickListener listener) {
        this.listener = listener;
    }

    public interface OnCarClickListener {
        public void onCarClick(ProductVO car);
    }

}
