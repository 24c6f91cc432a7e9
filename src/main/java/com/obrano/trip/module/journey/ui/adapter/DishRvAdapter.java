/*
 * Lists dishes in a RecyclerView that has a single row type. Each row loads the dish cover with
 * GlideApp, shows the dish name and hides the score text. The RecyclerView callbacks delegate to
 * onCreateItemViewHolder and onBindItemViewHolder. A tap on a row goes to the single click
 * listener, which is called directly and must be set before the first tap.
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
import com.obrano.trip.base.vo.DishListVO;

import java.util.List;

import unnamed.GlideApp;

public class DishRvAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private DishItemClickListener itemClickListener;

    /**
     * Held by reference. A null list gives zero rows.
     */
    private List<DishListVO> dishes;

    public DishRvAdapter(Context context, List<DishListVO> dishes) {
        this.context = context;
        this.dishes = dishes;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        onBindItemViewHolder((MyViewHolder) rawHolder, position);
    }

    public MyViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // This row layout is the same one HotelRvAdapter inflates, which is why it contains a
        // score field.
        View view1 = inflater.inflate(R.layout.item_journey_nearby_list, parent, false);
        return new MyViewHolder(view1);
    }

    public void onBindItemViewHolder(final MyViewHolder holder, final int position) {
        DishListVO vo = dishes.get(position);
        // default_img is shown while the image loads and replaces it if loading fails. centerCrop
        // fills the view and trims what overflows.
        GlideApp.with(context)
                .load(vo.getFoodCoverUrl())
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(holder.mIvConver);
        holder.mTvName.setText(vo.getFoodName());
        // Dish rows have no score. GONE hides the view and also frees its space in the row.
        holder.mTvScore.setVisibility(View.GONE);

        holder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, and each rebind installs a new
                // listener with the current value.
                itemClickListener.onItemClick(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dishes == null ? 0 : dishes.size();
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
     * Only stores the listener. Rows read the field when tapped, so a listener set after binding
     * is still used.
     */
    public void setOnItemClickListener(DishItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface DishItemClickListener {
        void onItemClick(MyViewHolder view, int position);
    }

}
