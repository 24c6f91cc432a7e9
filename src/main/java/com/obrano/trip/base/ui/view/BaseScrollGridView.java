/*
 * Grid that measures to the height of all its rows, with an AT_MOST height spec of
 * Integer.MAX_VALUE >> 2, so it can nest in a scrolling container; it has only the attribute
 * constructor.
 */
package com.obrano.trip.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class BaseScrollGridView extends GridView {
	public BaseScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
