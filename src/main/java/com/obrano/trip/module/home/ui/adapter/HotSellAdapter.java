/*
 * Shows a list of ProductInfoVO entries as hot-sell cards in a RecyclerView. onCreateViewHolder
 * inflates item_hotsellprolist into a HotSellViewHolder bound by ButterKnife, and onBindViewHolder
 * hands each position to bindItem. bindItem fills the image, title, summary, price or score,
 * distance, and the trust and buy icons, then stores the product in the item view's tag. When a
 * buy listener exists, bindItem also stores it in the buy icon's tag, where the click handlers
 * read it back. setOnBuyClickListener has to be called before rows are bound, because the buy
 * handler is attached only during binding.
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

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.ChineseNumberFormat;
import unnamed.ImageLoader3;
import unnamed.MoneyUtils;

/**
 * 首页热卖adapter
 *
 */
public class HotSellAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference from the caller. A null list counts as zero rows, and null entries are
     * drawn as hidden rows.
     */
    private List<ProductInfoVO> products;

    public HotSellAdapter(Context context, List<ProductInfoVO> products) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.products = products;
    }

    /**
     * Replaces the list and asks the RecyclerView to rebind every row, since no finer change
     * information is known.
     */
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
        bindItem((HotSellViewHolder) holder, position);
    }

    public HotSellViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hotsellprolist, null);
        HotSellViewHolder holder = new HotSellViewHolder(view);
        return holder;
    }

    public void bindItem(final HotSellViewHolder holder, int position) {
        ProductInfoVO productInfoVO = products.get(position);
        // A null entry is skipped, and the recycled holder is hidden.
        if (productInfoVO == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        int linkValue = productInfoVO.getTicketLinkValue();
        String linkUrl = productInfoVO.getTicketLinkUrl();
        int trustedId = productInfoVO.getTrustId();
        // The price row and the score row both start hidden on every bind, so a recycled holder
        // never keeps the previous product's rows. At most one of them is shown again below.
        holder.listLl.setVisibility(View.GONE);
        holder.listScoreLl.setVisibility(View.GONE);
        ImageLoader3.getInstance().load(context, productInfoVO.getCoverUrl(), holder.listImg, 0);
        // The trust label appears only when trustId is positive and MoneyUtils.isZeroValue is
        // false for its decimal string. An id of 0 or -3 always hides it.
        if (MoneyUtils.isZeroValue(String.valueOf(trustedId)) || trustedId <= 0) {
            holder.labelIv.setVisibility(View.GONE);
        } else {
            holder.labelIv.setVisibility(View.VISIBLE);
        }

        String title = productInfoVO.getTitle();
        // An empty title or the literal text "null" hides the title. Because it is INVISIBLE
        // rather than GONE, the title keeps its space in the layout.
        if (TextUtils.isEmpty(title) || "null".equals(title)) {
            holder.listTitle.setVisibility(View.INVISIBLE);
        } else {
            holder.listTitle.setVisibility(View.VISIBLE);
            holder.listTitle.setText(title);
        }

        // The buy icon needs ticketLinkValue to be exactly 1 and a link URL for which isZeroValue
        // is false. A value of 2 hides the icon whatever the URL is.
        if (linkValue == 1 && !MoneyUtils.isZeroValue(linkUrl)) {
            holder.buyIv.setVisibility(View.VISIBLE);
        } else {
            holder.buyIv.setVisibility(View.GONE);
        }

        String summary = productInfoVO.getSummary();
        if (TextUtils.isEmpty(summary) || "null".equals(summary)) {
            holder.listDesc.setVisibility(View.INVISIBLE);
        } else {
            holder.listDesc.setVisibility(View.VISIBLE);
            holder.listDesc.setText(summary);
        }

        String price = productInfoVO.getPrice();
        String score = productInfoVO.getScore();
        // With no price, the score row takes the price's place if the score text is present and
        // isZeroValue is false for it. A score that is shown must parse as a float, or parseFloat
        // throws.
        if (TextUtils.isEmpty(price) || "null".equals(price)) {
            holder.listLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(score) && !"null".equals(score) && !MoneyUtils.isZeroValue(score)) {
                holder.materBar.setRating(Float.parseFloat(score));
                holder.materBar.setIsIndicator(true);
                holder.listScoreLl.setVisibility(View.VISIBLE);
            } else {
                holder.listScoreLl.setVisibility(View.GONE);
            }
        } else {
            // Double.valueOf throws NumberFormatException for text that is not a number, so a
            // non-empty price must be numeric.
            price = ChineseNumberFormat.formatTwoDecimals(Double.valueOf(price));
            holder.listPrice.setText(price);
            holder.listLl.setVisibility(View.VISIBLE);
        }

        // getDistance yields a String, and String.valueOf turns a null one into "null". A missing
        // distance is therefore caught by the check below instead of failing in trim.
        String lastDistance = String.valueOf(productInfoVO.getDistance()).trim();
        if (TextUtils.isEmpty(lastDistance) || "null".equals(lastDistance)) {
            holder.listDistance.setVisibility(View.GONE);
        } else {
            holder.listDistance.setVisibility(View.VISIBLE);
            lastDistance = String.valueOf(ChineseNumberFormat.roundDouble(Double.valueOf(lastDistance), 1, 4));
            holder.listDistance.setText(lastDistance + context.getString(R.string.KM));
        }

        // The handler is attached only if a buy listener exists at bind time, and it reads the
        // listener field when clicked. The product goes into the icon's tag so the listener can
        // get it from the view it receives.
        if (buyClickListener != null) {
            holder.buyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyClickListener.onBuyClick(holder.buyIv);
                }
            });
            holder.buyIv.setTag(productInfoVO);
        }
        holder.materBar.setIsIndicator(true);
        holder.itemView.setTag(productInfoVO);
    }

    class HotSellViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_img)
        ImageView listImg;
        @BindView(R.id.list_title)
        TextView listTitle;
        @BindView(R.id.list_desc)
        TextView listDesc;
        @BindView(R.id.list_price)
        TextView listPrice;
        @BindView(R.id.list_distance)
        TextView listDistance;
        @BindView(R.id.buy_iv)
        ImageView buyIv;
        @BindView(R.id.label_iv)
        ImageView labelIv;
        @BindView(R.id.list_ll)
        LinearLayout listLl;
        @BindView(R.id.list_score_ll)
        LinearLayout listScoreLl;
        @BindView(R.id.mater_bar)
        MaterialRatingBar materBar;

        public HotSellViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The handler is installed once per holder and reads both the listener field and the
            // tag at click time. setOnItemClickListener can therefore be called after holders
            // exist, and each click reports the product of the latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((ProductInfoVO) itemView.getTag());
                    }

                }
            });
        }
    }

    private OnItemClickListener itemClickListener;
    private OnBuyClickListener buyClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ProductInfoVO productInfoVO);
    }

    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        this.buyClickListener = onBuyClickListener;
    }

    public interface OnBuyClickListener {
        void onBuyClick(View view);
    }
}
