/*
 * Shows a list of ProductVO items in a RecyclerView, one row per product with its cover image,
 * title, rating and distance. Taps on a row's select button and taps on the row itself go to two
 * separately set listeners. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * delegate to createItemHolder and bindItemHolder, and the holder fills its view fields through
 * ButterKnife. The product list is held by reference, and setProducts replaces it and redraws
 * every row.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.ProductVO;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.ChineseNumberFormat;
import unnamed.GlideApp;
import unnamed.MoneyUtils;

public class ChooseProductAdapter extends RecyclerView.Adapter<ChooseProductAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports zero rows and no bind takes place.
     */
    private List<ProductVO> products;
    private Context context;
    /**
     * Both listeners are called from click handlers without a null check, so each must be set
     * before its kind of tap can happen.
     */
    private SelectClickListener selectClickListener;
    private ItemClickListener itemClickListener;

    public ChooseProductAdapter(Context context, List<ProductVO> products) {
        this.products = products;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so RecyclerView rebinds all
     * visible rows. Passing null empties the list.
     */
    public void setProducts(List<ProductVO> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {

        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.item_journey_choose_product, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindItemHolder(final ViewHolder holder, final int position) {
        ProductVO productVO = products.get(position);

        // If isZeroValue holds for the score, the rating is 0. Otherwise the string is parsed as a
        // float, so it must be numeric text: "4.5" gives a rating of 4.5.
        holder.mMaterBar.setRating(MoneyUtils.isZeroValue(productVO.getScore()) ? 0.0F : Float.parseFloat(productVO.getScore()));
        holder.mListTitle.setText(productVO.getTitle());
        // Distance follows the same pattern. The zero case shows the literal 0.00km. Otherwise the
        // string is parsed as a double, passed through ChineseNumberFormat.roundDouble and
        // followed by the journey_distance_km string.
        holder.mListDistance.setText(MoneyUtils.isZeroValue(productVO.getDistance()) ? "0.00km" : String.valueOf(ChineseNumberFormat.roundDouble(Double.valueOf(productVO.getDistance()), 1, 4)) + context
                .getString(R.string.journey_distance_km));
        // Glide loads the cover asynchronously and center-crops it to fill the image view.
        GlideApp.with(context).load(productVO.getCoverUrl()).centerCrop().into(holder.mListImg);
        // The listener captures the position given at bind time, so a tap reports the index from
        // this holder's latest bind.
        holder.mSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClickListener.onSelectClick(holder, position);
            }
        });
        holder.mLLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public void setOnSelectClickListener(SelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * RecyclerView entry point that delegates to createItemHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * RecyclerView entry point that delegates to bindItemHolder.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public interface SelectClickListener {
        void onSelectClick(ViewHolder viewHolder, int position);
    }

    public interface ItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the annotated fields from
     * the inflated view, so they are usable only once the holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_img)
        ImageView mListImg;
        @BindView(R.id.label_iv)
        ImageView mLabelIv;
        @BindView(R.id.list_title)
        TextView mListTitle;
        @BindView(R.id.select_btn)
        Button mSelectBtn;
        @BindView(R.id.list_desc)
        TextView mListDesc;
        @BindView(R.id.matBar)
        MaterialRatingBar mMaterBar;
        @BindView(R.id.score_tv)
        TextView mScoreTv;
        @BindView(R.id.list_score_ll)
        LinearLayout mListScoreLl;
        @BindView(R.id.list_distance)
        TextView mListDistance;
        @BindView(R.id.ll_item)
        LinearLayout mLLItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
