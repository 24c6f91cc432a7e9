/*
 * Displays ArticleVO items in a RecyclerView with one row layout, filling in the title, logo
 * image, description and a publish-date line for each. onBindViewHolder stores the ArticleVO as
 * the row's tag. The holder's click listener hands that tag to the registered OnItemClickListener,
 * if one is set. setArticles swaps the list and redraws all rows.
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
import unnamed.MoneyUtils;

public class InformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<ArticleVO> articles;
    private OnItemClickListener itemClickListener;

    public InformationListAdapter(Context c, List<ArticleVO> articles) {
        this.context = c;
        this.inflater = LayoutInflater.from(c);
        this.articles = articles;
    }

    public void setArticles(List<ArticleVO> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored, since getItemViewType is not
        // overridden.
        View view = inflater.inflate(R.layout.article_info_list_item, null);
        return new InfoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleVO vo = articles.get(position);
        if (vo == null) {
            return;
        }

        InfoListViewHolder lh = (InfoListViewHolder) holder;
        lh.titleTv.setText(vo.getTitle());
        // Image loading is handed to ImageLoader3 with the context, the article's logo and the
        // target ImageView.
        ImageLoader3.getInstance().loadImage(context, vo.getLogo(), lh.logoIv, 0);
        lh.descTv.setText(vo.getDescription());
        // When MoneyUtils.isZeroValue reports the create time as zero, the label shows dashes in
        // place of a date. Otherwise the raw create time is appended after the label.
        if (MoneyUtils.isZeroValue(vo.getCreateTime())) {
            lh.createTimeTv.setText("发布日期：--");
        } else {
            lh.createTimeTv.setText("发布日期：" + vo.getCreateTime());
        }

        // The tag is refreshed on every bind so a click on a recycled row reports the article it
        // now shows.
        lh.itemView.setTag(vo);
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    public void setOnItemClickListener(InformationListAdapter.OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    //点击回调接口
    public interface OnItemClickListener {
        void onItemClick(ArticleVO ArticleVO);
    }

    public class InfoListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.info_title_tv)
        TextView titleTv;
        @BindView(R.id.info_logo_iv)
        ImageView logoIv;
        @BindView(R.id.info_desc_tv)
        TextView descTv;
        @BindView(R.id.info_create_time_tv)
        TextView createTimeTv;//发布时间

        public InfoListViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The listener is read at click time; while it is null, clicks do nothing.
                        itemClickListener.onItemClick((ArticleVO) itemView.getTag());
                    }
                }
            });
        }
    }
}
