/*
 * Shows ProductTypeVO categories as icon-and-name tiles in a RecyclerView. bindItem gives each
 * tile its background, an icon and a name. It stores the category as the item view's tag, which
 * the holder's click handler passes to the item listener.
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
import com.obrano.trip.base.vo.ProductTypeVO;

import java.util.List;

/**
 * 产品类型分类adapter
 *
 */
public class ProductTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; a null list counts as zero tiles.
     */
    private List<ProductTypeVO> types;
    private boolean showTitle;

    public ProductTypeAdapter(Context context, List<ProductTypeVO> types, boolean showTitle) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.types = types;
        this.showTitle = showTitle;
    }

    public void setTypes(List<ProductTypeVO> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProductTypeViewHolder) holder, position);
    }

    /**
     * viewType is ignored, and every tile uses item_producttype.
     */
    public ProductTypeViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_producttype, null);
        ProductTypeViewHolder holder = new ProductTypeViewHolder(view);
        return holder;
    }

    public void bindItem(final ProductTypeViewHolder holder, int position) {
        ProductTypeVO productTypeVO = types.get(position);
        // A null entry returns before any view or tag is set.
        if (productTypeVO == null) {
            return;
        }
        holder.proTypeItemLl.setBackgroundResource(R.drawable.item_protype_bg);
        // getId is used here as a drawable resource id. Each category's id must name a drawable in
        // the app's resources, or getDrawable throws Resources.NotFoundException.
        holder.proTypeIv.setImageDrawable(context.getResources().getDrawable(productTypeVO.getId()));
        holder.titleTv.setText(productTypeVO.getName());
        holder.itemView.setTag(productTypeVO);
    }

    class ProductTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_type_item_ll)
        View proTypeItemLl;
        @BindView(R.id.pro_type_iv)
        ImageView proTypeIv;
        @BindView(R.id.title_tv)
        TextView titleTv;

        public ProductTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener and tag are read at click time, so setOnItemClickListener may be called
            // after tiles are built. With no listener set, the tap is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((ProductTypeVO) itemView.getTag());
                    }

                }
            });
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the category taken from the tapped tile's tag.
         */
        void onItemClick(ProductTypeVO productTypeVO);
    }
}
