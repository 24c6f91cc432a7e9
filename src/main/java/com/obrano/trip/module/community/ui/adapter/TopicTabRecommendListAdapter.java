/*
 * Lists recommended topics in a RecyclerView and forwards row taps to an optional listener. Each
 * row shows a title, a question count and, when present, an attention count. Binding stores the
 * TopicVO as the row view's tag, and the click handler, installed once per holder, reads it back
 * at tap time.
 */
package com.obrano.trip.module.community.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.TopicVO;

import java.util.List;

import unnamed.MoneyUtils;

public class TopicTabRecommendListAdapter extends RecyclerView.Adapter<TopicTabRecommendListAdapter.TopicRecommendListViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private OnTopicClickListener listener;
    /**
     * A null list makes getItemCount return zero, so bindItemViewHolder is not asked for any row.
     */
    private List<TopicVO> topics;

    public TopicTabRecommendListAdapter(Context context, List<TopicVO> topics) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.topics = topics;
    }

    public void setTopics(List<TopicVO> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public TopicTabRecommendListAdapter.TopicRecommendListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TopicTabRecommendListAdapter.TopicRecommendListViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public TopicTabRecommendListAdapter.TopicRecommendListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.community_topic_recommend_item, null);
        return new TopicRecommendListViewHolder(contentView);
    }

    /**
     * Unlike the question adapter, no exception is caught here. A null entry returns before any
     * view or tag is touched, leaving the recycled row showing its earlier topic.
     */
    public void bindItemViewHolder(TopicTabRecommendListAdapter.TopicRecommendListViewHolder holder, int position) {

        TopicVO topic = topics.get(position);
        if(topic == null) return;

        holder.topicTitleTv.setText(topic.getTitle());
        // The question count is always written, even when it is zero, followed by a fixed suffix.
        holder.questionCountTv.setText(String.valueOf(topic.getQuestionCount()) + "个问题");
        // The attention count is turned into a string only to test it with MoneyUtils.isZeroValue.
        // When that returns true, concernTv is not written, so a recycled row keeps its previous
        // attention text.
        if(! MoneyUtils.isZeroValue(String.valueOf(topic.getAttentionCounts()))) {
            holder.concernTv.setText(" | " + topic.getAttentionCounts() +"人关注");
        }
        holder.itemView.setTag(topic);
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    class TopicRecommendListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_title_tv)
        TextView topicTitleTv;
        @BindView(R.id.question_count_tv)
        TextView questionCountTv;
        @BindView(R.id.concern_tv)
        TextView concernTv;

        public TopicRecommendListViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(TopicRecommendListViewHolder.this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener a tap does nothing.
                    if(listener != null) {
                        listener.onTopicClick((TopicVO) itemView.getTag());
                    }
                }
            });
        }
    }
    public interface OnTopicClickListener {
        public void onTopicClick(TopicVO topicVO);
    }
}
