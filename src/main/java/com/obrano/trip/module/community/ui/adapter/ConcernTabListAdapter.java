/*
 * Shows a list of QuestionVO items as rows with avatar, user name, question title, reply count and
 * follower count. setQuestions swaps the list and redraws every row. Each bound row's view is
 * tagged with its item, and the click handler built in the holder reads that tag at click time and
 * hands it to the OnConcernItemClickListener, which may be set or changed after rows exist and is
 * skipped while null.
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

public class ConcernTabListAdapter extends RecyclerView.Adapter<ConcernTabListAdapter.ConcernListViewHolder> {

    private Context                   context;
    private LayoutInflater            inflater;
    /**
     * Held by reference, not copied; a null list counts as empty.
     */
    private List<QuestionVO>          questions;
    // 接口实例
    private OnConcernItemClickListener listener;

    public ConcernTabListAdapter(Context context, List<QuestionVO> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.questions = datas;
    }

    public void setQuestions(List<QuestionVO> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public ConcernListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root layout_ attributes of the
        // item layout are applied.
        View view = inflater.inflate(R.layout.community_concern_list_item, parent, false);
        ConcernListViewHolder holder = new ConcernListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ConcernListViewHolder holder, int position) {
        try {
            // Any exception while binding is printed and leaves the row with whatever it showed
            // before; a null item likewise returns without touching the row.
            QuestionVO vo = questions.get(position);
            if (vo == null) {
                return;
            }
            // 头像
            GlideApp.with(context).load("").transform(new CropCircleTransformation()).placeholder(R.drawable.touxiang_default)
                    .error(R.drawable.touxiang_default).into(holder.headIv);
            String name = vo.getUserName();
            // Name and title are set only when isZeroValue is false. Otherwise they are cleared.
            if (!MoneyUtils.isZeroValue(name)) {
                holder.nameTv.setText(name);
            } else {
                holder.nameTv.setText("");
            }

            String title = vo.getTitle();
            if (!MoneyUtils.isZeroValue(title)) {
                holder.questionTv.setText(title);
            } else {
                holder.questionTv.setText("");
            }
            // 回答的数目
            holder.anwserTv.setText(vo.getReplyCounts() + "个回答");
            // 关注
            holder.concernTv.setText(vo.getAttentionCounts() + "人关注");
            // Tagged last so the holder's click handler passes the item bound to this row, e.g.
            // the third row's click passes questions.get(2).
            holder.itemView.setTag(vo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can exist before data arrives.
        return questions == null ? 0 : questions.size();
    }

    public void setListener(OnConcernItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inner, not static, so its click handler can read the adapter's current listener.
     */
    class ConcernListViewHolder extends RecyclerView.ViewHolder {

        public ConcernListViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on each click, so one set after this holder was
                    // made still receives it.
                    if (listener != null) {
                        listener.onItemClick((QuestionVO) itemView.getTag());
                    }
                }
            });
        }

        @BindView(R.id.head_iv)
        ImageView headIv;
        @BindView(R.id.name_tv)
        TextView  nameTv;
        @BindView(R.id.question_tv)
        TextView  questionTv;
        @BindView(R.id.anwser_tv)
        TextView  anwserTv;
        @BindView(R.id.concern_tv)
        TextView  concernTv;
    }

    // 接口，定义点击事件；
    public interface OnConcernItemClickListener {
        void onItemClick(QuestionVO questionVO);
    }

}
