/*
 * Shows a day's editable route list in a RecyclerView, with an optional header view at adapter
 * position 0 and an optional footer view at the last position. getItemCount and getItemViewType
 * map each adapter position to a row type, and onCreateViewHolder inflates a title row or a route
 * row for that type. onBindViewHolder then fills the row from the list element at the position,
 * less one when a header is present. Route rows forward long clicks, clicks, edit taps and delete
 * taps to four listeners, which are called directly and so must be set before the user touches a
 * row.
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
import com.obrano.trip.base.vo.RouteVO;

import java.util.List;

public class DayDetailEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private DayDetailItemClickListener itemClickListener;
    private DayDetailLongClickListener longClickListener;
    private DayDetailEditListener editListener;
    private DayDetailDeleteListener deleteListener;

    /**
     * Raw list whose even indices are shown as title rows and odd indices as route rows. It stays
     * null with the one-argument constructor until setItems is called, and meanwhile only the
     * header and footer are counted.
     */
    private List items;
    private LayoutInflater inflater;

    /**
     * Each is one view wrapped by its holder. Once added it cannot be replaced, because the add
     * methods throw when one is already set.
     */
    private View headerView;
    private View footerView;

    /**
     * Only the ordinals are used as view types. The producer (getItemViewType) and the consumer
     * (onCreateViewHolder) both call ordinal(), so the two always agree.
     */
    public enum ITEM_TYPE {
        HEADER,
        FOOTER,
        ITEM1,
        ITEM2;
    }

    /**
     * Stores the given list itself, so later changes to that list appear after a notify call.
     */
    public DayDetailEditAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    public DayDetailEditAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged makes the RecyclerView rebind every row, since the adapter is not told
     * which elements changed.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the one stored view each rather than inflating a layout,
        // so these branches rely on that view having been added.
        if (viewType == ITEM_TYPE.HEADER.ordinal())
            return new HeaderFooterViewHolder(headerView);
        else if (viewType == ITEM_TYPE.FOOTER.ordinal())
            return new HeaderFooterViewHolder(footerView);

        if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
            View view1 = inflater.inflate(R.layout.item_journey_day_edit_title, parent, false);
            return new ViewHolder1(view1);
        } else {
            // Every type other than HEADER, FOOTER and ITEM1 ends up here, and ITEM2 is the only
            // other value getItemViewType returns.
            View view2 = inflater.inflate(R.layout.item_journey_day_edit_route, parent, false);
            return new ViewHolder2(view2);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rawHolder, final int position) {
        // Header and footer rows carry no list data, so skipping them also keeps index inside the
        // list bounds.
        if (isHeaderPosition(position) || isFooterPosition(position))
            return;
        // item positions are shifted by one when there is a header view
        final int index = hasHeaderView() ? position - 1 : position;
        // The holder class follows the view type, so ViewHolder1 rows sit at even indices and
        // ViewHolder2 rows at odd ones.
        if (rawHolder instanceof ViewHolder1) {
            ViewHolder1 holder = (ViewHolder1) rawHolder;
            // Only a String element sets the text. Any other element leaves the text view
            // unchanged.
            if (items.get(index) instanceof String) {
                String title = (String) items.get(index);
                holder.mTvHeader.setText(title);
            }

        } else {
            final ViewHolder2 holder = (ViewHolder2) rawHolder;
            if (items.get(index) instanceof RouteVO) {
                RouteVO vo = (RouteVO) items.get(index);
                holder.mTvName.setText(vo.getTitle());
            }

            // Returning true consumes the long press.
            holder.mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    longClickListener.onItemLongClick(rawHolder);
                    return true;
                }
            });
            // Each bind replaces the row's previous listeners, so a recycled holder reports the
            // position it is bound to now.
            holder.mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the adapter position, header included, so with a header the list
                    // index is position - 1.
                    itemClickListener.onItemClick(rawHolder, position);
                }
            });
            // The edit and delete buttons report the same adapter position as the row click.
            holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editListener.onItemEdit(rawHolder, position);
                }
            });
            holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteListener.onItemDelete(rawHolder, position);
                }
            });

            // the hundreds digit of the product type selects the icon
            int productType = ((RouteVO) items.get(index)).getProductType();
            // Integer division picks the hundreds digit, so 205 / 100 = 2. Digits without a case,
            // such as 0 or 4, clear the background.
            switch (productType / 100) {
                // For example, 312 / 100 = 3 selects the hotel drawable. Java truncates toward
                // zero, so -150 / 100 = -1 and the value goes to default.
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
                    // Resource id 0 removes the background, so a recycled row does not keep the
                    // previous row's icon.
                    holder.mIvName.setBackgroundResource(0);
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // For example, four list elements with both a header and a footer give 6 rows, at
        // positions 0 to 5.
        int count = (items == null ? 0 : items.size());
        if (footerView != null) {
            count++;
        }

        if (headerView != null) {
            count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Continuing that example, position 0 is HEADER and position 5 is FOOTER. Positions 1 to 4
        // map to indices 0 to 3, giving ITEM1, ITEM2, ITEM1, ITEM2.
        if (isHeaderPosition(position)) {
            return ITEM_TYPE.HEADER.ordinal();
        } else if (isFooterPosition(position)) {
            return ITEM_TYPE.FOOTER.ordinal();
        }

        // Index 0 (position 1 with a header, 0 without) gives ITEM1, and index 1 gives ITEM2.
        // An ITEM2 row's element must be a RouteVO, because the product-type lookup casts it
        // unconditionally.
        int index = hasHeaderView() ? position - 1 : position;
        return index % 2 == 0 ? ITEM_TYPE.ITEM1.ordinal() : ITEM_TYPE.ITEM2.ordinal();
    }

    /**
     * Adds the header only once. A second call throws before the current header is touched.
     */
    public void addHeaderView(View headerView) {
        if (hasHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        }

        // The view gets full width and wraps its own height, replacing any layout params it had.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
        // Reporting an insert at position 0 moves the existing rows down one place instead of
        // rebinding them all.
        notifyItemInserted(0);
    }

    public void addFooterView(View footerView) {
        if (hasFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }

        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.footerView = footerView;
        // footerView is assigned first, so getItemCount already counts it and getItemCount() - 1
        // is the footer's new position. For example, 3 elements with a header put the footer at
        // position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    private boolean hasHeaderView() {
        return headerView != null;
    }

    public boolean hasFooterView() {
        return footerView != null;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeaderView() && position == 0;
    }

    private boolean isFooterPosition(int position) {
        // This depends on getItemCount, so the footer position follows the current list size and
        // whether a header exists.
        return hasFooterView() && position == getItemCount() - 1;
    }

    /**
     * Holds no fields, because header and footer content is whatever the caller built into the
     * added views.
     */
    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Route row holder. ButterKnife fills its fields through the matching ViewBinding class, so
     * the fields cannot be private.
     */
    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_name)
        ImageView mIvName;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.btn_edit)
        Button mBtnEdit;
        @BindView(R.id.btn_delete)
        Button mBtnDelete;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Title row holder, whose fields are filled through its ViewBinding class.
     */
    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        ImageView mIvHeader;
        @BindView(R.id.tv_header)
        TextView mTvHeader;

        ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The four setters only store the listener. Rows that are already bound read the field at tap
     * time, so setting a listener later still affects them.
     */
    public void setOnItemClickListener(DayDetailItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(DayDetailLongClickListener itemLongClickListener) {
        this.longClickListener = itemLongClickListener;
    }

    public void setOnItemEditListener(DayDetailEditListener itemEditListener) {
        this.editListener = itemEditListener;
    }

    public void setOnItemDeleteListener(DayDetailDeleteListener itemDeleteListener) {
        this.deleteListener = itemDeleteListener;
    }

    public interface DayDetailItemClickListener {
        void onItemClick(RecyclerView.ViewHolder view, int position);
    }

    public interface DayDetailDeleteListener {
        void onItemDelete(RecyclerView.ViewHolder view, int position);
    }

    public interface DayDetailEditListener {
        void onItemEdit(RecyclerView.ViewHolder view, int position);
    }

    /**
     * This callback receives only the holder, so a receiver that needs the row must ask the holder
     * for its position.
     */
    public interface DayDetailLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder view);
    }


}
