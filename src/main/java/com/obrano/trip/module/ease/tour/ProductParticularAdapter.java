/*
 * Shows ProductVO items in a RecyclerView as rows with a title and cover image, and passes row
 * taps to one registered listener. The list is held by reference: setProducts swaps it and redraws
 * every row, and a null list counts as zero rows. bindItem stores the bound product as the row
 * view's tag, and the holder's click handler reads that tag back, so a tap reports the product
 * last bound to that row.
 */
package com.obrano.trip.module.ease.tour;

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

import unnamed.ImageLoader3;

public class ProductParticularAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ProductVO> productList;

    /**
     * products may be null; getItemCount then reports 0 until setProducts supplies a list.
     */
    public ProductParticularAdapter(Context context, List<ProductVO> products) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        productList = products;
    }

    public void setProducts(List<ProductVO> products) {
        this.productList = products;
        this.notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ParticularViewHolder) viewHolder, i);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

    public ParticularViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so it is not attached here; RecyclerView attaches it
        // when it places the holder.
        View view = inflater.inflate(R.layout.layout_particular_item_env, null);
        ParticularViewHolder vh = new ParticularViewHolder(view);
        return vh;
    }

    public void bindItem(final ParticularViewHolder viewHolder, int position) {
        final ProductVO product = productList.get(position);
        // A null entry skips binding entirely, so a recycled row keeps the title, image and tag
        // from its previous use.
        if (product == null) {
            return;
        }
        viewHolder.listTitle.setText(product.getTitle());
        ImageLoader3.getInstance().display(context, product.getCoverUrl(), viewHolder.listImg);
        // The click listener set in ParticularViewHolder casts this tag back to ProductVO to learn
        // which product was tapped.
        viewHolder.itemView.setTag(product);
    }

    class ParticularViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_img) ImageView listImg;
        @BindView(R.id.list_title) TextView listTitle;

        public ParticularViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // The adapter's listener field is read at tap time, so a listener set after
                    // rows exist still receives their clicks, and taps before any is set are
                    // dropped.
                    if (listener != null) {
                        ProductVO tag = (ProductVO) itemView.getTag();
                        listener.onProductClick(tag);
                    }
                }
            });
        }

    }

    /**
     * Only one listener is kept; each call to setOnProductClickListener replaces it, and passing
     * null turns click reporting off.
     */
    private OnProductClickListener listener;

    public void setOnProductClickListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    public interface OnProductClickListener {
        public void onProductClick(ProductVO product);
    }

}
