/*
 * List view that tells a pull-to-refresh container whether it is at its top or at its end. It
 * registers itself as its own scroll listener. onScroll keeps the scroll state and reached-end
 * flag read by isAtTop and canPullUp, then forwards events to an optional ScrollCallback. Pull-up
 * is allowed only once the list holds at least 10 items, and mostly horizontal drags are not
 * intercepted.
 */
package com.obrano.trip.base.ui.view.refreshload.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obrano.trip.base.ui.view.refreshload.AbsRefreshLoadLayout;

public class AbsPullToRefreshListView extends ListView implements
		AbsListView.OnScrollListener, AbsRefreshLoadLayout.ChildViewCallback {

	private int lastVisibleIndex;
	private int scrollState;

	private boolean reachedEnd = false;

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

	public AbsPullToRefreshListView(Context context) {
		this(context, null);
	}

	public AbsPullToRefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbsPullToRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Passing this picks the inherited OnScrollListener overload, since the class is not a
		// ScrollCallback, so scroll events arrive at onScroll below.
		setOnScrollListener(this);
	}

	@Override
	public boolean canPullDown() {
		// No laid-out child means pull-down is refused unless the list is empty.
		if (getChildAt(0) == null) {
			return getVisibility() == VISIBLE && getCount() == 0;
		}
		// With a child laid out, the list is at the top when item 0 is the first visible item and
		// its top edge is not above the list's top.
		return getVisibility() == VISIBLE
				&& (getCount() == 0
						|| ((getFirstVisiblePosition() == 0) && (getChildAt(0)
								.getTop() >= 0)));
	}

	@Override
	public boolean canPullUp() {
		// Lists of fewer than 10 items never allow pull-up; for example, 9 items return false
		// however far they are scrolled.
		if (getCount() == 0 || getCount() < 10) {
			return false;
		} else if (hasFooterLayout()) {
			if (getCount() == 0) {
				return false;
			}
			return getLastVisiblePosition() == (getCount() - 1)
					&& (getChildAt(getLastVisiblePosition()
							- getFirstVisiblePosition()) != null)
					&& (getChildAt(
							getLastVisiblePosition() - getFirstVisiblePosition())
							.getBottom() <= getMeasuredHeight()) && reachedEnd;
		} else {
			// hasFooterLayout returns false here, so this branch normally runs: the last laid-out
			// child, at index last minus first, must end within the measured height, and onScroll
			// must have set reachedEnd.
			return (getChildAt(getLastVisiblePosition()
					- getFirstVisiblePosition()) != null)
					&& (getChildAt(
							getLastVisiblePosition() - getFirstVisiblePosition())
							.getBottom() <= getMeasuredHeight()) && reachedEnd;
		}
	}

	@Override
	public boolean isAtTop() {
		return this.scrolling;
	}


	private Adapter adapter ;

	// Resets the visible index when the adapter becomes empty; never registered here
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

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Keeps the adapter exactly as passed, for getSetAdapter; the list's own getAdapter may
		// return a header or footer wrapper instead.
		this.adapter = adapter;
	}

	public ListAdapter getSetAdapter() {
		return (ListAdapter) adapter;
	}


	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			// Only an IndexOutOfBoundsException from drawing children is caught and dropped.
			super.dispatchDraw(canvas);
		} catch (IndexOutOfBoundsException e) {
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
			// Stop intercepting once summed horizontal travel since ACTION_DOWN exceeds vertical
			// travel, handing sideways drags to the children.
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
		this.lastVisibleIndex = firstVisibleItem + visibleItemCount;
		this.scrolling = this.scrollState != SCROLL_STATE_IDLE;
		// True when one past the last visible item equals the item count: first 20 plus 8 visible
		// gives 28, matching a 28-item list.
		reachedEnd = lastVisibleIndex == getCount();
		if (this.scrollCallback != null) {
			this.scrollCallback.onScrollPosition(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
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
