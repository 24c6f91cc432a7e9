/*
 * Connects JourneyDetailActivity's view fields and click handling to an inflated layout. The
 * constructor looks up each view by id, casts it to its field type and stores it on the target.
 * The back area and the add/edit button also get click listeners that call the activity's
 * onViewClicked. unbind reverses all of this: it clears every field, removes both listeners and
 * drops the target, so it can run only once.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class JourneyDetailActivity_ViewBinding<T extends JourneyDetailActivity> implements Unbinder {
	/**
	 * The bound activity; null after unbind, which is how a second unbind is detected.
	 */
	protected T target;
	/**
	 * Both clickable views are kept here so unbind can remove their listeners after the target's
	 * fields are cleared.
	 */
	private View view2131297011;
	private View view2131297258;

	@UiThread
	public JourneyDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Each lookup fails if the id is missing or the view is not of the requested type; the
		// quoted text names the field in that error.
		target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
		target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
		target.mContentRv = Utils.findRequiredViewAsType(source, R.id.contentRv, "field 'mContentRv'", RecyclerView.class);
		target.mScrollviewNested = Utils.findRequiredViewAsType(source, R.id.scrollview_nested, "field 'mScrollviewNested'", NestedScrollView.class);
		target.mLayoutCoordinator = Utils.findRequiredViewAsType(source, R.id.layout_coordinator, "field 'mLayoutCoordinator'", CoordinatorLayout.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		// The view is found once, then cast for the field and reused for the listener, since it
		// serves both mRlBack and onViewClicked.
		view2131297011 = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
		target.mRlBack = Utils.castView(view2131297011, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
		// ButterKnife's debouncing listener ignores a click that arrives right after another. This
		// keeps a double tap from running onViewClicked twice, for example starting addLoader or
		// the editor twice.
		view2131297011.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view2131297258 = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
		target.mTvAdd = Utils.castView(view2131297258, R.id.tv_add, "field 'mTvAdd'", TextView.class);
		view2131297258.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
		target.mTvfacCount = Utils.findRequiredViewAsType(source, R.id.tv_fav_count, "field 'mTvfacCount'", TextView.class);
		target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mIvBg = null;
		target.mTvName = null;
		target.mToolbar = null;
		target.mToolbarLayout = null;
		target.mAppBar = null;
		target.mContentRv = null;
		target.mScrollviewNested = null;
		target.mLayoutCoordinator = null;
		target.mTvTitle = null;
		target.mRlBack = null;
		target.mTvAdd = null;
		target.mTvUsername = null;
		target.mTvfacCount = null;
		target.mIvBack = null;

		// Listeners are detached before the references are dropped, so the views no longer reach
		// the activity through them.
		view2131297011.setOnClickListener(null);
		view2131297011 = null;
		view2131297258.setOnClickListener(null);
		view2131297258 = null;

		this.target = null;
	}
}
