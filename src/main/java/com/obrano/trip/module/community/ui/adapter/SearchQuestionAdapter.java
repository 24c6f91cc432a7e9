/*
 * Feeds a RecyclerView with search results, one text row per QuestionVO that shows only its title.
 * The holder constructor binds the title view and installs a row click handler. Binding stores
 * each element as the row's tag, and a click hands that tag to the item listener. The listener is
 * read at click time, so it can be set after rows exist.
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

public class SearchQuestionAdapter extends RecyclerView.Adapter {

    private OnItemClickListener itemListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<QuestionVO> questions;

    public SearchQuestionAdapter(Context context,List<QuestionVO> questions) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.questions = questions;
    }

    /**
     * Replaces the list and redraws every row at once.
     */
    public void setQuestions(List<QuestionVO> questions){
        this.questions=questions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchListViewHolder mHolder = (SearchListViewHolder) holder;
        bindQuestion(mHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public SearchListViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.search_list_item, null);
        SearchListViewHolder holder = new SearchListViewHolder(v);
        return holder;
    }

    /**
     * Unlike the other adapters here, binding has no try block, so an exception from get or
     * setText reaches the RecyclerView caller. A null element returns without touching the row.
     */
    public void bindQuestion(final SearchListViewHolder holder, final int position) {

        QuestionVO bean = questions.get(position);
        if (bean == null) {
            return;
        }

        // The title is set as it comes, with no check through MoneyUtils.
        holder.questionTv.setText(bean.getTitle());
        holder.itemView.setTag(bean);

    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    class SearchListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question)
        TextView questionTv;

        public SearchListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast takes the QuestionVO stored in bindQuestion. Before any bind the
                    // tag is null and null is passed on.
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
