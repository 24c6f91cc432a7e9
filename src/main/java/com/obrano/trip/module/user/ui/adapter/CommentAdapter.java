/*
 * Shows ArticleVO entries as comment rows in a RecyclerView, each with its creation time, title
 * and content. The adapter holds the list by reference, and setItems swaps it and redraws every
 * row. Each bound row stores its ArticleVO as the row view's tag. The holder's click handler reads
 * that tag to pass the shown article to the listener set through setOnItemClickListener.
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
import com.obrano.trip.base.vo.ArticleVO;

import java.util.List;

import unnamed.MoneyUtils;

public class CommentAdapter extends RecyclerView.Adapter {
    private CommentItemClickListener itemClickListener;

    private Context context;

    private LayoutInflater inflater;

    private List<ArticleVO> items;

    public CommentAdapter(Context context, List<ArticleVO> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(List<ArticleVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentViewHolder) holder, position);
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the RecyclerView's layout
        // params, while RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_comment, parent, false);
        CommentViewHolder viewHolder = new CommentViewHolder(view);
        return viewHolder;
    }

    public void bindHolder(CommentViewHolder holder, int pos) {
        ArticleVO item = items.get(pos);
        // A null entry returns without touching the holder's views or tag.
        if (item == null) {
            return;
        }

        holder.createTimeTv.setText(item.getCreateTime());
        // The title is written only when MoneyUtils.isZeroValue returns false for it; otherwise
        // the title text is cleared.
        if (!MoneyUtils.isZeroValue(item.getTitle())) {
            holder.titleTv.setText(item.getTitle());
        } else {
            holder.titleTv.setText("");
        }
        holder.contentTv.setText(item.getContent());
        // The tag lets the click handler find the article currently shown, which changes as
        // holders are recycled.
        holder.itemView.setTag(item);
    }

    /**
     * Non-static, so its click handler reads the adapter's itemClickListener at click time, and a
     * listener set after rows exist still applies.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.create_time_tv)
        TextView createTimeTv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.content_tv)
        TextView contentTv;

        public CommentViewHolder(final View root) {
            super(root);
            ButterKnife.bind(this, root);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The cast accepts whatever bindHolder last stored, including null for a
                        // row that was never tagged.
                        itemClickListener.onItemClick((ArticleVO) root.getTag());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(CommentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CommentItemClickListener {
        void onItemClick(ArticleVO article);
    }

}
