/*
 * Lists hotel products in a RecyclerView that has one row type. Each row loads the product cover
 * with GlideApp, shows its title and shows its score followed by 分. The RecyclerView callbacks
 * delegate to onCreateItemViewHolder and onBindItemViewHolder. A row tap is passed with the holder
 * and position to the single click listener, which is called directly and so must be set first.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.ProductVO;

import java.util.List;

import unnamed.GlideApp;
import unnamed.MoneyUtils;

public class HotelRvAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private HotelItemClickListener itemClickListener;

    /**
     * Held by reference. A null list gives zero rows.
     */
    private List<ProductVO> products;

    public HotelRvAdapter(Context context, List<ProductVO> products) {
        this.context = context;
        this.products = products;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        onBindItemViewHolder((MyViewHolder) rawHolder, position);
    }

    public MyViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view1 = inflater.inflate(R.layout.item_journey_nearby_list, parent, false);
        return new MyViewHolder(view1);
    }

    public void onBindItemViewHolder(final MyViewHolder holder, final int position) {
        ProductVO vo = products.get(position);
        // default_img stands in while loading and after a failed load. centerCrop fills the view
        // and trims the overflow.
        GlideApp.with(context)
                .load(vo.getCoverUrl())
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(holder.mIvConver);
        holder.mTvName.setText(vo.getTitle());
        // When MoneyUtils.isZeroValue accepts the score, "0.0" is shown. Otherwise the score
        // string is used as it is, so "4.5" becomes "4.5分" on the next line.
        String score = MoneyUtils.isZeroValue(vo.getScore()) ? "0.0" : vo.getScore();
        holder.mTvScore.setText(score + "分");

        holder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time, and each rebind replaces this
                // listener with the current value.
                itemClickListener.onItemClick(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_conver)
        ImageView mIvConver;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only stores the listener. Rows read the field at tap time, so setting it after binding still
     * takes effect.
     */
    public void setOnItemClickListener(HotelItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface HotelItemClickListener {
        void onItemClick(MyViewHolder view, int position);
    }

}
