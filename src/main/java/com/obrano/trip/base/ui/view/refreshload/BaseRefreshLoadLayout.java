/*
 * Inflates default refresh and load indicators and turns refresh and load-more events into page
 * requests. It registers itself as the StatChangeListener: onRefresh restarts paging at page 1,
 * and onLoadMore asks PageListener for the next page, both with a page size of 10. Drag distances
 * are passed on to an optional MoveStateListener.
 */
package com.obrano.trip.base.ui.view.refreshload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrano.trip.R;

public class BaseRefreshLoadLayout extends AbsRefreshLoadLayout implements
        AbsRefreshLoadLayout.StatChangeListener {

  private static final String TAG = "RefreshLoadLayout";

  private static final int DEFAULT_PAGE_SIZE = 10;

  private int loadPage;
  private int refreshPage = 0;
  private int pageSize = DEFAULT_PAGE_SIZE;

  private PageListener loadListener;
  /**
   * Assigned by createRefreshView during the superclass constructor; having no initializer, the
   * value survives the subclass field initialization that runs afterwards.
   */
  private View headerView2;
  private View footerView2;
  private ProgressBar headerProgressBar;
  private ProgressBar footerProgressBar;

  private MoveStateListener moveListener;

  public BaseRefreshLoadLayout(Context context,
                               View headerView, View bodyView, View footerView,
                               View contentView, PageListener loadListener) {
    super(context, headerView, bodyView, footerView, contentView);
    setOnStatChangeListener(this);
    if (headerView != null) {
      ButterKnife.bind(headerView);
    }
    if (bodyView != null) {
      ButterKnife.bind(bodyView);
    }
    if (footerView != null) {
      ButterKnife.bind(footerView);
    }

    if (contentView != null) {
      ButterKnife.bind(contentView);
    }

    this.loadListener = loadListener;
    if (bodyView != null) {
      bodyView.setBackgroundColor(getResources().getColor(android.R.color.white));
    }
    // Load paging starts at 1, so the first onLoadMore requests page 2.
    loadPage = 1;
  }

  public void setOnMoveStateChangeListener(MoveStateListener moveListener) {
    this.moveListener = moveListener;
  }

  @Override
  public void onRefresh() {
    refreshPage = 1;
    loadPage = 1;
    if (loadListener != null) {
      loadListener.onRefreshPage(refreshPage, pageSize);
    }
  }

  public void resetPages() {
    refreshPage = 1;
    loadPage = 1;
  }

  @Override
  public void onLoadMore() {
    if (loadListener != null) {
      // Pre-increment: the page advances before the request, so loadPage 1 asks for page 2.
      loadListener.onLoadPage(++loadPage, pageSize);
    }
  }

  @Override
  public void setOnLoadComplete(boolean loadSuccess) {
    super.setOnLoadComplete(loadSuccess);
  }

  @Override
  protected View createRefreshView(Context context) {
    if (headerView2 == null) {
      headerView2 = LayoutInflater.from(context).inflate(R.layout.adp_item_refresh, null, false);
      headerProgressBar = (ProgressBar) headerView2.findViewById(R.id.refresh_progress);
    }
    return headerView2;
  }

  @Override
  protected View createLoadView(Context context) {
    if (footerView2 == null) {
      footerView2 = LayoutInflater.from(context).inflate(R.layout.adp_item_load, null, false);
    }
    return footerView2;
  }

  @Override
  protected TextView createRefreshTextView(Context context) {
    // Relies on createRefreshView having run first, which the superclass constructor ensures.
    return (TextView) headerView2.findViewById(R.id.text);
  }

  @Override
  protected TextView createLoadTextView(Context context) {
    return (TextView) footerView2.findViewById(R.id.text);
  }

  @Override
  public void cancelRefresh() {
    super.cancelRefresh();
  }

  @Override
  public void onPullDownMove(float distance) {
    if (moveListener != null) {
      moveListener.onPullDownMove(distance);
    }
  }

  @Override
  public void onPullUpMove(float distance) {
    if (moveListener != null) {
      moveListener.onPullUpMove(distance);
    }
  }

  /**
   * The end-of-gesture state is not used here.
   */
  @Override
  public void onStateChanged(int state) {
  }

  public interface PageListener {
    void onRefreshPage(int page, int pageSize);

    void onLoadPage(int page, int pageSize);
  }

  public interface MoveStateListener {
    void onPullDownMove(float distance);

    void onPullUpMove(float distance);
  }
}
