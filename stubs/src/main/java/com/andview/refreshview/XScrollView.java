// Stand-in for the XRefreshView library, written for this project.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll and every change between idle, dragging and flinging to
 * an {@link OnScrollListener}. It can be the content of an XRefreshView.
 */
public class XScrollView extends ScrollView {

    /** How often the position is compared after the finger lifts, to notice the scroll stopping. */
    private static final long IDLE_CHECK_DELAY = 50;

    private OnScrollListener onScrollListener;

    /** One of AbsListView.OnScrollListener.SCROLL_STATE_IDLE, _TOUCH_SCROLL or _FLING. */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    private int lastCheckedScrollY;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY == lastCheckedScrollY) {
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            } else {
                lastCheckedScrollY = scrollY;
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives the scroll position and scroll state of an XScrollView.
     */
    public interface OnScrollListener {

        /**
         * The scroll state changed.
         *
         * @param view         the scroll view
         * @param scrollState  AbsListView.OnScrollListener.SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL
         *                     or SCROLL_STATE_FLING
         * @param arriveBottom whether the view is scrolled to the end of its content
         */
        void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom);

        /**
         * The view scrolled, with the same arguments as View.onScrollChanged.
         */
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                removeCallbacks(idleCheck);
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // A fling may follow, so idle is reported only once the position holds still.
                    lastCheckedScrollY = getScrollY();
                    removeCallbacks(idleCheck);
                    postDelayed(idleCheck, IDLE_CHECK_DELAY);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(this, state, !canScrollVertically(1));
        }
    }
}
