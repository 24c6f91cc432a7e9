/*
 * Shows a list of ArticleVO items as rows with a title and, on the second line, the item's
 * description, and reports a tapped row's item to a single registered listener. Each row view
 * carries its bound ArticleVO as a tag. onBindViewHolder writes the tag, and the click listener
 * installed once per holder reads it back, so a recycled holder always reports the item it
 * currently shows. setArticles swaps the whole list and forces a full redraw.
 */
package com.obrano.trip.module.complaint.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.ArticleVO;

import java.util.List;

public class SelectShopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<ArticleVO> articles;

    public SelectShopsAdapter(Context context, List<ArticleVO> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.articles = data;
    }

    public void setArticles(List<ArticleVO> data) {
        this.articles = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_select_shops, parent, false);
        return new selectListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry returns before any text or tag is set.
        final ArticleVO articleVO = articles.get(position);
        if (articleVO == null) {
            return;
        }

        // The cast holds because onCreateViewHolder only ever creates selectListViewHolder.
        selectListViewHolder viewHolder = (selectListViewHolder) holder;

        viewHolder.titleTv.setText(articleVO.getTitle());
        viewHolder.addressTv.setText(articleVO.getDescription());

        viewHolder.itemView.setTag(articleVO);
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    public class selectListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.address_tv)
        TextView addressTv;

        public selectListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time, so one set after the rows exist still
                    // receives taps.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick((ArticleVO) itemView.getTag());
                    }
                }
            });
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ArticleVO selectFriendVO);
    }

}
