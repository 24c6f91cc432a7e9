// Stand-in for the XRefreshView library, written for this project.
package com.andview.refreshview.callback;

/**
 * What a header view set through XRefreshView.setCustomHeaderView must implement. XRefreshView
 * calls these methods as a pull-down refresh moves through its states.
 */
public interface IHeaderCallBack {

    /**
     * Not refreshing, and not pulled far enough for a release to refresh.
     */
    void onStateNormal();

    /**
     * Pulled down far enough that releasing starts a refresh.
     */
    void onStateReady();

    /**
     * A refresh is running.
     */
    void onStateRefreshing();

    /**
     * The refresh has stopped.
     *
     * @param success whether the refresh succeeded
     */
    void onStateFinish(boolean success);

    /**
     * Height of the header in pixels; pulling down by this much makes a release start a refresh.
     */
    int getHeaderHeight();
}
