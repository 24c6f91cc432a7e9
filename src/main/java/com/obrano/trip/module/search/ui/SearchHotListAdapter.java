/*
 * Shows hot search keywords, one title per cell, and hands the keyword object of a tapped cell to
 * a listener. Binding sets the title from the object's keyword and keeps the whole object as the
 * cell's tag. The click handler attached when the holder is created reads that tag, so the
 * listener gets the object last bound to that cell. The list reference passed in is kept as it is,
 * and null shows zero cells.
 */
package com.obrano.trip.module.search.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.SearchHotVO;

import java.util.List;

public class SearchHotListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The fragment passes its own hotSearchList here, so refilling that list changes these items.
     */
    private List<SearchHotVO> items;
    private OnHotItemClickListener hotClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchHotListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SearchHotListAdapter(Context context, List<SearchHotVO> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    public void setItems(List<SearchHotVO> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public SearchHotListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recommend_item_hot_layout, null);
        SearchHotListViewHolder holder = new SearchHotListViewHolder(view);
        return holder;
    }

    public void bindItem(SearchHotListViewHolder holder, int position) {
            // position is below getItemCount, which is 0 when items is null, so items is non-null
            // here.
            SearchHotVO hot = items.get(position);
        // A null entry returns without setting the text or the tag, so the cell keeps whatever it
        // showed before.
        if (hot == null) {
            return;
        }
        holder.titleTv.setText(hot.getKeyword());
        holder.itemView.setTag(hot);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnHotItemClickListener listener) {
        // Holders read this field at click time, so replacing it affects cells that already exist.
        this.hotClickListener = listener;
    }

    class SearchHotListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.label_name_title_tv)
        TextView titleTv;

        public SearchHotListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hotClickListener != null) {
                        // The cast matches the SearchHotVO stored as the tag in bindItem.
                        hotClickListener.onItemClick((SearchHotVO) itemView.getTag());
                    }
                }
            });
        }
    }

    public interface OnHotItemClickListener {
        void onItemClick(SearchHotVO searchHotVO);
    }
}
