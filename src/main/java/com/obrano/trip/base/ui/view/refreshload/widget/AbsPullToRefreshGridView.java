/*
 * Grid view, built on HeaderGridView, that tells a pull-to-refresh container when it is at its top
 * or near its end. It listens to its own scroll events to keep the scroll state behind isAtTop. It
 * tracks the plain adapter it is given with a data-set observer, which resets the visible index
 * when that adapter empties. When a footer is present, canPullUp allows pulling within three rows
 * of the end; mostly horizontal drags are not intercepted.
 */
package com.obrano.trip.base.ui.view.refreshload.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;

import com.obrano.trip.base.ui.view.refreshload.AbsRefreshLoadLayout;

import unnamed.WrapperGridAdapter;

public class AbsPullToRefreshGridView extends HeaderGridView implements
        AbsListView.OnScrollListener, AbsRefreshLoadLayout.ChildViewCallback {
    private static final String TAG = "MyPullToRefreshListView";

    private int lastVisibleIndex;
    private int scrollState;

    private float totalDeltaX;
    private float totalDeltaY;
    private float lastTouchX;
    private float lastTouchY;

    private boolean scrolling = false;

    /**
     * The last adapter passed to setAdapter that was not a WrapperGridAdapter; the observer is
     * registered on it and removed when it is replaced.
     */
    private Adapter adapter;

    /**
     * Resets lastVisibleIndex to 0 whenever the tracked adapter reports a change or invalidation
     * while holding no items.
     */
    private DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter != null && adapter.getCount() == 0) {
                lastVisibleIndex = 0;
            }
        }

        @Override
        public void onInvalidated() {
            if (adapter != null && adapter.getCount() == 0) {
                lastVisibleIndex = 0;
            }
        }
    };

    public AbsPullToRefreshGridView(Context context) {
        super(context);
        initScrollListener(context);
    }

    public AbsPullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener(context);
    }

    public AbsPullToRefreshGridView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener(context);
    }

    private void initScrollListener(Context context) {
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter wrappedAdapter = null;
        // A WrapperGridAdapter goes straight to the superclass, leaving the tracked adapter and
        // its observer registration as they were.
        if(adapter instanceof WrapperGridAdapter){
            wrappedAdapter = adapter;
            super.setAdapter(wrappedAdapter);
        }else{
            // Unregister from the previous adapter before replacing it, so it no longer calls back
            // into this view.
            if (this.adapter != null && adapterObserver != null) {
                this.adapter.unregisterDataSetObserver(adapterObserver);
            }
            super.setAdapter(adapter);
            this.adapter = adapter;
            // A null adapter clears the visible index directly, since there is no adapter to
            // observe.
            if (adapter == null) {
                lastVisibleIndex = 0;
            }
            if (this.adapter != null) {
                this.adapter.registerDataSetObserver(adapterObserver);
            }
        }

    }

    @Override
    public boolean canPullDown() {
        // At the top means the first item is visible and the first child's top is not above the
        // grid's top; an empty grid also counts as at the top.
        return getVisibility() == VISIBLE
                && (getCount() == 0
                || ((getFirstVisiblePosition() == 0) && (getChildAt(0)
                .getTop() >= 0)));
    }

    @Override
    @TargetApi(11)
    public boolean canPullUp() {
        if (getCount() == 0) {
            return false;
        } else {
            int last = getLastVisiblePosition();
            int first = getFirstVisiblePosition();
            if (hasFooterLayout()) {
                // With 4 columns the window is 12 items, so 100 items with last visible position
                // 90 leaves 10 and passes; the last laid-out child's bottom must then reach at
                // least the measured height.
                if (getCount() - last <= getNumColumns() * 3) {// 提前加载
                    int position = last - first;
                    if (getChildAt(position) != null) {
                        return getChildAt(position).getBottom() >= getMeasuredHeight();
                    }
                }
                // Outside the window, or with no child at that index, pull-up is refused.
                return false;
            } else {
                // Without a footer, pull-up needs the last item visible, with its bottom within
                // the measured height.
                return (getLastVisiblePosition() == getCount() - 1)
                        && (getChildAt(getLastVisiblePosition()
                        - getFirstVisiblePosition()) != null)
                        && (getChildAt(
                        getLastVisiblePosition() - getFirstVisiblePosition())
                        .getBottom() <= getMeasuredHeight());
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // An IndexOutOfBoundsException while drawing children is caught and dropped; other
            // exceptions still propagate.
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean isAtTop() {
        return this.scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x, y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                totalDeltaX += Math.abs(x - lastTouchX);
                totalDeltaY += Math.abs(y - lastTouchY);
                lastTouchX = x;
                lastTouchY = y;
                // When horizontal travel summed since ACTION_DOWN exceeds vertical travel,
                // interception stops, so sideways drags reach the children.
                if (totalDeltaX > totalDeltaY)
                    return false;
                break;
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = totalDeltaY = 0;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only records the state; unlike the list views, this grid forwards scroll events to no
        // callback.
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.lastVisibleIndex = firstVisibleItem + visibleItemCount;
        // isAtTop reads this flag, which is true while the latest scroll event came in a non-idle
        // state.
        this.scrolling = this.scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    @Override
    public void setFooterView(View footer) {

    }

    @Override
    public void appendFooterView(View footer) {

    }

    @TargetApi(11)
    @Override
    public boolean hasFooterLayout() {
        // Returns false here, so canPullUp takes the no-footer branch unless a subclass overrides
        // this.
        return false;
    }
}
