/*
 * Pull-to-refresh layout that reads two dimensions from its XML attributes to move where the
 * progress circle starts and ends. It applies the shared four-colour scheme and routes its own
 * refresh gesture to a BaseRefreshListener. Callers register with setOnBaseRefreshListener and
 * stop the spinner with setBaseRefreshing(false).
 */
package com.obrano.trip.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.obrano.trip.R;
import unnamed.AppResources;
import unnamed.ScreenUtils;

public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

	private final int smallCircleSize = 40;
	private final int largeCircleSize = 56;
	private final int circleOffset = 7;
	private final int triggerDistance = 64;

	private int circleSizeType = 1;
	private boolean refreshing = false;

	private BaseRefreshListener baseRefreshListener;

	public BaseSwipeRefreshLayout(Context context) {
		super(context);
		init(context, null);
	}

	public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				AppResources.Styleable.SwipeRefreshLayout, 0, 0);
		// Reads the dimension at index 1 of the styleable, and then the one at index 0, both
		// defaulting to 0.
		int progressViewStartOffset = typedArray
				.getDimensionPixelOffset(1, 0);
		int progressCircleDiameter = typedArray
				.getDimensionPixelOffset(0, 0);
		typedArray.recycle();

		// When both attributes are absent or zero, the default circle offsets are kept.
		if (progressViewStartOffset != 0 || progressCircleDiameter != 0) {
			// circleSizeType is still 1 when init runs, so this is 40 + 7 = 47 dp, converted to
			// pixels on the next line.
			final int circleSize = (circleSizeType == 1 ? smallCircleSize
					: largeCircleSize) + circleOffset;
			final int progressContentSize = ScreenUtils
					.dipToPx(circleSize, context);
			// The circle starts one circle height above the configured offset, so it slides in
			// from above. Example: offset attribute 100 px and 47 dp converting to 94 px gives a
			// start of 6 px.
			final int offset = progressViewStartOffset
					- progressContentSize;

			// The end position is 64 dp past the start plus the second attribute, with the circle
			// not scaled while it travels.
			setProgressViewOffset(false, offset,
					ScreenUtils.dipToPx(64.0F, context) + offset
							+ progressCircleDiameter);
		}

		setColorSchemeResources(R.color.refresh_scheme_1, R.color.refresh_scheme_2,
				R.color.refresh_scheme_3, R.color.refresh_scheme_4);

		setOnRefreshListener(refreshListener);
	}

	/**
	 * Created by a field initializer before init runs, so it is non-null when init registers it.
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// A pull sets the flag before the listener runs; setBaseRefreshing(false) clears it
			// and hides the spinner.
			refreshing = true;
			if (baseRefreshListener != null) {
				baseRefreshListener.onBaseRefresh();
			}
		}
	};

	public interface BaseRefreshListener {
		public void onBaseRefresh();
	}

	public void setOnBaseRefreshListener(BaseRefreshListener listener) {
		this.baseRefreshListener = listener;
	}

	public void setBaseRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		setRefreshing(refreshing);
	}
}
