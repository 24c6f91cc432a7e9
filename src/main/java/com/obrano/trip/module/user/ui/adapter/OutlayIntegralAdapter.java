/*
 * Lists IntegralVo score records as spending, one item_integral row per record, showing its
 * description and its score as a deduction. The list is held by reference and swapped by setItems,
 * which redraws every row. Each bound row stores its record as the view tag, and the holder's
 * click handler passes that tag to a ProductVO-typed listener only when the tag has that type.
 */
package com.obrano.trip.module.user.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.IntegralVo;
import com.obrano.trip.base.vo.ProductVO;

import java.util.List;

public class OutlayIntegralAdapter extends RecyclerView.Adapter {
    private OutlayItemClickListener itemClickListener;

    private Context context;

    private LayoutInflater inflater;

    private List<IntegralVo> items;

    public OutlayIntegralAdapter(Context context, List<IntegralVo> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    public void setItems(List<IntegralVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter works before any data is set.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OutlayItergralViewHolder) holder, position);
    }

    public OutlayItergralViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_integral, null);
        OutlayItergralViewHolder outlayViewHolder = new OutlayItergralViewHolder(itemView);
        return outlayViewHolder;
    }

    public void bindHolder(OutlayItergralViewHolder holder, int pos) {
        IntegralVo integral = items.get(pos);
        // A null record returns without updating the holder.
        if (integral == null) {
            return;
        }

        String title = integral.getDescription();
        int score = integral.getScore();
        holder.titleTv.setText(title);
        // Example: a score of 20 renders as -20积分, and the minus sign is fixed text prepended to
        // the stored value.
        holder.scoreTv.setText("-" + score + "积分");

        // The tag is the only link the click handler has to the record shown in this row.
        holder.itemView.setTag(integral);
    }

    public class OutlayItergralViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.income_integral_tv)
        TextView scoreTv;

        public OutlayItergralViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read once into a local, so the type check and the cast use the
                    // same object.
                    Object tag = root.getTag();
                    // The call happens only when a listener is set and the tag is a ProductVO; any
                    // other tag is ignored.
                    if (itemClickListener != null && tag instanceof ProductVO) {
                        itemClickListener.onItemClick((ProductVO) tag);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OutlayItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OutlayItemClickListener {
        void onItemClick(ProductVO product);
    }

}
