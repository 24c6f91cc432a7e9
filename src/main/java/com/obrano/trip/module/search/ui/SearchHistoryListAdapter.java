/*
 * Shows a list of search-history strings, one text row each, and passes the string of a tapped row
 * to a listener. The adapter keeps the list reference it is given instead of a copy, so rows
 * change when the fragment changes that list and then calls setItems or notifyDataSetChanged.
 * Binding stores each row's string as the item view's tag, and the click handler created with the
 * holder reads that tag back.
 */
package com.obrano.trip.module.search.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;

import java.util.List;

public class SearchHistoryListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<String> items;
    private OnHistoryItemClickListener historyClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchHistoryListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SearchHistoryListAdapter(Context context, List<String> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    public void setItems(List<String> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public SearchHistoryListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.recommend_item_layout, null);
        SearchHistoryListViewHolder holder = new SearchHistoryListViewHolder(view);
        return holder;
    }

    public void bindItem(SearchHistoryListViewHolder holder, int position) {
        // position is always below getItemCount, which is 0 when items is null, so items is
        // non-null here.
        String history = items.get(position);
        // An empty keyword clears the row, so a recycled row does not keep its old text and tag.
        if (TextUtils.isEmpty(history)) {
            holder.keyWord.setText(history);
            holder.itemView.setTag(history);
            return;
        }
        holder.keyWord.setText(history);
        holder.itemView.setTag(history);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnHistoryItemClickListener listener) {
        // Holders read this field at click time, so setting or replacing it also affects rows that
        // already exist.
        this.historyClickListener = listener;
    }

    class SearchHistoryListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recommended_item)
        TextView keyWord;

        public SearchHistoryListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(historyClickListener != null) {
                        // The tag holds the string set by the last bindItem for this row.
                        historyClickListener.onItemClick((String) itemView.getTag());
                    }
                }
            });
        }
    }

    public interface OnHistoryItemClickListener {
        void onItemClick(String history);
    }
}
