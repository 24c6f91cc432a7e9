/*
 * Fills a RecyclerView with one row per ProductVO, showing its cover image, title and score, and
 * passes row taps to a listener. The RecyclerView callbacks delegate to the public
 * inflateViewHolder and bindItem. These inflate the row layout and fill a holder whose view fields
 * ButterKnife binds in its constructor. The list given to the constructor is read directly on
 * every bind and count.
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

public class ScenicRvAdapter extends RecyclerView.Adapter<ScenicRvAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<ProductVO> products;
    private ScenicItemClickListener itemClickListener;

    public ScenicRvAdapter(Context context, List<ProductVO> products) {
        this.context = context;
        this.products = products;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_scenical_item, parent, false);
        return new ScenicRvAdapter.MyViewHolder(itemView);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        final ProductVO vo = products.get(position);
        // Glide loads the cover asynchronously and crops it to fill the view. The same default
        // drawable shows while it loads and if it fails.
        GlideApp.with(context).load(vo.getCoverUrl()).placeholder(R.drawable.ic_default_search).error(R.drawable.ic_default_search).centerCrop().into(holder.mIvConver);
        holder.mTvName.setText(vo.getTitle());
        // A score that MoneyUtils treats as zero is shown as "0.0". Any other score string is
        // shown unchanged, and either one is followed by the "分" suffix.
        String score = MoneyUtils.isZeroValue(vo.getScore()) ? "0.0" : vo.getScore();
        holder.mTvScore.setText(score + "分");

        holder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reports the position captured when the row was bound. The listener from
                // setOnItemClickListener has to be set before any row is tapped, because it is
                // called without a null check.
                itemClickListener.onItemClick(holder, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null product list counts as empty, giving zero rows.
        return products == null ? 0 : products.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivConver)
        ImageView mIvConver;
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvScore)
        TextView mTvScore;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ScenicItemClickListener {
        void onItemClick(ScenicRvAdapter.MyViewHolder holder, int position);
    }

    public void setOnItemClickListener(ScenicItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
