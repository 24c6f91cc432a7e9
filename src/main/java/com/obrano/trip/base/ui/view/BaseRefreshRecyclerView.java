/*
 * Nests a RecyclerView inside a SwipeRefreshLayout inside this RelativeLayout, so a caller gets
 * pull-to-refresh around a list. Every constructor runs init to build that nesting. A pull gesture
 * marks the view as refreshing and forwards to the caller's RefreshListener. The caller drives the
 * spinner through setRefreshing. getRefreshableView exposes the inner list for adapters and layout
 * managers.
 */
package com.obrano.trip.base.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.obrano.trip.R;

public class BaseRefreshRecyclerView extends RelativeLayout {
	private Context context;
	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView recyclerView;

	public BaseRefreshRecyclerView(Context context) {
		super(context);
		init(context, null);
	}

	public BaseRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public BaseRefreshRecyclerView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		// The XML attributes are passed to the inner RecyclerView as well, so list attributes
		// written on this tag reach the list.
		recyclerView = new RecyclerView(context, attrs);
		swipeRefreshLayout = new SwipeRefreshLayout(context);

		LayoutParams layoutParams1 = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		swipeRefreshLayout.addView(recyclerView, layoutParams1);

		LayoutParams layoutParams2 = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(swipeRefreshLayout, layoutParams2);

		swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
		swipeRefreshLayout.setColorSchemeResources(R.color.refresh_scheme_1,
				R.color.refresh_scheme_2, R.color.refresh_scheme_3, R.color.refresh_scheme_4);
	}

	/**
	 * Field initializers run after the super constructor and before the constructor body, so this
	 * listener already exists when init registers it.
	 */
	private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// The flag is set before the caller is notified; only setRefreshing(false) clears it
			// and stops the spinner.
			refreshing = true;
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
		}
	};

	private RefreshListener refreshListener;
	private boolean refreshing = false;

	public interface RefreshListener {
		void onRefresh();
	}

	/**
	 * Updates the flag and the swipe layout together, so the caller ends a refresh started by a
	 * pull with setRefreshing(false).
	 */
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		swipeRefreshLayout.setRefreshing(refreshing);
	}

	public RecyclerView getRefreshableView() {
		return recyclerView;
	}

	public void setOnRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}
}
