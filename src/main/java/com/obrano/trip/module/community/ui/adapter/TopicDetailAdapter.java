/*
 * Feeds a RecyclerView with the questions of a topic, one row per QuestionVO. Each row shows the
 * avatar, author, title and the reply and follower counts. The holder constructor binds views
 * through ButterKnife and installs a row click handler. bindQuestion fills the views and stores
 * the element as the row's tag, and the click handler passes that tag to the item listener.
 * Exceptions during binding are caught and printed.
 */
package com.obrano.trip.module.community.ui.adapter;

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
import com.obrano.trip.base.vo.QuestionVO;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import unnamed.GlideApp;
import unnamed.MoneyUtils;

public class TopicDetailAdapter extends RecyclerView.Adapter {

    private OnItemClickListener itemListener;
    private Context context;
    private LayoutInflater inflater;
    private List<QuestionVO> questions;

    public TopicDetailAdapter(Context context,List<QuestionVO> questions) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.questions = questions;
    }

    public void setQuestions(List<QuestionVO> questions){
        this.questions=questions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicDetailListViewHolder mHolder = (TopicDetailListViewHolder) holder;
        bindQuestion(mHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public TopicDetailListViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.topic_detail_list_item, null);
        TopicDetailListViewHolder holder = new TopicDetailListViewHolder(v);
        return holder;
    }

    public void bindQuestion(final TopicDetailListViewHolder holder, final int position) {
        try {
            final QuestionVO bean = questions.get(position);
            if (bean == null) {
                return;
            }

            GlideApp.with(context)
                    .load("")
                    .transform(new CropCircleTransformation())
                    .placeholder(R.mipmap.default_geren)
                    .error(R.mipmap.default_geren)
                    .into(holder.headIv);

            // The name and the title below are only written when isZeroValue returns false.
            // Otherwise the view keeps whatever text it already had.
            if (!MoneyUtils.isZeroValue(bean.getUserName())) {
                holder.nameTv.setText(bean.getUserName());
            }

            String title = bean.getTitle();
            if (!MoneyUtils.isZeroValue(title)) {
                holder.questionTitleTv.setText(title);
            }

            // The count comes first, with a unit text and no space after it, for example 2 gives
            // "2个回答".
            holder.anwserTv.setText(bean.getReplyCounts() + "个回答");
            holder.concernTv.setText(bean.getAttentionCounts() + "人关注");

            // Read back by the click handler installed in the holder constructor.
            holder.itemView.setTag(bean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    class TopicDetailListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView headIv;
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_question_title)
        TextView questionTitleTv;
        @BindView(R.id.tv_anwser)
        TextView anwserTv;
        @BindView(R.id.tv_concern)
        TextView concernTv;

        public TopicDetailListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the QuestionVO tagged during binding, or null if the row has not been
                    // bound.
                    if (itemListener != null)
                        itemListener.onItemClick((QuestionVO) view.getTag());
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(QuestionVO bean);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemListener = onItemClickListener;
    }


}
