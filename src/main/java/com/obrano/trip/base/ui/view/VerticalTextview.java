package com.obrano.trip.base.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line vertical marquee: shows the texts of a list one after another, each rolling in from
 * below. A tap reports the index of the text on show.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private ArrayList<String> textList = new ArrayList<>();
    private int currentIndex = 0;
    private long stillTime = 3000L;
    private float textSize = 14.0F;
    private int padding = 0;
    private int textColor = 0xFF333333;
    private boolean running = false;
    private OnItemClickListener itemClickListener;

    /** Shows the next text, then waits stillTime before the one after. */
    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 1) {
                currentIndex = (currentIndex + 1) % textList.size();
                setText(textList.get(currentIndex));
            }
            postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setAnimTime(300L);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && textList.size() > 0) {
                    itemClickListener.onItemClick(currentIndex % textList.size());
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        applyStyle(textView);
        return textView;
    }

    private void applyStyle(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
    }

    /** Text size in sp, padding in px and colour of the texts. */
    public void setTextStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle((TextView) getChildAt(i));
        }
    }

    /** Replaces the texts and shows the first one at once. */
    public void setTextList(ArrayList<String> titles) {
        textList = titles == null ? new ArrayList<String>() : titles;
        currentIndex = 0;
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
    }

    /** How long each text stays before the next rolls in. */
    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    /** Length of the roll from one text to the next. */
    public void setAnimTime(long animDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Starts rolling through the texts. */
    public void startAnimation() {
        if (!running) {
            running = true;
            postDelayed(nextRunnable, stillTime);
        }
    }

    /** Stops on the text on show. */
    public void stopAnimation() {
        running = false;
        removeCallbacks(nextRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
