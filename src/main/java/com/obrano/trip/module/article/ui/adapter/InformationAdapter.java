/*
 * Shows QuestionVO items in a RecyclerView: the first row uses a title-plus-description layout and
 * every later row a title-only layout. getItemViewType picks the type from the position, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder casts the holder by
 * the same position rule, fills in the text and stores the QuestionVO as the item view's tag. Each
 * holder's click listener reads that tag back and passes it to the registered OnItemClickListener,
 * if one is set.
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
import com.obrano.trip.base.vo.QuestionVO;

import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<QuestionVO> questions;
    private InformationAdapter.OnItemClickListener itemClickListener;
    private static final int VIEW_TYPE_MULTI = 0;//标题加描述布局
    private static final int VIEW_TYPE_TEXT = 1;//纯文字布局

    public InformationAdapter(Context c, List<QuestionVO> questions) {
        this.context = c;
        this.inflater = LayoutInflater.from(c);
        this.questions = questions;
    }

    /**
     * Replaces the list reference and redraws every row. The adapter keeps the caller's list, so
     * later changes to it show only after another notify call.
     */
    public void setQuestions(List<QuestionVO> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any questions are set.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case VIEW_TYPE_MULTI:
                view = inflater.inflate(R.layout.fragment_information_multi_item, null);
                holder = new MultiViewHolder(view);
                break;
            case VIEW_TYPE_TEXT:
                view = inflater.inflate(R.layout.fragment_information_text_item, null);
                holder = new TextViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionVO vo = questions.get(position);
        // A null entry returns early, so a recycled row keeps the text and tag from its previous
        // bind.
        if (vo == null) {
            return;
        }
        // The cast relies on getItemViewType using the same position == 0 test; if the two rules
        // diverge, the cast throws ClassCastException. For example, position 0 gets a
        // MultiViewHolder and position 3 a TextViewHolder.
        if (position == 0) {
            MultiViewHolder multiViewHolder = (MultiViewHolder) holder;
            multiViewHolder.titleTv.setText(vo.getTitle());
            multiViewHolder.descTv.setText(vo.getDesc());

            // The tag is set on every bind so a recycled view reports the item it currently shows
            // when clicked.
            multiViewHolder.itemView.setTag(vo);
        } else {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            textViewHolder.titleTv.setText(vo.getTitle());

            textViewHolder.itemView.setTag(vo);
        }
    }

    public void setOnItemClickListener(InformationAdapter.OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 gets VIEW_TYPE_MULTI; every other position, including 1, gets VIEW_TYPE_TEXT.
        return position == 0 ? VIEW_TYPE_MULTI : VIEW_TYPE_TEXT;
    }

    //点击回调接口
    public interface OnItemClickListener {
        void onItemClick(QuestionVO ArticleVO);
    }

    //标题加描述的问题
    class MultiViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.info_title_tv)
        TextView titleTv;
        @BindView(R.id.info_desc_tv)
        TextView descTv;

        public MultiViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reads the QuestionVO stored by onBindViewHolder. The listener field is
                        // read at click time, so a listener set after the holder was built still
                        // gets clicks.
                        itemClickListener.onItemClick((QuestionVO) itemView.getTag());
                    }
                }
            });
        }
    }

    //纯文字问题
    class TextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.info_title_tv)
        TextView titleTv;

        public TextViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((QuestionVO) itemView.getTag());
                    }
                }
            });

        }
    }
}
