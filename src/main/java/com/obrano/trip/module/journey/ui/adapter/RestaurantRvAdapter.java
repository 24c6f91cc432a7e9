/*
 * Lists products as rows with a cover image, title and score, and forwards row taps to an
 * ItemClickListener. onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and
 * bindItemViewHolder. A null product list shows as no rows.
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

public class RestaurantRvAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ProductVO> products;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public RestaurantRvAdapter(Context context, List<ProductVO> products) {
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_journey_nearby_list, parent, false);
        return new MyViewHolder(view);
    }


    public void bindItemViewHolder(final MyViewHolder viewHolder, final int position) {
        ProductVO vo = products.get(position);
        // Every bind starts a new Glide load. placeholder shows bg_repace while the image loads,
        // fallback shows it when getCoverUrl is null, and centerCrop fills the view.
        GlideApp.with(context).load(vo.getCoverUrl())
                .placeholder(R.drawable.bg_repace)
                .fallback(R.drawable.bg_repace)
                .centerCrop()
                .into(viewHolder.mIvConver);
        viewHolder.mTvName.setText(vo.getTitle());
        // A score that MoneyUtils.isZeroValue treats as zero is shown as "0.0". Any other score is
        // shown as given, so "4.5" becomes "4.5分".
        String score = MoneyUtils.isZeroValue(vo.getScore()) ? "0.0" : vo.getScore();
        viewHolder.mTvScore.setText(score + "分");
        viewHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener is called without a null check, so it must be set before rows are
                // tapped. The position passed is the one bound here.
                clickListener.onItemClick(viewHolder, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public interface ItemClickListener {
        void onItemClick(MyViewHolder viewHolder, int position);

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

    private ItemClickListener clickListener;

    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }
}
