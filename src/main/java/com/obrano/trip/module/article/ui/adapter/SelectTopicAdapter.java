/*
 * Shows ArticleVO items as topic rows with a rounded logo and a title, and reports taps on a row
 * to an optional listener. onBindViewHolder loads the logo through Glide and stores the article as
 * the row view's tag. The holder's click handler reads that tag back, so taps always refer to the
 * last article bound to the row. setArticles swaps the list and redraws all rows.
 */
package com.obrano.trip.module.article.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.helper.image.RoundCornerImageView;
import com.obrano.trip.base.vo.ArticleVO;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.GlideApp;

public class SelectTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnTopicClickListener listener;

    public interface OnTopicClickListener {
        void onTopicClick(ArticleVO entity);
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * A null list gives zero rows, so onBindViewHolder never reads from it.
     */
    private List<ArticleVO> articles;

    public SelectTopicAdapter(Context context, List<ArticleVO> articles) {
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
        // Inflated without a parent, so the RecyclerView assigns default layout params rather than
        // those declared on the layout root.
        View view = inflater.inflate(R.layout.fragment_select_topic_item, null);
        return new SelectTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArticleVO articleVO = articles.get(position);
        // A null entry leaves the recycled row showing, and tagged with, its previous article.
        if (articleVO == null) return;

        SelectTopicViewHolder holder = (SelectTopicViewHolder) viewHolder;

        // Loads as a bitmap and caches the fetched source data on disk. default_img shows while
        // loading and also when loading fails, so the row never stays blank.
        GlideApp.with(context).asBitmap().load(articleVO.getLogo()).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_img).error(R.drawable.default_img).into(holder.logoIv);

        holder.titleTv.setText(articleVO.getTitle());

        // The click handler in SelectTopicViewHolder reads this tag to know which article was
        // tapped.
        holder.itemView.setTag(articleVO);
    }

    @Override
    public int getItemCount() {
        return (null != articles ? articles.size() : 0);
    }

    /*
     * ViewHolder
     */
    class SelectTopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo_iv)
        RoundCornerImageView logoIv;
        @BindView(R.id.title_tv)
        TextView titleTv;

        public SelectTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, taps do nothing.
                    if (listener != null) {
                        listener.onTopicClick((ArticleVO) itemView.getTag());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnTopicClickListener listener){
        this.listener = listener;
    }
}
