// Stand-in for the XRefreshView library, written for this project.
package com.andview.refreshview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;

import java.util.ArrayDeque;

/**
 * Pull-to-refresh container. It holds one content child (a list, a scroll view, or a layout that
 * contains one) and keeps a header above it and a footer below it, both outside its bounds.
 * Pulling down at the top of the content moves the header into view and, released far enough,
 * starts a refresh; pulling up at the end of the content does the same with the footer and
 * load-more. With automatic load-more on, reaching the end of the content starts load-more by
 * itself. The listener is told through {@link XRefreshViewListener}, and the header and footer
 * through {@link IHeaderCallBack} and {@link IFooterCallBack}.
 */
public class XRefreshView extends FrameLayout {

    /** Share of the finger's travel that moves the content. */
    private static final float DRAG_RATE = 0.5f;

    /** Pull distance in dp that starts a refresh or load-more when no header or footer height is known. */
    private static final int DEFAULT_TRIGGER_DP = 60;

    /** Duration of the move back to rest or to the refreshing position, in ms. */
    private static final long MOVE_DURATION = 250;

    private View headerView;
    private IHeaderCallBack headerCallBack;
    private View footerView;
    private IFooterCallBack footerCallBack;
    private XRefreshViewListener listener;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean autoLoadMore = true;
    private boolean autoRefresh = false;
    private boolean pinnedContent = false;
    private boolean moveForHorizontal = false;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean moveFootWhenDisablePullLoadMore = true;

    private boolean refreshing = false;
    private boolean loading = false;
    private boolean loadComplete = false;

    /** False after an automatic load-more until the content can scroll further down again. */
    private boolean autoLoadArmed = true;
    /** Whether callWhenNotAutoLoadMore was already sent for the current stay at the end. */
    private boolean endReported = false;

    /** Vertical shift of the content in pixels: positive shows the header, negative the footer. */
    private float offset = 0;
    private ValueAnimator offsetAnimator;

    /** Direction of the pull in progress: 1 down, -1 up, 0 none. */
    private int pullDirection = 0;
    /** Whether the header or footer was last told that a release starts the action. */
    private boolean releaseReady = false;

