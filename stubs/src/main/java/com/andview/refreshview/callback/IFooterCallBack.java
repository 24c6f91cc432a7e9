// Stand-in for the XRefreshView library, written for this project.
package com.andview.refreshview.callback;

import com.andview.refreshview.XRefreshView;

/**
 * What a footer view set through XRefreshView.setCustomFooterView must implement. XRefreshView
 * calls these methods as load-more moves through its states.
 */
public interface IFooterCallBack {

    /**
     * Load-more is possible and nothing is loading: the footer invites the user to pull up.
     */
    void onStateReady();

    /**
     * Load-more has started and the footer stays shown until it stops.
     */
    void onStateRefreshing();

    /**
     * The user has pulled up far enough that releasing starts load-more.
     */
    void onReleaseToLoadMore();

    /**
     * Load-more has stopped.
     *
     * @param success whether the load succeeded
     */
    void onStateFinish(boolean success);

    /**
     * Everything has been loaded: no further load-more starts until setLoadComplete(false).
     */
    void onStateComplete();

    /**
     * Shows or hides the footer's content.
     *
     * @param show true to show
     */
    void show(boolean show);

    /**
     * Whether the footer's content is shown.
     */
    boolean isShowing();

    /**
     * Called when the content reaches its end while automatic load-more is off.
     *
     * @param xRefreshView the view that holds this footer
     */
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    /**
     * Height of the footer in pixels; pulling up by this much makes a release start load-more.
     */
    int getFooterHeight();
}
