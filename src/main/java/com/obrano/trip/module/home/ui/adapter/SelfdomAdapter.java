/*
 * Shows products in a RecyclerView. Each row is inflated from one layout, its views are bound
 * through ButterKnife, and bindItem fills them from a ProductInfoVO, choosing labels, price or
 * rating, distance and a buy button by the item's values. bindItem stores the product as the row's
 * tag, and the row click listener reads that tag back, so a click reports the item last bound to
 * that row. The row listener is looked up at click time. The buy listener is only attached while
 * binding, so it must be set before rows are bound to reach them.
 */
package com.obrano.trip.module.home.ui.adapter;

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
import com.obrano.trip.base.vo.ProductInfoVO;

import java.math.BigDecimal;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.ChineseNumberFormat;
import unnamed.ImageLoader3;
import unnamed.MoneyUtils;

public class SelfdomAdapter extends RecyclerView.Adapter {

    /**
     * Read only when a row is clicked, so it may be set at any time after construction.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Checked only during bindItem; rows bound while it is null get no buy click handler.
     */
    private OnBuyClickListener buyClickListener = null;
    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null, in which case getItemCount reports 0; single entries may also be null, see
     * bindItem.
     */
    private List<ProductInfoVO> products;


    public interface OnItemClickListener {
        void onItemClick(ProductInfoVO productInfoVO, int flag);
    }

    public interface OnBuyClickListener {
        public void onBuyClick(View view);
    }


