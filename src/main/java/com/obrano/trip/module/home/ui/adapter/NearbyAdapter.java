/*
 * Shows ProductInfoVO entries as compact nearby cards in a RecyclerView. onCreateViewHolder
 * inflates item_nearby_pro into a NearbyViewHolder bound by ButterKnife, and onBindViewHolder
 * casts it and calls bindItem. bindItem loads the cover with Glide and sets the type label, rating
 * and title. The bound product is kept as the item view's tag, where the holder's click handler
 * picks it up for the item listener.
 */
package com.obrano.trip.module.home.ui.adapter;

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
import com.obrano.trip.base.vo.ProductInfoVO;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.GlideApp;
import unnamed.MoneyUtils;

/**
 * 首页发现附近
 *
 */
public class NearbyAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Referenced, not copied. A null list means no rows, and a null entry yields a hidden row.
     */
    private List<ProductInfoVO> products;

    public NearbyAdapter(Context context, List<ProductInfoVO> products){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.products = products;
    }

    public void setProducts(List<ProductInfoVO> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder and the adapter has a single
        // view type.
        bindItem((NearbyViewHolder)holder, position);
    }

    public NearbyViewHolder createHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_nearby_pro, null);
        NearbyViewHolder holder = new NearbyViewHolder(view);
        return holder;
    }

    public void bindItem(final NearbyViewHolder holder, int position){
        ProductInfoVO productInfoVO = products.get(position);
        // A null entry is skipped, and the reused holder is hidden.
        if(productInfoVO == null){
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        String productType = String.valueOf(productInfoVO.getProductType());
        String score = productInfoVO.getScore();
        // Glide decodes the cover as a bitmap and shows the defaut_m drawable both while the load
        // is in progress and when it fails.
        GlideApp.with(context).asBitmap().load(productInfoVO.getCoverUrl()).placeholder(R.drawable.defaut_m).error(R.drawable.defaut_m)
                .into(holder.coverUrlIv);

        // The type is matched on the first character of its string form, so 31 becomes "31" and
        // gets the hotel label. Any other leading character leaves the label untouched.
        if (productType.startsWith("1")) {
            holder.labelTv.setText(R.string.SCENIC_AREA);
            holder.labelTv.setBackgroundColor(context.getResources().getColor(R.color.scenic_area));
        } else if (productType.startsWith("2")) {
            holder.labelTv.setText(R.string.food);
            holder.labelTv.setBackgroundColor(context.getResources().getColor(R.color.food));
        } else if (productType.startsWith("3")) {
            holder.labelTv.setText(R.string.HOTEL);
            holder.labelTv.setBackgroundColor(context.getResources().getColor(R.color.hotel));
        }
        // The rating is set only for a score isZeroValue accepts, and is cleared to zero
        // otherwise. A score that passes must parse as a float.
        if(!MoneyUtils.isZeroValue(String.valueOf(score))){
            holder.materBar.setRating(Float.parseFloat(String.valueOf(score)));
            holder.materBar.setIsIndicator(true);
        } else {
            // The reset matters on recycled holders, which would otherwise keep showing the
            // previous product's rating.
            holder.materBar.setRating(0f);
        }
        holder.materBar.setIsIndicator(true);
        // Unlike the summary and distance in the other adapters, the title text is set without any
        // check for empty or "null" values.
        holder.titleTv.setText(productInfoVO.getTitle());
        holder.itemView.setTag(productInfoVO);
    }

    class NearbyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coverUrl_iv)
        ImageView coverUrlIv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.score_tv)
        TextView scoreTv;
        @BindView(R.id.mater_bar)
        MaterialRatingBar materBar;

        public NearbyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The handler is installed once per holder, and the listener and the product tag are
            // read when the click happens. The listener may be set at any time, and a click with
            // no listener set is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick((ProductInfoVO) itemView.getTag());
                    }

                }
            });
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the product stored in the tapped row's tag.
     */
    public interface OnItemClickListener{
         void onItemClick(ProductInfoVO productInfoVO);
    }
}
