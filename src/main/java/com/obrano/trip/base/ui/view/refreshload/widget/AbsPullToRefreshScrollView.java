/*
 * Scroll view that tells a pull-to-refresh container it can be pulled down at scroll offset 0 and
 * pulled up once scrolled to the bottom of its content. Footer calls are ignored, and isAtTop
 * always reports false.
 */
package com.obrano.trip.base.ui.view.refreshload.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obrano.trip.base.ui.view.refreshload.AbsRefreshLoadLayout;

public class AbsPullToRefreshScrollView extends MyScrollView implements
        AbsRefreshLoadLayout.ChildViewCallback {

    public AbsPullToRefreshScrollView(Context context) {
        super(context);
    }

    public AbsPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsPullToRefreshScrollView(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        // The bottom is reached when scrollY covers the content's overflow: a 2000-pixel child in
        // an 800-pixel view needs a scrollY of at least 1200, and content shorter than the view
        // passes at any offset. A child must exist at index 0.
        return getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight());
    }

    @Override
    public void setFooterView(View footer) {

    }

    @Override
    public void appendFooterView(View footer) {

    }

    @Override
    public boolean isAtTop() {
        return false;
    }

    @Override
    public boolean hasFooterLayout() {
        return false;
    }


}
