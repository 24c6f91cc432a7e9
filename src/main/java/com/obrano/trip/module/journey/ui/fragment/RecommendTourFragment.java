/*
 * Shows recommended tours in a two-column grid inside a pull-to-refresh view and loads them ten at
 * a time through one shared JourneyListTask callback. initViews wires the empty view, the
 * pull-down and load-more listeners and the adapter, then calls lazyLoad, which sends the first
 * request only once the view exists and the fragment is user-visible. Every request goes through
 * loadTours, which records whether it is a refresh. On a refresh the callback clears the
 * accumulated tours list, then appends the new page, passes the list to the adapter and switches
 * between the list and the empty view. page, firstPage and refreshing are shared between the
 * listeners and the callback.
 */
package com.obrano.trip.module.journey.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.JourneyListVO;
import com.obrano.trip.base.vo.RecommendTourVO;
import com.obrano.trip.module.journey.ui.activity.JourneyDetailActivity;
import com.obrano.trip.module.journey.ui.adapter.RecommendTourAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.JourneyListTask;
import unnamed.LazyFragment;
import android.support.annotation.Nullable;

/**
 * 推荐行程
 */
public class RecommendTourFragment extends LazyFragment {

    /**
     * These four views are assigned by the RecommendTourFragment_ViewBinding constructor and set
     * back to null by its unbind.
     */
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshView) XRefreshView refreshView;
    @BindView(R.id.bottom_prompt_ll) LinearLayout bottomPromptLl;
    @BindView(R.id.empty_view_ll) LinearLayout emptyViewLl;

    private RecommendTourAdapter adapter;
    /**
     * Accumulates every page loaded since the last refresh. The adapter is given this same list,
     * and item clicks index into it by position.
     */
    private List<RecommendTourVO> tours = new ArrayList<RecommendTourVO>();
    /**
     * Set in onViewCreated. lazyLoad sends nothing until it is true, so no request starts before
     * the views it updates exist.
     */
    private boolean viewCreated;
    /**
     * Last page requested, starting at 1.
     */
    private int page = 1;
    /**
     * True until the first successful response. lazyLoad only loads while it is still
     * true.
     */
    private boolean firstPage = true;
    /**
     * Set by loadTours from its isRefresh flag and read by the callback. When true, tours is
     * cleared before the new page is appended, and a failed request does not roll back page.
     */
    private boolean refreshing = false;

    /**
     * One task object is reused for every request. loadTours sets page, rows and the recommend
     * flag on it before each execute.
     */
    private JourneyListTask tourCallback = new JourneyListTask() {
        @Override public void onStart() {
            super.onStart();
        }

        @Override public void onSuccess(JourneyListVO vo) {
            // Only a success status with a body changes the list. Anything else just re-evaluates
            // the empty view from the current tours.
            if (getStatusCode() == successCode && vo != null) {

                if (refreshing) {
                    tours.clear();
                }

                // An empty first page disables pull-to-refresh, marks load-more complete and
                // resets the footer. The empty view then shows, because tours is still empty.
                if (firstPage) {
                    if (vo.getTourList() == null || vo.getTourList().size() <= 0) {

                        refreshView.setLoadComplete(true);
                        refreshView.setPullRefreshEnable(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));

                    }
                } else {
                    // A later empty page means there is nothing more to load, so load-more is
                    // marked complete and the bottom prompt is shown.
                    if (vo.getTourList() == null || vo.getTourList().size() <= 0) {
                        refreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }
                }

                // A null tour list leaves tours as it was, apart from the clear done for a
                // refresh.
                if (vo.getTourList() != null) {
                    tours.addAll(vo.getTourList());
                }
                adapter.setTours(tours);
                updateEmptyView();
                // Cleared after any successful response, so lazyLoad does not reload when the
                // fragment becomes visible again.
                firstPage = false;

            } else {

                updateEmptyView();
            }
        }

        @Override public void onRequestError(Throwable throwable, int statusCode, String reason) {
            // A failed load-more undoes its page increment so the next load-more asks for the same
            // page. For example, page goes from 3 to 4 on a scroll, the request fails, and page is
            // back to 3.
            if (!refreshing && page > 1) {
                page--;
            }
            Toast.makeText(getActivity(), getString(R.string.text_load_data_error), Toast.LENGTH_SHORT).show();
            updateEmptyView();
        }
    };

    @Override public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_recommend_tour, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;

        initViews();
    }

    private void initViews() {

        // Tapping the empty view retries page 1 as a first page, so an empty answer again disables
        // refreshing. It is not a refresh, so results are appended to tours, which is empty while
        // this view is shown.
        emptyViewLl.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                firstPage = true;
                loadTours(false, 1, 10);
            }
        });

        // Pull-down refresh is manual, load-more fires automatically at the bottom, and the
        // content stays pinned while pulling.
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(getActivity()));

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override public void onRefresh(boolean isPullDown) {
                // Both handlers wait two seconds on the refresh view's queue before loading.
                // stopRefresh and stopLoadMore run right after execute is called, not when the
                // response arrives.
                refreshView.postDelayed(new Runnable() {
                    @Override public void run() {
                        // A refresh restarts paging at 1 and clears firstPage, so an empty result
                        // shows the bottom prompt instead of disabling refresh. It also re-opens
                        // load-more and replaces the footer.
                        page = 1;
                        firstPage = false;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadTours(true, 1, 10);
                        refreshView.stopRefresh();
                    }
                }, 2000);
            }

            @Override public void onLoadMore(boolean isSilence) {
                refreshView.postDelayed(new Runnable() {
                    @Override public void run() {
                        // page is advanced before the request and is rolled back on a request error.
                        // Only a refresh resets it to 1.
                        page = ++page;
                        loadTours(false, page, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            }
        });

        adapter = new RecommendTourAdapter(context);
        // Two items per row, and the grid itself never scrolls in either direction.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override public boolean canScrollVertically() {
                return false;
            }

            @Override public boolean canScrollHorizontally() {
                return false;
            }
        });
        mRecyclerView.addItemDecoration(new SpacingItemDecoration());
        mRecyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new RecommendTourAdapter.ItemClickListener() {
            @Override public void onItemClick(RecommendTourAdapter.ViewHolder holder, int position) {
                Intent intent = new Intent(context, JourneyDetailActivity.class);
                // tours is the same list passed to adapter.setTours, so the position lines up with
                // the grid.
                intent.putExtra("id", tours.get(position).getId());
                startActivity(intent);
            }
        });

        // Covers the case where the fragment is already visible when its view is created.
        lazyLoad();
    }

    /**
     * Every request asks for recommended tours, and every call site passes 10 rows.
     */
    private void loadTours(boolean isRefresh, int page, int rows) {

        // Stored before execute because the callback reads it when the response arrives.
        this.refreshing = isRefresh;

        tourCallback.setPage(page);
        tourCallback.setRows(rows);
        tourCallback.setRecommend(1);

        tourCallback.execute();
    }

    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 20 pixels on every side of each item, so neighbouring items end up 40 pixels
            // apart.
            outRect.set(20, 20, 20, 20);
        }
    }

    private void updateEmptyView() {

        // The refresh view and the empty view are never shown together. An empty tours list hides
        // the whole refresh view, including pull-down.
        if (tours.size() == 0) {
            refreshView.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override public void lazyLoad() {
        // Loads only when the view exists and the fragment is user-visible, and only until the
        // first successful response. The load is a refresh, so any earlier tours are cleared.
        if (viewCreated && userVisible) {
            if (firstPage) {
                loadTours(true, 1, 10);
            }
        }
    }
}
