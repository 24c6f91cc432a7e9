/*
 * Lists a day's route items from JourneyDayDetailFragment and passes row taps to a listener. Each
 * row shows the item's own title, its route's title and an icon chosen from the route's product
 * type. Items come either from the first constructor or from setItems. The second constructor
 * leaves the list null, so nothing shows until setItems runs. RecyclerView's create and bind calls
 * delegate to createItemHolder and bindItemHolder.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.module.journey.ui.fragment.JourneyDayDetailFragment;

import java.util.List;

public class DayDetailAdapter extends RecyclerView.Adapter<DayDetailAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference. It may be null, which getItemCount reports as zero rows.
     */
    private List<JourneyDayDetailFragment.RouteItem> items;
    private ItemClickListener itemClickListener;

    public DayDetailAdapter(Context context, List<JourneyDayDetailFragment.RouteItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves items null, so rows appear only after setItems.
     */
    public DayDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list and rebinds every visible row through notifyDataSetChanged.
     */
    public void setItems(List<JourneyDayDetailFragment.RouteItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the row is not attached here because RecyclerView
        // adds it.
        View view = inflater.inflate(R.layout.item_journey_day_route, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemHolder(final ViewHolder holder, final int position) {
        // item.getRoute() must be non-null, since both its title and its product type are read
        // below.
        JourneyDayDetailFragment.RouteItem item = items.get(position);
        holder.mTvHeader.setText(item.getTitle());
        holder.mTvName.setText(item.getRoute().getTitle());
        // The listener keeps the position from this bind. itemClickListener is called without a
        // check, so it must be set before the first tap.
        holder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder, position);
            }
        });
        // Integer division groups product types by hundreds. For example, 102 and 199 both give 1,
        // and 250 gives 2. A result of 4, 0 or above 5 matches no listed case, and the icon view's
        // background is cleared so a recycled holder does not show the previous row's icon.
        switch (item.getRoute().getProductType() / 100) {
            case 1:
                holder.mIvName.setBackgroundResource(R.drawable.journey_type_scenic);
                break;
            case 2:
                holder.mIvName.setBackgroundResource(R.drawable.journey_type_food);
                break;
            case 3:
                holder.mIvName.setBackgroundResource(R.drawable.journey_type_hotel);
                break;
            case 5:
                holder.mIvName.setBackgroundResource(R.drawable.journey_type_shop);
                break;
            default:
                holder.mIvName.setBackgroundResource(0);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public interface ItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }

    /**
     * ButterKnife.bind fills these five fields from the row view when the holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        ImageView mIvHeader;
        @BindView(R.id.tv_header)
        TextView mTvHeader;
        @BindView(R.id.iv_name)
        ImageView mIvName;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