    /**
     * Field names must match those assigned in SelfdomAdapter$SelfdomViewHolder_ViewBinding.
     */
    class SelfdomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.simp_item_img)
        ImageView listImg;

        @BindView(R.id.simp_item_title)
        TextView listTitle;

        @BindView(R.id.simp_item_desc)
        TextView listDesc;

        @BindView(R.id.simp_item_price)
        TextView listPrice;

        @BindView(R.id.simp_item_distance)
        TextView listDistance;

        @BindView(R.id.simp_buy_iv)
        ImageView buyIv;

        @BindView(R.id.simp_item_label_img)
        ImageView labelIv;//标签图

        @BindView(R.id.simp_item_label_online_img)
        ImageView labelOnlineIv;//线上标签

        @BindView(R.id.simp_list_ll)
        LinearLayout listLl;

        @BindView(R.id.simp_score_list_ll)
        LinearLayout listScoreLl;//评分条

        @BindView(R.id.simple_item_ratingbar)
        MaterialRatingBar materBar;

        public SelfdomViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The product comes from the row's tag, not from products, so it is
                        // whatever item bindItem last stored on this row; the position is passed
                        // as flag.
                        itemClickListener.onItemClick((ProductInfoVO) itemView.getTag(), getPosition());
                    }
                }
            });

        }
    }


    public SelfdomAdapter(Context context, List<ProductInfoVO> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        products = list;
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws all rows; passing null empties
     * the list.
     */
    public void setProducts(List<ProductInfoVO> productList) {
        products = productList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SelfdomViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params in the XML root are not applied
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.simp_list_item_main, null);
        return new SelfdomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelfdomViewHolder itemViewHolder = (SelfdomViewHolder) holder;
        bindItem(itemViewHolder, position);
    }

    public void bindItem(final SelfdomViewHolder holder, final int position) {

        // A null entry keeps the row's space but makes it invisible.
        ProductInfoVO item = products.get(position);
        if (item == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // Holders are reused, so a row hidden for an earlier null item must be shown again.
        holder.itemView.setVisibility(View.VISIBLE);

        final int sysLabelTKLinkKey = item.getTicketLinkValue();
        final String sysLabelTKLink = item.getTicketLinkUrl();
        final int isTrustShop = item.getTrustId();
        final String isOnlineRoom = item.getOnlineId();

        // Both rows start hidden; the price branch below then shows at most one of them.
        holder.listLl.setVisibility(View.GONE);//先隐藏价格
        holder.listScoreLl.setVisibility(View.GONE);//先隐藏评分
        //加载图片
        ImageLoader3.getInstance().loadImage(context, item.getCoverUrl(), holder.listImg, 0);

        // The trust label shows only for a positive id, e.g. 3 shows it and 0 or -1 hide it.
        if (MoneyUtils.isZeroValue(String.valueOf(isTrustShop)) || isTrustShop <= 0) {
            holder.labelIv.setVisibility(View.GONE);
        } else {
            holder.labelIv.setVisibility(View.VISIBLE);//放心标签
        }

        // The online id is a string: "2" shows the label and "0" or "-1" hide it; once past
        // isZeroValue it must parse as an int.
        if (MoneyUtils.isZeroValue(isOnlineRoom) || Integer.valueOf(isOnlineRoom) <= 0) {
            holder.labelOnlineIv.setVisibility(View.GONE);
        } else {
            holder.labelOnlineIv.setVisibility(View.VISIBLE);//线上标签
        }

        //加载标题
        String title = item.getTitle();
        // The literal text "null" counts as empty; INVISIBLE keeps the title's space in the row.
        if (TextUtils.isEmpty(title) || "null".equals(title)) {
            holder.listTitle.setVisibility(View.INVISIBLE);
        } else {
            holder.listTitle.setVisibility(View.VISIBLE);
            holder.listTitle.setText(title);
        }
        //加载跳转购买按钮
        if (sysLabelTKLinkKey == 1 && !MoneyUtils.isZeroValue(sysLabelTKLink)) {
            holder.buyIv.setVisibility(View.VISIBLE);
        } else {
            holder.buyIv.setVisibility(View.GONE);
        }
        //加载简介
        String des = item.getSummary();
        if (TextUtils.isEmpty(des) || "null".equals(des)) {
            holder.listDesc.setVisibility(View.INVISIBLE);
        } else {
            holder.listDesc.setVisibility(View.VISIBLE);
            holder.listDesc.setText(des);
        }

        //加载价格
        String price = item.getPrice();
        String score = item.getScore();
        // A price shows the price row; without one, a nonzero score shows a read-only rating
        // instead. For example, price "12.5" goes through formatTwoDecimals, while an empty price
        // with score "4.5" sets the rating to 4.5.
        if (TextUtils.isEmpty(price) || "null".equals(price)) {
            holder.listLl.setVisibility(View.GONE);
            if (!MoneyUtils.isZeroValue(String.valueOf(score))) {
                holder.materBar.setRating(Float.parseFloat(String.valueOf(score)));
                holder.materBar.setIsIndicator(true);
                holder.listScoreLl.setVisibility(View.VISIBLE);
            } else {
                holder.listScoreLl.setVisibility(View.GONE);
            }
        } else {
            // Double.valueOf needs a numeric price string here.
            String priceView = ChineseNumberFormat.formatTwoDecimals(Double.valueOf(price));
            holder.listPrice.setText(priceView);
            holder.listLl.setVisibility(View.VISIBLE);
        }

        //加载距离
        String distance = String.valueOf(item.getDistance()).trim();
        if (TextUtils.isEmpty(distance) || "null".equals(distance)) {
            holder.listDistance.setVisibility(View.GONE);
        } else {
            holder.listDistance.setVisibility(View.VISIBLE);
            // Rounds to one decimal place with ROUND_HALF_UP, e.g. 3.46 becomes 3.5, then appends
            // the distance_tips string.
            String roundDistance = String.valueOf(ChineseNumberFormat.roundDouble(Double.valueOf(distance).doubleValue(), 1, BigDecimal.ROUND_HALF_UP));
            holder.listDistance.setText(roundDistance + this.context.getString(R.string.distance_tips));
        }
        //去购买按钮点击  tag放当前的item
        if (buyClickListener != null) {
            // Passes buyIv itself, so the listener finds the product through the tag set just
            // below.
            holder.buyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buyClickListener.onBuyClick(holder.buyIv);
                }
            });
            // The tag is only refreshed when a buy listener exists.
            holder.buyIv.setTag(item);
        }

        // Keeps the rating read-only whichever branch ran above.
        holder.materBar.setIsIndicator(true);
        // This tag is what the row click in SelfdomViewHolder hands to the item listener.
        holder.itemView.setTag(item);//tag放当前的item

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        buyClickListener = onBuyClickListener;
    }

}
