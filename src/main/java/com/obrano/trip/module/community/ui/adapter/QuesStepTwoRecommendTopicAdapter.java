/*
 * Lists TopicVO items as rows with title, question count and follower count, and forwards a tapped
 * row's item to an OnTopicClickListener. setTopics swaps the list and redraws all rows; the
 * listener is read when a row is clicked and ignored while null.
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

public class QuesStepTwoRecommendTopicAdapter extends RecyclerView.Adapter<QuesStepTwoRecommendTopicAdapter
        .QuestionStepTwoViewHolder> {

    private Context                  context;
    private LayoutInflater           inflater;
    private List<TopicVO>            topics;
    // 接口实例
    private OnTopicClickListener     listener;

    public QuesStepTwoRecommendTopicAdapter(Context context, List<TopicVO> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.topics = datas;
    }

    public void setTopics(List<TopicVO> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public QuestionStepTwoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the item layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.community_recommend_topic_item, null);
        QuestionStepTwoViewHolder holder = new QuestionStepTwoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(QuestionStepTwoViewHolder holder, int position) {
        TopicVO vo = topics.get(position);
        // A null item returns before any text or tag is set, so the row keeps its previous content
        // and tag.
        if (vo == null) {
            return;
        }
        // title
        holder.titleTv.setText(vo.getTitle());
        // 问题数量
        holder.answerCountTv.setText(vo.getQuestionCount() +"个问题");
        // The count is checked as text, for example 12 becomes "12". When isZeroValue is true
        // the text is cleared. Example output: " | 12人关注".
        if (!MoneyUtils.isZeroValue(String.valueOf(vo.getAttentionCounts()))) {
            // 关注人数
            holder.concernTv.setText(" | " + vo.getAttentionCounts() +"人关注");
        } else {
            holder.concernTv.setText("");
        }
        // Tagged after the texts so the holder's click handler passes this row's item.
        holder.itemView.setTag(vo);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return topics == null ? 0 : topics.size();
    }

    public void setListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class so clicks reach the adapter's current listener.
     */
    class QuestionStepTwoViewHolder extends RecyclerView.ViewHolder {

        public QuestionStepTwoViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tag is the item from the latest bind of this row, e.g. after binding
                        // position 1 it is topics.get(1).
                        listener.onTopicClick((TopicVO) itemView.getTag());
                    }
                }
            });
        }

        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.answer_count_tv)
        TextView answerCountTv;
        @BindView(R.id.concern_tv)
        TextView concernTv;
    }


    // 接口，定义点击事件；
    public interface OnTopicClickListener{
        void onTopicClick(TopicVO topicVO);
    }
}
