/*
 * Feeds a RecyclerView with one row per AnswerVO in a list. onCreateViewHolder inflates a row, and
 * the holder constructor binds its views through ButterKnife and installs a row click handler.
 * onBindViewHolder then fills the avatar, name, signature, answer, reply time and like controls
 * from the element at that position. The bound AnswerVO is stored as the row's view tag so the row
 * click can hand it to the answer listener, while like clicks report the view and position to the
 * like listener. The answer listener is read at click time, but the like listener is read at bind
 * time, so it only reaches rows bound after it is set.
 */
package com.obrano.trip.module.community.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.vo.AnswerVO;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import unnamed.GlideApp;
import unnamed.MoneyUtils;

public class QuestionHomeAnswerListAdapter extends RecyclerView.Adapter {

    /**
     * Read on each row click, not when the holder is created, so it may be set or replaced at any
     * time.
     */
    private OnAnswerClickListener answerListener;
    /**
     * Checked during binding, so rows bound while it is null get no like click handler until they
     * are bound again.
     */
    private OnLikeClickListener likeListener=null;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<AnswerVO> answers;

    public QuestionHomeAnswerListAdapter(Context context,List<AnswerVO> answers) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.answers = answers;
    }

    /**
     * Replaces the list reference and redraws all rows. No per-item change events are sent.
     */
    public void setAnswers(List<AnswerVO> answers){
        this.answers=answers;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnswerListViewHolder mHolder = (AnswerListViewHolder) holder;
        bindAnswer(mHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * viewType is ignored, because every row uses the same layout.
     */
    public AnswerListViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.question_home_tab_list_item, null);
        AnswerListViewHolder holder = new AnswerListViewHolder(v);
        return holder;
    }

    /**
     * Any exception thrown while binding is caught and printed, which leaves that row partly
     * filled. A null element returns before any view is touched.
     */
    public void bindAnswer(final AnswerListViewHolder holder, final int position) {
        try {
            final AnswerVO bean = answers.get(position);
            if (bean == null) {
                return;
            }
            GlideApp.with(context)
                    .load("")
                    .transform(new CropCircleTransformation())
                    .placeholder(R.mipmap.default_geren)
                    .error(R.mipmap.default_geren)
                    .into(holder.avatarIv);

            String userName = bean.getUserName();
            // Text is set only when isZeroValue returns false. Otherwise the recycled view is
            // cleared.
            if (!MoneyUtils.isZeroValue(userName)) {
                holder.userNameTv.setText(userName);
            } else {
                holder.userNameTv.setText("");
            }

            String sing = bean.getSing();
            if (!MoneyUtils.isZeroValue(sing)) {
                holder.singTv.setText(sing);
            } else {
                holder.singTv.setText("");
            }

            String answer = bean.getAnswer();
            if (!MoneyUtils.isZeroValue(answer)) {
                // The answer gets a fixed suffix of two spaces and ">>", so "Yes" shows as "Yes
                // >>".
                holder.answerTv.setText(answer+"  >>");
            } else {
                holder.answerTv.setText("");
            }

            // Shows the first 10 characters of the reply time. A null value shows as empty and a
            // shorter value is shown whole.
            String replyTime = bean.getReplyTime();
            holder.replyTimeTv.setText(replyTime == null ? "" : replyTime.substring(0, Math.min(10, replyTime.length())));

            boolean like = bean.isLike();
            // When logged out, the gray control is shown whatever isLike says. When logged in,
            // isLike picks the blue or the gray control. Each branch shows one control and hides
            // the other.
            if (!isLoggedIn()){
                holder.likeGrayLl.setVisibility(View.VISIBLE);
                // The count is wrapped in the label text, so a count of 3 gives " 点赞(3)".
                holder.likeGrayCountTv.setText(" 点赞("+bean.getLikeCounts()+")");
                holder.likeBlueLl.setVisibility(View.GONE);
            }
            else{
                if (like){
                    holder.likeGrayLl.setVisibility(View.GONE);
                    holder.likeBlueLl.setVisibility(View.VISIBLE);
                    holder.likeBlueCountTv.setText(" 已赞(" + bean.getLikeCounts() + ")");
                }
                else{
                    holder.likeGrayLl.setVisibility(View.VISIBLE);
                    holder.likeGrayCountTv.setText(" 点赞(" + bean.getLikeCounts() + ")");
                    holder.likeBlueLl.setVisibility(View.GONE);
                }
            }

            if (likeListener != null) {
                // The handler captures the position passed to this bind call, and the element is
                // also stored as the control's tag so the listener can read it from the view.
                holder.likeGrayLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        likeListener.onLikeClick(holder.likeGrayLl, position);
                    }
                });
                holder.likeGrayLl.setTag(bean);
            }

            if (likeListener != null) {
                holder.likeBlueLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        likeListener.onLikeClick(holder.likeBlueLl, position);
                    }
                });
                holder.likeBlueLl.setTag(bean);
            }

            // Read back by the row click handler set in the holder constructor.
            holder.itemView.setTag(bean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }

    /**
     * An inner class that is not static, so its click handler can reach the adapter's
     * answerListener.
     */
    class AnswerListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_avatar)
        ImageView avatarIv;
        @BindView(R.id.tv_user_name)
        TextView userNameTv;
        @BindView(R.id.tv_sing)
        TextView singTv;
        @BindView(R.id.tv_user_answer)
        TextView answerTv;
        @BindView(R.id.tv_reply_time)
        TextView replyTimeTv;
        @BindView(R.id.ll_like_gray)
        LinearLayout likeGrayLl;
        @BindView(R.id.tv_like_gray_counts)
        TextView likeGrayCountTv;
        @BindView(R.id.ll_like_blue)
        LinearLayout likeBlueLl;
        @BindView(R.id.tv_like_blue_counts)
        TextView likeBlueCountTv;

        public AnswerListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the AnswerVO stored during binding. A row that bound nothing
                    // still has a null tag, and that null is passed on.
                    if (answerListener != null)
                        answerListener.onAnswerClick((AnswerVO) view.getTag());
                }
            });
        }

    }

    public interface OnAnswerClickListener {
        void onAnswerClick(AnswerVO bean);
    }

    public void setAnswerClickListener(OnAnswerClickListener onItemClickListener) {
        this.answerListener = onItemClickListener;
    }

    public interface OnLikeClickListener {
        void onLikeClick(View view, int position);
    }

    public void setLikeClickListener(OnLikeClickListener onItemClickListener) {
        this.likeListener = onItemClickListener;
    }

    /**
     * Asks the application singleton for the login state on every bind.
     */
    private boolean isLoggedIn(){
        if(TripApplication.getInstance().isLoggedIn()){
            return true;
        }
        else{
            return  false;
        }
    }

}
