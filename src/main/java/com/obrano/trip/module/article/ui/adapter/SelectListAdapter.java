/*
 * Shows ArticleVO items in a RecyclerView, one row each with title, logo and description, and
 * passes row taps to an optional listener. onCreateViewHolder inflates the row and builds a
 * holder. That holder's click handler reads the article stored as the row view's tag.
 * bindViewHolder fills the views and sets that tag, so a tap reports the article most recently
 * bound to that row. setArticles replaces the whole list and redraws every row.
 */
package com.obrano.trip.module.article.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.ArticleVO;

import java.util.List;

import unnamed.ImageLoader3;

public class SelectListAdapter extends RecyclerView.Adapter {

    private OnArticleClickListener listener;

    public interface OnArticleClickListener {
        void onArticleClick(ArticleVO entity);
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports zero rows, so binding is never asked for.
     */
    private List<ArticleVO> articles;

    public SelectListAdapter(Context context, List<ArticleVO> articles) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.articles = articles;
    }

    public void setArticles(List<ArticleVO> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createListViewHolder(parent, viewType);
    }

    public SelectListViewHolder createListViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the row root's own layout_ attributes are not applied, and the
        // RecyclerView supplies default layout params instead.
        View view = inflater.inflate(R.layout.select_list_item, null);
        return new SelectListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((SelectListViewHolder) holder, position);
    }

    public void bindViewHolder(final SelectListViewHolder holder, final int position) {
        // Any exception while binding, for example a position past the end of the list, is printed
        // and swallowed, leaving the row with whatever it showed before.
        try {
            ArticleVO articleVO = articles.get(position);
            // A null entry returns early, so a recycled row keeps its previous texts, image and
            // tag, and a tap on it reports the earlier article.
            if (articleVO == null) return;

            String title = articleVO.getTitle();
            String description = articleVO.getDescription();

            holder.titleTv.setText(title);
            ImageLoader3.getInstance().loadImage(context, articleVO.getLogo(), holder.logoIv, 0);
            holder.descriptionTv.setText(description);

            // This tag is the only link from a row view to its article; the click handler in
            // SelectListViewHolder casts it back.
            holder.itemView.setTag(articleVO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (null != articles ? articles.size() : 0);
    }

    /*
     * ViewHolder
     */
    class SelectListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.logo_iv)
        ImageView logoIv;
        @BindView(R.id.description_tv)
        TextView descriptionTv;

        public SelectListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before setOnItemClickListener, or after it is set to null, are ignored.
                    if (listener != null) {
                        listener.onArticleClick((ArticleVO) itemView.getTag());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; only one is kept, and holders read this field at tap time, so
     * existing rows pick up the change.
     */
    public void setOnItemClickListener(OnArticleClickListener listener){
        this.listener = listener;
    }
}
