/*
 * Shows a numbered list of questions in a RecyclerView and reports taps on a row to a registered
 * listener. Binding stores each row's QuestionVO as the row view's tag, and the click handler set
 * in the holder reads that tag back. The tapped question is therefore whichever one was last bound
 * to that recycled row.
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
import com.obrano.trip.base.vo.QuestionVO;

import java.util.List;

import unnamed.MoneyUtils;

public class TopicTabQuestionListAdapter extends RecyclerView.Adapter<TopicTabQuestionListAdapter.TopicQuestionListViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private OnQuestionClickListener listener;
    /**
     * May be null, in which case getItemCount reports no rows and nothing is bound.
     */
    private List<QuestionVO> questions;

    public TopicTabQuestionListAdapter(Context mContext, List<QuestionVO> questions) {
        this.context = mContext;
        this.inflater = LayoutInflater.from(context);
        this.questions = questions;
    }

    /**
     * Replaces the whole list and redraws every row; there is no per-item change notification.
     */
    public void setQuestions(List<QuestionVO> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public TopicTabQuestionListAdapter.TopicQuestionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TopicTabQuestionListAdapter.TopicQuestionListViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public TopicTabQuestionListAdapter.TopicQuestionListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.community_topic_question_item, null);
        return new TopicQuestionListViewHolder(contentView);
    }

    /**
     * Row text is the 1-based position, the question_index_dot string, a space and the title, so
     * position 0 with title T gives "1", the dot string, " " and T. A null entry returns early and
     * leaves the holder as it was. Any exception is caught and printed, so one bad row does not
     * stop the list.
     */
    public void bindItemViewHolder(TopicTabQuestionListAdapter.TopicQuestionListViewHolder holder, int position) {
        try {
            QuestionVO question = questions.get(position);
            if(question == null) return;

            String index = String.valueOf(position + 1);
            String title = question.getTitle();
            // When MoneyUtils.isZeroValue returns true for the title, the text view keeps whatever
            // a previously bound row put there.
            if(! MoneyUtils.isZeroValue(title)) {
                holder.questionItemTv.setText(index + context.getResources().getString(R.string.question_index_dot) + " " + title);
            }
            holder.itemView.setTag(question);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    class TopicQuestionListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.question_item_tv)
        TextView questionItemTv;

        public TopicQuestionListViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(TopicQuestionListViewHolder.this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before any listener is set are ignored.
                    if(listener != null) {
                        listener.onQuestionClick((QuestionVO) itemView.getTag());
                    }
                }
            });
        }
    }
    public interface OnQuestionClickListener {
        public void onQuestionClick(QuestionVO question);
    }
}
