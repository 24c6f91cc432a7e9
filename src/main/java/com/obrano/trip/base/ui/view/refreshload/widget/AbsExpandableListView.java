/*
 * Expandable list that tells a pull-to-refresh container whether it can be pulled down at its top
 * or pulled up at its end. It registers itself as its own scroll listener. onScroll and
 * onScrollStateChanged keep the scroll state and the reached-end flag that canPullUp and isAtTop
 * read, then pass each event on to an optional ScrollCallback. It also consumes group clicks and
 * does not intercept mostly horizontal drags.
 */
package com.obrano.trip.base.ui.view.refreshload.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.obrano.trip.base.ui.view.refreshload.AbsRefreshLoadLayout;

public class AbsExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener, AbsRefreshLoadLayout.ChildViewCallback {


    private int lastVisibleIndex;
    private int scrollState;

    private boolean reachedEnd = false;

    /**
     * Absolute travel summed over each move since the last ACTION_DOWN, used to tell horizontal
     * drags from vertical ones.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastTouchX;
    private float lastTouchY;

    private boolean scrolling = false;

    public interface ScrollCallback {

        void onStateChange(AbsListView view, int scrollState);

        void onScrollPosition(AbsListView view, int firstVisibleItem,
                              int visibleItemCount, int totalItemCount);
    }

    private ScrollCallback scrollCallback;

    public void setOnScrollListener(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public AbsExpandableListView(Context context) {
        this(context, null);
    }

    public AbsExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This resolves to the inherited AbsListView overload because the class is an
        // OnScrollListener, not a ScrollCallback, so the list sends its scroll events to the
        // methods below.
        setOnScrollListener(this);
        setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks every group click as handled, so tapping a group header
                // does not expand or collapse it.
                return true;
            }
        });
    }


    @Override
    public boolean canPullDown() {
        // With no child views laid out, pulling down is refused unless the list is empty.
        if (getChildAt(0) == null) {
            return getVisibility() == VISIBLE && getCount() == 0;
        }
        // At the top means item 0 is the first visible item and its view's top edge is not above
        // the list's top; an empty list also counts as at the top.
        return getVisibility() == VISIBLE
                && (getCount() == 0
                || ((getFirstVisiblePosition() == 0) && (getChildAt(0).getTop() >= 0)));
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return false;
        } else if (hasFooterLayout()) {
            if (getCount() == 0) {
                return false;
            }
            // Child index last minus first is the last laid-out row, and its bottom must sit
            // within the measured height, so the final item is fully shown.
            return getLastVisiblePosition() == (getCount() - 1)
                    && (getChildAt(getLastVisiblePosition()
                    - getFirstVisiblePosition()) != null)
                    && (getChildAt(
                    getLastVisiblePosition() - getFirstVisiblePosition())
                    .getBottom() <= getMeasuredHeight())
                    && reachedEnd;
        } else {
            // hasFooterLayout returns false here, so this branch runs unless a subclass overrides
            // it; it does not check the last position itself and relies on reachedEnd from
            // onScroll.
            return (getChildAt(getLastVisiblePosition()
                    - getFirstVisiblePosition()) != null)
                    && (getChildAt(
                    getLastVisiblePosition() - getFirstVisiblePosition())
                    .getBottom() <= getMeasuredHeight())
                    && reachedEnd;
        }
    }


    @Override
    public boolean isAtTop() {
        // Reports whether the latest onScroll saw a non-idle scroll state, not where the list is
        // positioned.
        return scrolling;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Any exception thrown while drawing children is caught and dropped.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {

        }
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
                // Once summed horizontal travel exceeds vertical travel, the list stops
                // intercepting and leaves the gesture to its children; for example, moves of (3,1)
                // then (4,2) give 7 against 3, which returns false.
                if (totalDeltaX > totalDeltaY)
                    return false;
                break;
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = totalDeltaY = 0;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;

        if (this.scrollCallback != null) {
            this.scrollCallback.onStateChange(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // One past the last visible item: first 5 with 6 visible gives 11, and with 11 items
        // reachedEnd becomes true.
        this.lastVisibleIndex = firstVisibleItem + visibleItemCount;
        this.scrolling = this.scrollState != SCROLL_STATE_IDLE;
        reachedEnd = lastVisibleIndex == getCount();
        if (this.scrollCallback != null) {
            this.scrollCallback.onScrollPosition(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    public boolean hasScrolled() {
        return this.scrolling;
    }

    @Override
    public int computeVerticalScrollOffset() {
        // Calls super unchanged but widens access from protected to public, so callers outside the
        // view can read the offset.
        return super.computeVerticalScrollOffset();
    }

    @Override
    public void setFooterView(View footer) {

    }

    @Override
    public void appendFooterView(View footer) {

    }

    @Override
    public boolean hasFooterLayout() {
        return false;
    }
}