    private final int touchSlop;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float downX;
    private float downY;
    private float lastY;
    /** Set when the gesture went sideways first while setMoveForHorizontal(true) is on. */
    private boolean horizontalGesture = false;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkContentEnd();
                }
            };

    private final Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoRefresh) {
                startRefresh(false);
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------------ listener

    /**
     * Receives refresh and load-more requests.
     */
    public interface XRefreshViewListener {

        /**
         * A refresh has started. Called by {@link SimpleXRefreshListener#onRefresh(boolean)}.
         */
        void onRefresh();

        /**
         * A refresh has started.
         *
         * @param isPullDown true when the user pulled down, false when it started by itself
         */
        void onRefresh(boolean isPullDown);

        /**
         * Load-more has started.
         *
         * @param isSilence true when it started by itself at the end of the content, false when
         *                  the user pulled up
         */
        void onLoadMore(boolean isSilence);
    }

    /**
     * Listener with empty methods, to override only what is needed. Its onRefresh(boolean) calls
     * onRefresh(), so overriding either one is enough.
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {

        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
            onRefresh();
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    // ------------------------------------------------------------------ header and footer

    /**
     * Sets the view shown above the content while pulling down and refreshing. It replaces any
     * previous header.
     *
     * @param header a view that implements IHeaderCallBack
     */
    public void setCustomHeaderView(View header) {
        if (!(header instanceof IHeaderCallBack)) {
            throw new IllegalArgumentException("The header view must implement IHeaderCallBack");
        }
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        headerCallBack = (IHeaderCallBack) header;
        // Added last so it is drawn over the content, which matters while the content is pinned.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(pullRefreshEnable ? VISIBLE : INVISIBLE);
        if (refreshing) {
            headerCallBack.onStateRefreshing();
        } else {
            headerCallBack.onStateNormal();
        }
        applyOffset();
    }

    /**
     * Sets the view shown below the content while pulling up and loading more. It replaces any
     * previous footer and is told the current state at once.
     *
     * @param footer a view that implements IFooterCallBack
     */
    public void setCustomFooterView(View footer) {
        if (!(footer instanceof IFooterCallBack)) {
            throw new IllegalArgumentException("The footer view must implement IFooterCallBack");
        }
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        footerCallBack = (IFooterCallBack) footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (loadComplete) {
            footerCallBack.onStateComplete();
        } else if (loading) {
            footerCallBack.onStateRefreshing();
        } else {
            footerCallBack.onStateReady();
        }
        footerCallBack.show(pullLoadEnable);
        applyOffset();
    }

    // ------------------------------------------------------------------ settings

    /**
     * Turns pull-down refresh on or off. While off the header is hidden.
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (headerView != null) {
            headerView.setVisibility(enable ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Turns load-more on or off. While off the footer is hidden.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (footerCallBack != null) {
            footerCallBack.show(enable);
        }
        if (!enable && !loading && offset < 0) {
            moveOffsetTo(0, null);
        }
    }

    /**
     * Whether load-more starts by itself when the content is scrolled to its end.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * With true, a refresh starts by itself once the view is attached and laid out, so a listener
     * set right after this call still receives it.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        removeCallbacks(autoRefreshRunnable);
        if (autoRefresh) {
            post(autoRefreshRunnable);
        }
    }

    /**
     * With true the content stays in place while pulling down, and the header slides over it.
     */
    public void setPinnedContent(boolean pinnedContent) {
        this.pinnedContent = pinnedContent;
        applyOffset();
    }

    /**
     * With true, a gesture that goes sideways first is left to the content for its whole length,
     * so horizontal children such as pagers keep working.
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /**
     * Whether the content can still be pulled down, without refreshing, while refresh is off.
     */
    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        this.moveHeadWhenDisablePullRefresh = moveHead;
    }

    /**
     * Whether the content can still be pulled up, without loading, while load-more is off.
     */
    public void setMoveFootWhenDisablePullLoadMore(boolean moveFoot) {
        this.moveFootWhenDisablePullLoadMore = moveFoot;
    }

    // ------------------------------------------------------------------ refresh and load-more

    /**
     * Starts a refresh as if the user had pulled down: the header moves into view and the
     * listener's onRefresh is called. Does nothing while a refresh or load-more runs.
     */
    public void startRefresh() {
        startRefresh(false);
    }

    private void startRefresh(boolean isPullDown) {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        releaseReady = false;
        if (headerCallBack != null) {
            headerCallBack.onStateRefreshing();
        }
        moveOffsetTo(headerHeight(), null);
        if (listener != null) {
            listener.onRefresh(isPullDown);
        }
    }

    /**
     * Ends the refresh: the header shows success and moves out of view.
     */
    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerCallBack != null) {
            headerCallBack.onStateFinish(true);
        }
        moveOffsetTo(0, new Runnable() {
            @Override
            public void run() {
                if (headerCallBack != null && !refreshing) {
                    headerCallBack.onStateNormal();
                }
            }
        });
    }

    private void startLoadMore(boolean isSilence) {
        if (loading || refreshing || loadComplete) {
            return;
        }
        loading = true;
        releaseReady = false;
        if (isSilence) {
            autoLoadArmed = false;
        }
        if (footerCallBack != null) {
            footerCallBack.onStateRefreshing();
        }
        moveOffsetTo(-footerHeight(), null);
        if (listener != null) {
            listener.onLoadMore(isSilence);
        }
    }

    /**
     * Ends load-more: the footer shows success and moves out of view.
     */
    public void stopLoadMore() {
        if (!loading) {
            return;
        }
        loading = false;
        if (footerCallBack != null) {
            footerCallBack.onStateFinish(true);
        }
        moveOffsetTo(0, new Runnable() {
            @Override
            public void run() {
                if (footerCallBack != null && !loading && !loadComplete) {
                    footerCallBack.onStateReady();
                }
            }
        });
    }

    /**
     * Marks whether everything has been loaded. With true, a running load-more ends, the footer
     * shows the complete state and no load-more starts until this is set back to false.
     */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (complete) {
            boolean wasLoading = loading;
            loading = false;
            if (footerCallBack != null) {
                footerCallBack.onStateComplete();
            }
            if (wasLoading || (offset < 0 && pullDirection == 0)) {
                moveOffsetTo(0, null);
            }
        } else {
            autoLoadArmed = true;
            if (footerCallBack != null && !loading) {
                footerCallBack.onStateReady();
            }
        }
        if (footerCallBack != null) {
            footerCallBack.show(pullLoadEnable);
        }
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the top edge and the footer just below the content, both
        // outside the visible area until the offset moves them in.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (headerView != null) {
            int height = headerView.getMeasuredHeight();
            headerView.layout(paddingLeft, paddingTop - height,
                    paddingLeft + headerView.getMeasuredWidth(), paddingTop);
        }
        if (footerView != null) {
            View content = getContentView();
            int contentBottom = content != null ? content.getBottom()
                    : getHeight() - getPaddingBottom();
            footerView.layout(paddingLeft, contentBottom,
                    paddingLeft + footerView.getMeasuredWidth(),
                    contentBottom + footerView.getMeasuredHeight());
        }
    }

    /**
     * The child that is neither the header nor the footer, or null if there is none.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        int height = 0;
        if (headerView != null) {
            height = headerCallBack.getHeaderHeight();
            if (height <= 0) {
                height = measureHeight(headerView);
            }
        }
        return height > 0 ? height : defaultTrigger();
    }

    private int footerHeight() {
        int height = 0;
        if (footerView != null && footerCallBack.isShowing()) {
            height = footerCallBack.getFooterHeight();
            if (height <= 0) {
                height = measureHeight(footerView);
            }
        }
        return height > 0 ? height : defaultTrigger();
    }

    /**
     * Measures a header or footer that has not been through a layout pass yet.
     */
    private int measureHeight(View view) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private int defaultTrigger() {
        return (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ offset

    private void setOffset(float value) {
        offset = value;
        applyOffset();
    }

    /**
     * Moves the content, header and footer to match the offset.
     */
    private void applyOffset() {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(pinnedContent && offset > 0 ? 0 : offset);
        }
        if (headerView != null) {
            headerView.setTranslationY(offset > 0 ? offset : 0);
        }
        if (footerView != null) {
            footerView.setTranslationY(offset < 0 ? offset : 0);
        }
    }

    private void moveOffsetTo(float target, final Runnable endAction) {
        cancelOffsetAnimator();
        if (offset == target) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        offsetAnimator = ValueAnimator.ofFloat(offset, target);
        offsetAnimator.setDuration(MOVE_DURATION);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endAction != null) {
                    endAction.run();
                }
            }
        });
        offsetAnimator.start();
    }

    private void cancelOffsetAnimator() {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
            offsetAnimator = null;
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handled here rather than in onInterceptTouchEvent, so a child that forbids
        // interception once it starts scrolling can still be pulled at its edges.
        if (!isEnabled() || getContentView() == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                horizontalGesture = false;
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int index = ev.getActionIndex();
                if (ev.getPointerId(index) == activePointerId) {
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                    lastY = ev.getY(newIndex);
                }
                if (pullDirection != 0) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = ev.getX(index);
                float y = ev.getY(index);
                if (pullDirection == 0) {
                    if (horizontalGesture) {
                        break;
                    }
                    float dx = x - downX;
                    float dy = y - downY;
                    if (moveForHorizontal && Math.abs(dx) > touchSlop
                            && Math.abs(dx) > Math.abs(dy)) {
                        horizontalGesture = true;
                        break;
                    }
                    if (Math.abs(dy) > touchSlop) {
                        // The latest step decides, so a drag that scrolled the content to its
                        // edge turns into a pull in the direction the finger is moving now.
                        float step = y - lastY;
                        int direction = step > 0 || (step == 0 && dy > 0) ? 1 : -1;
                        if (canStartPull(direction)) {
                            beginPull(direction, ev);
                            lastY = y;
                            return true;
                        }
                    }
                    lastY = y;
                    break;
                }
                dragBy(y - lastY);
                lastY = y;
                if (offset == 0) {
                    // Pushed back to rest: the rest of the gesture scrolls the content again.
                    pullDirection = 0;
                    downX = x;
                    downY = y;
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (pullDirection != 0) {
                    release();
                    pullDirection = 0;
                    return true;
                }
                break;
            default:
                if (pullDirection != 0) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canStartPull(int direction) {
        if (refreshing || loading) {
            return false;
        }
        if (direction > 0) {
            if (!pullRefreshEnable && !moveHeadWhenDisablePullRefresh) {
                return false;
            }
        } else {
            if (!pullLoadEnable && !moveFootWhenDisablePullLoadMore) {
                return false;
            }
        }
        // Pulling down needs every view under the finger to be at its top, pulling up at its end.
        return !canScrollAt(getContentView(), downX, downY, -direction);
    }

    /**
     * Whether the view, or a child of it under the given point, can scroll in the direction
     * (negative: towards the top).
     */
    private boolean canScrollAt(View view, float x, float y, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        // The point arrives in the coordinates of the view's parent.
        float localX = x - view.getLeft() - view.getTranslationX();
        float localY = y - view.getTop() - view.getTranslationY();
        if (localX < 0 || localY < 0 || localX > view.getWidth() || localY > view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = localX + group.getScrollX();
            float childY = localY + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollAt(group.getChildAt(i), childX, childY, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void beginPull(int direction, MotionEvent ev) {
        cancelOffsetAnimator();
        pullDirection = direction;
        releaseReady = false;
        // The content loses the gesture from here on.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        // A pull can interrupt the move back after a finish, so the state is set afresh.
        if (direction > 0 && headerCallBack != null && pullRefreshEnable) {
            headerCallBack.onStateNormal();
        } else if (direction < 0 && footerCallBack != null && pullLoadEnable && !loadComplete) {
            footerCallBack.onStateReady();
        }
    }

    private void dragBy(float dy) {
        float value = offset + dy * DRAG_RATE;
        if (pullDirection > 0) {
            value = Math.max(0, value);
        } else {
            value = Math.min(0, value);
        }
        setOffset(value);

        if (pullDirection > 0 && pullRefreshEnable && headerCallBack != null) {
            boolean ready = offset >= headerHeight();
            if (ready != releaseReady) {
                releaseReady = ready;
                if (ready) {
                    headerCallBack.onStateReady();
                } else {
                    headerCallBack.onStateNormal();
                }
            }
        } else if (pullDirection < 0 && pullLoadEnable && !loadComplete && footerCallBack != null) {
            boolean ready = -offset >= footerHeight();
            if (ready != releaseReady) {
                releaseReady = ready;
                if (ready) {
                    footerCallBack.onReleaseToLoadMore();
                } else {
                    footerCallBack.onStateReady();
                }
            }
        }
    }

    private void release() {
        if (pullDirection > 0) {
            if (pullRefreshEnable && offset >= headerHeight()) {
                startRefresh(true);
            } else {
                moveOffsetTo(0, null);
                if (headerCallBack != null && releaseReady) {
                    headerCallBack.onStateNormal();
                }
            }
        } else {
            if (pullLoadEnable && !loadComplete && -offset >= footerHeight()) {
                startLoadMore(false);
            } else {
                moveOffsetTo(0, null);
                if (footerCallBack != null && releaseReady && !loadComplete) {
                    footerCallBack.onStateReady();
                }
            }
        }
        releaseReady = false;
    }

    // ------------------------------------------------------------------ end of content

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        removeCallbacks(autoRefreshRunnable);
        cancelOffsetAnimator();
        super.onDetachedFromWindow();
    }

    /**
     * Called after any scroll in the window. When the content has been scrolled to its end this
     * starts load-more, or with automatic load-more off tells the footer once.
     */
    private void checkContentEnd() {
        if (!pullLoadEnable || loadComplete || loading || refreshing || pullDirection != 0
                || !isShown()) {
            return;
        }
        View target = findScrollTarget();
        if (target == null) {
            return;
        }
        if (target.canScrollVertically(1)) {
            autoLoadArmed = true;
            endReported = false;
            return;
        }
        // Content that fits without scrolling has no end to reach.
        if (!target.canScrollVertically(-1)) {
            return;
        }
        if (autoLoadMore) {
            if (autoLoadArmed) {
                startLoadMore(true);
            }
        } else if (!endReported) {
            endReported = true;
            if (footerCallBack != null) {
                footerCallBack.callWhenNotAutoLoadMore(this);
            }
        }
    }

    /**
     * The first scrolling container in the content, searched breadth first, or the content
     * itself when it holds none.
     */
    private View findScrollTarget() {
        View content = getContentView();
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<View>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if (view instanceof ScrollingView || view instanceof AbsListView
                    || view instanceof ScrollView || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }
}
