/*
 * Shows ProductInfoVO entries as nearby-place rows in a RecyclerView. onCreateViewHolder inflates
 * item_nearlist into a NearListViewHolder bound by ButterKnife, and onBindViewHolder passes each
 * position to bindItem. bindItem sets the type label, cover image, title, summary, rating and
 * distance. It puts the product in the item view's tag, and the holder's click handler reads it
 * from there to call the item listener.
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
 * 首页发现附近
 *
 */
public class NearListAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference. A null list counts as zero rows, and null entries are drawn as hidden
     * rows.
     */
    private List<ProductInfoVO> products;

    public NearListAdapter(Context context, List<ProductInfoVO> products) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.products = products;
    }

    public void setProducts(List<ProductInfoVO> products) {
        // notifyDataSetChanged rebinds every visible row, because the new list is not compared
        // with the old one.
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
        bindItem((NearListViewHolder) holder, position);
    }

    public NearListViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the root's layout parameters resolve
        // against the RecyclerView, which attaches the view itself.
        View view = inflater.inflate(R.layout.item_nearlist, parent, false);
        NearListViewHolder holder = new NearListViewHolder(view);
        return holder;
    }

    public void bindItem(final NearListViewHolder holder, int position) {
        ProductInfoVO productInfoVO = products.get(position);
        // A null entry is skipped, and the reused holder is hidden.
        if (productInfoVO == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        String title = productInfoVO.getTitle();
        String summary = productInfoVO.getSummary();
        String coverUrl = productInfoVO.getCoverUrl();
        String distance = productInfoVO.getDistance();
        String score = productInfoVO.getScore();
        String productType = String.valueOf(productInfoVO.getProductType());

        // The type is matched on the first character of its string form, so 25 becomes "25" and
        // gets the food label. Any other leading character leaves the label's text and colour as
        // last bound.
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

        ImageLoader3.getInstance().load(context, coverUrl, holder.listImg);
        holder.listTitle.setText(title);
        // INVISIBLE keeps the summary's space in the layout when isZeroValue is true for it.
        if (MoneyUtils.isZeroValue(summary)) {
            holder.listResour.setVisibility(View.INVISIBLE);
        } else {
            holder.listResour.setVisibility(View.VISIBLE);
            holder.listResour.setText(summary);
        }

        // The rating row shows only when isZeroValue is false for the score. The score must then
        // parse as a float, or parseFloat throws NumberFormatException.
        if (MoneyUtils.isZeroValue(String.valueOf(score))) {
            holder.list_scoreLl.setVisibility(View.INVISIBLE);
        } else {
            holder.list_scoreLl.setVisibility(View.VISIBLE);
            holder.materBar.setRating(Float.parseFloat(score));
        }

        // A null distance, an empty one or the text "null" hides the view and clears its text.
        // Otherwise the value is rounded through roundDouble and gets a literal km suffix. A
        // non-numeric distance makes Double.valueOf throw.
        if (TextUtils.isEmpty(distance) || distance.equals("null")) {
            holder.listDistance.setVisibility(View.INVISIBLE);
            holder.listDistance.setText("");
        } else {
            holder.listDistance.setVisibility(View.VISIBLE);
            distance = String.valueOf(ChineseNumberFormat.roundDouble(Double.valueOf(distance), 1, 4));
            holder.listDistance.setText(distance + "km");
        }

        // Making the rating bar an indicator stops the user from changing the score shown in a
        // row.
        holder.materBar.setIsIndicator(true);
        holder.itemView.setTag(productInfoVO);
    }

    class NearListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.list_img)
        ImageView listImg;
        @BindView(R.id.list_title)
        TextView listTitle;
        @BindView(R.id.list_resour)
        TextView listResour;
        @BindView(R.id.mater_bar)
        MaterialRatingBar materBar;
        @BindView(R.id.list_distance)
        TextView listDistance;
        @BindView(R.id.list_score_ll)
        LinearLayout list_scoreLl;

        public NearListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener field and the tag are both read at click time. The listener can be set
            // after rows exist, and each click reports the latest bound product. With no listener
            // set, the click does nothing.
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ProductInfoVO productInfoVO);
    }
}
