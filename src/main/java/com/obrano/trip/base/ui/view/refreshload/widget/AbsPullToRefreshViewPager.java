/*
 * View pager that answers pull-to-refresh queries by delegating to the callback registered for the
 * current page. Delegates are kept in a list indexed by page position, so they must be added in
 * page order. Each query looks up the current page's delegate afresh and caches it in
 * currentDelegate. With no delegates, every query returns false and footer calls do nothing.
 */
package com.obrano.trip.base.ui.view.refreshload.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.obrano.trip.base.ui.view.refreshload.AbsRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class AbsPullToRefreshViewPager extends ViewPager implements
		AbsRefreshLoadLayout.ChildViewCallback {

	/**
	 * Entry i serves page i; getCurrentItem indexes into the list directly, so a current page
	 * beyond the list's size makes get throw.
	 */
	private List<AbsRefreshLoadLayout.ChildViewCallback> delegates = new ArrayList<AbsRefreshLoadLayout.ChildViewCallback>();

	private AbsRefreshLoadLayout.ChildViewCallback currentDelegate;

	public AbsPullToRefreshViewPager(Context context) {
		this(context, null);
	}

	public AbsPullToRefreshViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean canPullDown() {
		this.currentDelegate = getCurrentListView();
		// A null delegate at the current index makes this and the other queries return false.
		return this.currentDelegate != null
				&& this.currentDelegate.canPullDown();
	}

	@Override
	public boolean canPullUp() {
		this.currentDelegate = getCurrentListView();
		return this.currentDelegate != null && this.currentDelegate.canPullUp();
	}

	@Override
	public boolean isAtTop() {
		this.currentDelegate = getCurrentListView();
		return this.currentDelegate != null && this.currentDelegate.isAtTop();
	}

	@Override
	public void setFooterView(View footer) {
		if (this.delegates.isEmpty()) {
			return;
		}
		// The footer goes only to the current page's delegate; other pages' delegates are
		// untouched.
		this.currentDelegate = this.delegates.get(getCurrentItem());
		if (this.currentDelegate == null) {
			return;
		}

		this.currentDelegate.setFooterView(footer);
	}

	@Override
	public void appendFooterView(View footer) {
		if (this.delegates.isEmpty()) {
			return;
		}
		this.currentDelegate = this.delegates.get(getCurrentItem());
		if (this.currentDelegate == null) {
			return;
		}
		this.currentDelegate.appendFooterView(footer);
	}

	private AbsRefreshLoadLayout.ChildViewCallback getCurrentListView() {
		if (this.delegates != null && this.delegates.size() > 0) {
			return this.delegates.get(getCurrentItem());
		} else {
			return null;
		}
	}

	public void addDelegate(AbsRefreshLoadLayout.ChildViewCallback delegate) {
		this.delegates.add(delegate);
	}

	/**
	 * After clearing, queries return false until delegates are added again.
	 */
	public void clearDelegates() {
		this.delegates.clear();
	}

	@Override
	public boolean hasFooterLayout() {
		return false;
	}
}
