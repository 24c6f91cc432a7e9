/*
 * Shows a list of ProductVO items as RecyclerView rows built from one layout, which holds a price,
 * score, distance, sales and count area plus trust, online and buy icons. The constructor or
 * setData supplies the list, a sort type of 1 to 4 and a display mode. bindItem first hides the
 * optional areas, then picks what each row shows from the sort type, using bindDistanceOrSales,
 * bindPriceOrScore, bindScore and bindCounts. bindItem stores the product as the row's tag, and
 * the holder's click listener reads it back for the item listener.
 */
package com.obrano.trip.module.ease.base.level.three.ui;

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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.ChineseNumberFormat;
import unnamed.ImageLoader3;
import unnamed.MoneyUtils;

/**
 * 描述：产品列表通用适配器
 */

public class Level3lProductListAdapter extends RecyclerView.Adapter{
    //列表类型：1距离2 价格3 评分4 销量
    private final int DISTANCE_TYPE = 1, PRICE_TYPE = 2, SCORE_TYPE = 3, SALES_TYPE = 4;
    /**
     * Passed to the image loader for each cover image.
     */
    private Context context;
    /**
     * May be null, in which case the list shows no rows; a null entry gives a hidden row.
     */
    private List<ProductVO> products;
    private LayoutInflater inflater;
    private BuyClickListener buyClickListener = null;
    /**
     * listType is compared with the four constants above, and any other value falls to the count
     * or default branch; displayMode 101 makes the price-or-score area show only the score.
     */
    private int listType, displayMode;
    private ItemClickListener itemClickListener;
    /**
     * Leaves products null and listType 0, so the list stays empty until setData is called.
     */
    public Level3lProductListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * @param products 产品数据
     * @param listType 类型，排序
     * @param displayMode 显示类型（101只显示评分，其他显示价格或评分）
     */
    public Level3lProductListAdapter(Context context,List<ProductVO> products, int listType, int displayMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.products = products;
        this.listType = listType;
        this.displayMode = displayMode;
    }

    /**
     * Replaces the list reference and redraws every row, so a new sort type also applies to rows
     * already on screen.
     */
    public void setData(List<ProductVO> products, int listType, int displayMode ){
        this.products = products;
        this.listType = listType;
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ProductListViewHolder.
        bindItem((ProductListViewHolder) holder, position);
    }

