/*
 * Feeds a RecyclerView with one row per QuestionVO in a list. Each row shows the author, the
 * title, the reply and follower counts, and a follow toggle. onCreateViewHolder inflates the row
 * and binds its views through ButterKnife in the holder constructor. onBindViewHolder fills them
 * from the element at that position and stores the element as the row's tag. Row clicks pass that
 * tagged QuestionVO to the item listener. Taps on the follow text pass the view and position to
 * the concern listener, which must be set before a row binds to reach it.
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

public class QuestionTabListAdapter extends RecyclerView.Adapter {

    /**
     * Checked at bind time, so it is only attached to rows bound after it is set.
     */
    private OnConcernClickListener concernListener=null;
    private OnItemClickListener itemListener;
    private Context context;
    private LayoutInflater inflater;
    private List<QuestionVO> questions;

    public QuestionTabListAdapter(Context context,List<QuestionVO> questions) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.questions = questions;
    }

    /**
     * Swaps in a new list, which may be null, and redraws every row.
     */
    public void setQuestions(List<QuestionVO> questions){
        this.questions=questions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionsListViewHolder mHolder = (QuestionsListViewHolder) holder;
        bindQuestion(mHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public QuestionsListViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent without attaching, so the parent applies the
        // item root's layout_* attributes.
        View v = inflater.inflate(R.layout.question_tab_list_item, parent, false);
        QuestionsListViewHolder holder = new QuestionsListViewHolder(v);
        return holder;
    }

    /**
     * Exceptions are caught and printed, so a failure partway leaves earlier views set and later
     * ones stale. A null element returns before any view is touched.
     */
    public void bindQuestion(final QuestionsListViewHolder holder, final int position) {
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

            String userName = bean.getUserName();
            // Text is set only when isZeroValue returns false. Otherwise the text is cleared.
            if (!MoneyUtils.isZeroValue(userName)) {
                holder.nameTv.setText(userName);
            } else {
                holder.nameTv.setText("");
            }

            String title = bean.getTitle();
            if (!MoneyUtils.isZeroValue(title)) {
                holder.questionTv.setText(title);
            } else {
                holder.questionTv.setText("");
            }

            // Counts are shown as plain numbers with a unit text after them, for example 5 replies
            // gives "5 个回答".
            holder.answerTv.setText(bean.getReplyCounts() + " 个回答");
            holder.concernTv.setText(bean.getAttentionCounts() + " 人关注");

            // isAttention picks both the label and its color, gray for followed and blue for not
            // yet followed. Both are set in each branch, so a recycled row never keeps the other
            // state's look.
            if (bean.isAttention()){
                holder.concernQuestionTv.setText("已关注");
                holder.concernQuestionTv.setTextColor(context.getResources().getColor(R.color.gray_99));
            }
            else{
                holder.concernQuestionTv.setText("+ 关注问题");
                holder.concernQuestionTv.setTextColor(context.getResources().getColor(R.color.blue));
            }

            if (concernListener != null) {
                // The handler captures the position of this bind, and the element is also kept as
                // the view's tag for the listener to read.
                holder.concernQuestionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        concernListener.onConcernClick(holder.concernQuestionTv, position);
                    }
                });
                holder.concernQuestionTv.setTag(bean);
            }

            // Read back by the row click handler installed in the holder constructor.
            holder.itemView.setTag(bean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    class QuestionsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView headIv;
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_question)
        TextView questionTv;
        @BindView(R.id.tv_answer)
        TextView answerTv;
        @BindView(R.id.tv_concern)
        TextView concernTv;
        @BindView(R.id.tv_concern_question)
        TextView concernQuestionTv;

        public QuestionsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tag set in bindQuestion, or null if the row has not been bound
                    // yet.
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

    public interface OnConcernClickListener {
        void onConcernClick(View view, int position);
    }

    public void setConcernClickListener(OnConcernClickListener onItemClickListener) {
        this.concernListener = onItemClickListener;
    }


}
