/*
 * Feeds a RecyclerView with ProductVO rows. Each row shows the cover image, title and summary,
 * hides the position, monthly-sales and distance views, and shows the score block only when a
 * score string is present. The bound product is stored as the row's tag. The click handler set in
 * each view holder reads that tag back and passes it to the OnCarClickListener, so a click reports
 * whatever product was last bound to that row.
 */
package com.obrano.trip.module.ease.vehicle.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import unnamed.ImageLoader3;

public class ProductListCarAdapter extends RecyclerView.Adapter<ProductListCarAdapter.ProductListCarViewHolder> {

    private List<ProductVO> productList;

    private LayoutInflater inflater;
    private Context context;

    private OnCarClickListener listener;

    public interface OnCarClickListener {

        void onCarClick(ProductVO data);
    }


    /**
     * The list may be null; getItemCount then reports 0 rows.
     */
    public ProductListCarAdapter(Context context, List<ProductVO> productList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.productList = productList;

    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setProductList(List<ProductVO> productList) {

        this.productList = productList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return null == productList ? 0 : productList.size();
    }

    @Override
    public ProductListCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fragment_product_list_car_item, null);
        return new ProductListCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductListCarViewHolder userViewHolder, int position) {

        // A null entry returns early, leaving the recycled row with its previous content and tag.
        ProductVO product = productList.get(position);

        if (null == product)
            return;
        userViewHolder.listLl.setVisibility(View.GONE);
        userViewHolder.listMonthlySales.setVisibility(View.GONE);
        userViewHolder.listDistance.setVisibility(View.GONE);

        ImageLoader3.getInstance().loadImage(context, product.getCoverUrl(), userViewHolder.listImg);
        userViewHolder.listTitle.setText(product.getTitle());
        userViewHolder.listResour.setText(product.getSummary());
        /**
         * 根据接口返回来判断是否显示评分信息
         */
        String score = product.getScore();
        // Both an empty score and the literal text "null" hide the block. INVISIBLE keeps its
        // space, so rows line up either way.
        if (TextUtils.isEmpty(score) || score.equals("null")) {

            userViewHolder.listScore_ll.setVisibility(View.INVISIBLE);

        } else {
            userViewHolder.listScore_ll.setVisibility(View.VISIBLE);

        }

        // The holder's click listener reads this tag, so it must be set on every bind.
        userViewHolder.itemView.setTag(product);

    }

    public void setOnCarClickListener(OnCarClickListener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner class, so its click handler can reach the adapter's listener field.
     */
    class ProductListCarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_list_img)
        ImageView listImg;

        @BindView(R.id.product_list_title)
        TextView listTitle;

        @BindView(R.id.product_list_resour)
        TextView listResour;

        @BindView(R.id.product_list_price)
        TextView listPrice;

        @BindView(R.id.product_list_distance)
        TextView listDistance;

        @BindView(R.id.product_list_monthly_sales)
        TextView listMonthlySales;

        @BindView(R.id.product_list_position_ll)
        LinearLayout listLl;

        @BindView(R.id.product_list_price_ll)
        LinearLayout listScore_ll;


        public ProductListCarViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The listener is read at click time, so setOnCarClickListener also affects
                    // holders created earlier; with no listener set, clicks do nothing.
                    if (null != listener) {
                        listener.onCarClick((ProductVO) itemView.getTag());
                    }
                }
            });
        }
    }

}