    public ProductListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while still using the parent's
        // layout parameters.
        View view = inflater.inflate(R.layout.item_product_list, parent, false);
        return new ProductListViewHolder(view);
    }

    public void bindItem(ProductListViewHolder holder, int position) {
        //获取产品视图对象
        ProductVO resourceProductVO = products.get(position);
        // A null entry hides the row and clears its tags before returning.
        if (resourceProductVO == null) {
            // Clearing both tags keeps a reused holder from reporting the product of a row it
            // showed earlier.
            holder.itemView.setTag(null);
            holder.buyIv.setTag(null);
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        //获取产品视图对象属性
        final String listTitle = resourceProductVO.getTitle();
        final String listResour = resourceProductVO.getSummary();
        final String listImage = resourceProductVO.getCoverUrl();
        final String listkilo = resourceProductVO.getDistance();
        final String listSales = resourceProductVO.getMonthlySales();
        final String listPrice = resourceProductVO.getTicket();
        final String mark = resourceProductVO.getScore();
        final int price = resourceProductVO.getTicketLinkValue();
        final String priceUrl = resourceProductVO.getTicketLinkUrl();
        final int trust = resourceProductVO.getTrustId();
        final String counts = resourceProductVO.getCounts();
        final String online = resourceProductVO.getOnlineId();

        holder.listTitle.setText(listTitle);
        // INVISIBLE keeps the summary's space, so the row layout does not shift when there is no
        // summary.
        if (MoneyUtils.isZeroValue(listResour)) {
            holder.listResour.setVisibility(View.INVISIBLE);
        } else {
            holder.listResour.setVisibility(View.VISIBLE);
            holder.listResour.setText(listResour);
        }
        ImageLoader3.getInstance().displayImage(context, listImage, holder.listImg);

        //默认不显示
        holder.listPrice.setVisibility(View.GONE);
        holder.listDistance.setVisibility(View.GONE);
        holder.listMonthlySales.setVisibility(View.GONE);
        holder.listLl.setVisibility(View.GONE);

        holder.list_scoreLl.setVisibility(View.INVISIBLE);
        holder.materBar.setVisibility(View.INVISIBLE);
        holder.listCountsLl.setVisibility(View.GONE);

        if(listType == PRICE_TYPE){//价格排序
            if(MoneyUtils.isZeroValue(listPrice)){
                holder.listPrice.setVisibility(View.GONE);
                holder.listLl.setVisibility(View.GONE);
            }
            else{
                // Double.valueOf throws NumberFormatException on any text that is not a number and
                // that isZeroValue does not catch.
                String priceStr = ChineseNumberFormat.formatTwoDecimals(Double.valueOf(listPrice));
                holder.listPrice.setText(priceStr);
                holder.listPrice.setVisibility(View.VISIBLE);
                holder.listLl.setVisibility(View.VISIBLE);
            }
            bindDistanceOrSales(holder, listkilo, listSales);
            holder.list_scoreLl.setVisibility(View.INVISIBLE);
            holder.materBar.setVisibility(View.INVISIBLE);
        }
        else if(listType == SCORE_TYPE){//评分排序
            if(MoneyUtils.isZeroValue(mark)){
                holder.list_scoreLl.setVisibility(View.INVISIBLE);
                holder.materBar.setVisibility(View.INVISIBLE);
            }
            else{
                holder.list_scoreLl.setVisibility(View.VISIBLE);
                holder.materBar.setVisibility(View.VISIBLE);
                // setIsIndicator(true) makes the bar display only, so a tap cannot change the
                // score.
                holder.materBar.setRating(Float.parseFloat(mark));
                holder.materBar.setIsIndicator(true);
            }
            bindDistanceOrSales(holder, listkilo, listSales);
            holder.listPrice.setVisibility(View.GONE);
            holder.listLl.setVisibility(View.GONE);
        }
        else if(listType == DISTANCE_TYPE){//距离排序
            // The literal text "null" counts as no distance, the same as an empty string.
            if(!TextUtils.isEmpty(listkilo) && !listkilo.equals("null")) {
                holder.listDistance.setVisibility(View.VISIBLE);
                String kilo = String.valueOf(ChineseNumberFormat.roundDouble(Double.valueOf(listkilo), 1, 4));
                holder.listDistance.setText("距离 " + kilo + "km");
            }
            else{
                holder.listDistance.setVisibility(View.INVISIBLE);
                holder.listDistance.setText("");
            }
            // The sort key is shown as the distance, so the other area shows the price or the
            // score, and sales are hidden.
            bindPriceOrScore(holder, listPrice, mark);
            holder.listMonthlySales.setVisibility(View.GONE);
        }
        else if(listType == SALES_TYPE){//销量排序
            if(!TextUtils.isEmpty(listSales) && !listSales.equals("null")) {
                holder.listMonthlySales.setVisibility(View.VISIBLE);
                holder.listMonthlySales.setText("月销：" + listSales + " 笔");
            }
            else{
                holder.listMonthlySales.setVisibility(View.INVISIBLE);
                holder.listMonthlySales.setText("");
            }
            bindPriceOrScore(holder, listPrice, mark);
            // INVISIBLE rather than GONE keeps the distance slot's width in sales order.
            holder.listDistance.setVisibility(View.INVISIBLE);
        }

        else if(!MoneyUtils.isZeroValue(counts)){//数量不为空
            bindCounts(holder, counts);
            bindDistanceOrSales(holder, listkilo, listSales);
        }

        else{
            bindPriceOrScore(holder, listPrice, mark);
            bindDistanceOrSales(holder, listkilo, listSales);
        }



        // The trust icon shows only for a positive id; 0 or a negative id hides it.
        if(!MoneyUtils.isZeroValue(String.valueOf(trust)) && trust>0){
            holder.labelIv.setVisibility(View.VISIBLE);
        }
        else{
            holder.labelIv.setVisibility(View.GONE);
        }

        // Integer.valueOf throws on text that is not a whole number, so the online id must be
        // numeric text or something isZeroValue catches.
        if(!MoneyUtils.isZeroValue(online) && Integer.valueOf(online)>0){
            holder.labelOnlineIv.setVisibility(View.VISIBLE);
        }
        else{
            holder.labelOnlineIv.setVisibility(View.GONE);
        }


        // The buy icon needs ticketLinkValue to be exactly 1 and a link URL; any other value hides
        // it.
        if(price == 1 && (!MoneyUtils.isZeroValue(priceUrl))){
            holder.buyIv.setVisibility(View.VISIBLE);
        }
        else{
            holder.buyIv.setVisibility(View.GONE);
        }
        if(buyClickListener != null){
            // The callback gets the buy icon itself, whose tag set below carries the row's
            // product.
            holder.buyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyClickListener.onBuyClick(holder.buyIv);
                }
            });
            holder.buyIv.setTag(resourceProductVO);
        }

        // This tag is what the holder's click listener passes to ItemClickListener.
        holder.itemView.setTag(resourceProductVO);
    }


    /*
     * 数量赋值
     * */
    private void bindCounts(ProductListViewHolder holder, String counts) {
        // GONE, not INVISIBLE, so the count area takes the space of the price and score areas.
        holder.listLl.setVisibility(View.GONE);
        holder.list_scoreLl.setVisibility(View.GONE);
        holder.listCountsLl.setVisibility(View.VISIBLE);
        holder.countsTv.setText(counts);
    }

    /**
     * Distance wins over sales, and at most one of them shows. For example, a distance of "null"
     * and sales of "12" give "月销：12 笔", while both absent hide both.
     */
    private void bindDistanceOrSales(ProductListViewHolder holder, String listkilo, String listSales) {

        if(!TextUtils.isEmpty(listkilo) && !listkilo.equals("null")) {
            String kilo = String.valueOf(ChineseNumberFormat.roundDouble(Double.valueOf(listkilo), 1, 4));
            holder.listDistance.setText("距离 " + kilo + " km");
            holder.listDistance.setVisibility(View.VISIBLE);
            holder.listMonthlySales.setVisibility(View.GONE);
        }
        else if(!TextUtils.isEmpty(listSales) && !listSales.equals("null")) {
            holder.listDistance.setVisibility(View.GONE);
            holder.listMonthlySales.setVisibility(View.VISIBLE);
            holder.listMonthlySales.setText("月销：" + listSales + " 笔");
        }
        else{
            holder.listDistance.setVisibility(View.GONE);
            holder.listMonthlySales.setVisibility(View.GONE);
        }
    }
    /**
     * Mode 101 always shows the score. Any other mode shows the price when it is non-zero and
     * otherwise falls back to the score.
     */
    private void bindPriceOrScore(ProductListViewHolder holder, String listPrice, String mark) {
        if(101 == displayMode){
            bindScore(holder, mark);
        }
        else{
            if(!MoneyUtils.isZeroValue(listPrice)){
                String priceStr = ChineseNumberFormat.formatTwoDecimals(Double.valueOf(listPrice));
                holder.listPrice.setText(priceStr);
                holder.listPrice.setVisibility(View.VISIBLE);
                holder.listLl.setVisibility(View.VISIBLE);
                holder.list_scoreLl.setVisibility(View.INVISIBLE);
                holder.materBar.setVisibility(View.INVISIBLE);
            }
            else{
                bindScore(holder, mark);
            }
        }
    }

    /**
     * With no score, the score area stays visible, but the rating bar keeps the INVISIBLE state
     * set in bindItem, so the area is blank.
     */
    private void bindScore(ProductListViewHolder holder, String mark) {
        if(!MoneyUtils.isZeroValue(mark)){
            holder.list_scoreLl.setVisibility(View.VISIBLE);
            holder.materBar.setVisibility(View.VISIBLE);
            holder.materBar.setRating(Float.parseFloat(mark));
            holder.materBar.setIsIndicator(true);
            holder.listPrice.setVisibility(View.GONE);
            holder.listLl.setVisibility(View.GONE);
        }
        else{
            holder.listLl.setVisibility(View.GONE);
            holder.list_scoreLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class, so its click listener can reach the adapter's itemClickListener field.
     */
    public class ProductListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_img)
        ImageView listImg;
        @BindView(R.id.list_title)
        TextView listTitle;
        @BindView(R.id.list_resour)
        TextView listResour;
        @BindView(R.id.list_price)
        TextView listPrice;
        @BindView(R.id.list_distance)
        TextView listDistance;
        @BindView(R.id.list_monthly_sales)
        TextView listMonthlySales;
        @BindView(R.id.list_ll)
        LinearLayout listLl;
        @BindView(R.id.list_scoreLl)
        LinearLayout list_scoreLl;
        @BindView(R.id.buyIv)
        ImageView buyIv;
        @BindView(R.id.labelIv)
        ImageView labelIv;
        @BindView(R.id.materBar)
        MaterialRatingBar materBar;
        @BindView(R.id.listCountsLl)
        LinearLayout listCountsLl;
        @BindView(R.id.countsTv)
        TextView countsTv;
        @BindView(R.id.labelOnlineIv)
        ImageView labelOnlineIv;

        public ProductListViewHolder(final View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated ViewBinding class, which throws if
            // any id is missing from item_product_list.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        // The listener is checked at click time, so setting it after the rows are
                        // built still works. The product is null for a row whose entry is null.
                        itemClickListener.onItemClick((ProductVO) itemView.getTag(),getPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    /**
     * Only rows bound after this call get the buy click handler and tag, so set it before
     * notifyDataSetChanged or setData.
     */
    public void setOnBuyClickListener(BuyClickListener buyClickListener){
        this.buyClickListener = buyClickListener;
    }

    /**
     * Gets the row's product taken from the tag and the holder's adapter position.
     */
    public interface ItemClickListener{
        void onItemClick(ProductVO resourceProductVO, int position);
    }

    /**
     * Gets the buy icon view; its tag is the product.
     */
    public interface  BuyClickListener{
        void onBuyClick(View view);
    }
}
