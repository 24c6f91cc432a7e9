package com.obrano.trip.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrano.trip.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 评价的一行：评分项名称、星级和对星级的文字描述。星级变化时通知 OnRatingChangeListener。
 */
public class CommentView extends LinearLayout {

    private TextView titleView;
    private MaterialRatingBar ratingBar;
    private TextView scoreView;
    private OnRatingChangeListener ratingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(MaterialRatingBar ratingBar, float rating);
    }

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_comment_score, this, true);
        titleView = (TextView) findViewById(R.id.comment_score_title);
        ratingBar = (MaterialRatingBar) findViewById(R.id.comment_score_bar);
        scoreView = (TextView) findViewById(R.id.comment_score_text);
        ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar bar, float rating) {
                if (ratingChangeListener != null) {
                    ratingChangeListener.onRatingChange(bar, rating);
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setScore(String score) {
        scoreView.setText(score);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.ratingChangeListener = listener;
    }
}
