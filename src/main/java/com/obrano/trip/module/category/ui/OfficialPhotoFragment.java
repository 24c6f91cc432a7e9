/*
 * Shows one tab of photos as a two-column grid that fills page by page from a shared
 * PhotoListTask, with pull-to-refresh and automatic load-more on an XRefreshView. The first load
 * runs from lazyLoad once the view exists and the tab is visible. Refresh reloads page 1 and
 * load-more asks for page + 1, both two seconds after the gesture. The entry points set
 * isFirstPage, isReload and page, and the task's callbacks read them back to decide whether to
 * clear the list, how to set the footer and whether to roll the page back after an error. Tapping
 * a photo opens PhotoPagerActivity with every loaded URL, the total and the current page, so the
 * viewer can keep paging.
 */
package com.obrano.trip.module.category.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.PhotoUrlVO;
import com.obrano.trip.base.vo.PhotosVO;
import com.obrano.trip.module.category.adapter.PhotoTogetherAdapter;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.Nullable;
import unnamed.LazyFragment;
import unnamed.PhotoListTask;

public class OfficialPhotoFragment extends LazyFragment {

    /**
     * Set in onViewCreated just before initViews; lazyLoad does nothing until it is true, since
     * the adapter and refresh view are set up there.
     */
    private boolean viewCreated;
    private SharedPreferences preferences;
    private String guid;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    /**
     * Hidden by updateEmptyView whenever no photo is loaded, in favour of emptyViewLl.
     */
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    /**
     * Shown only after a later page comes back empty, and hidden again on refresh or on an empty
     * first page.
     */
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;
    private PhotoTogetherAdapter adapter;
    private List<PhotoUrlVO> photoUrlList = new ArrayList<>();
    /**
     * Last page requested, starting at 1; load-more raises it before the request and
     * onRequestError lowers it again when that later page fails.
     */
    private int page = 1;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    @BindView(R.id.rv_home_girls)
    RecyclerView mRecyclerView;
    /**
     * True until a response succeeds. While true, onStart shows the blocking progress dialog and
     * lazyLoad may still load. The empty-view click sets it back to true.
     */
    private boolean isFirstPage = true;
    /**
     * Copied from loadData's argument so onSuccess knows to clear both lists before appending a
     * page-1 result.
     */
    private boolean isReload = false;
    /**
     * Total photo count from the last successful response, handed to the viewer as its image
     * count.
     */
    private int total;
    /**
     * Rebuilt from photoUrlList on each tap and passed to the viewer as its URL list.
     */
    List<String> imgUrls = new ArrayList<>();
    /**
     * Photo type sent with every request and to the viewer; it stays 1 in this class.
     */
    private int type = 1;

    /**
     * One request object is reused for every page. loadData sets its fields again before each
     * execute.
     */
    private PhotoListTask requestCallback = new PhotoListTask() {

        // First-page loads build and show a new dialog; any other load goes through the hide path,
        // which dismisses a dialog still held from before.
        @Override
        public void onStart() {
            if (isFirstPage) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(PhotosVO photosVO) {
            showLoading(false);
            // Only a success status with a body changes the list; any other status just refreshes
            // the empty-view state.
            if (getStatusCode() == successCode && photosVO != null) {
                if (isReload) {
                    photoUrlList.clear();
                    imgUrls.clear();
                }
                total = photosVO.getTotal();
                List<PhotoUrlVO> data = photosVO.getPhotoUrlVOList();
                // A first page with no photos turns pull-refresh off and marks loading complete,
                // so the tab stays on the empty view; a first page with photos switches both back
                // on.
                if (isFirstPage) {
                    if (data == null || data.size() <= 0) {
                        refreshView.setLoadComplete(true);
                        refreshView.setPullRefreshEnable(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    } else {
                        refreshView.setPullRefreshEnable(true);
                        refreshView.setLoadComplete(false);
                    }
                } else {
                    // A later page that comes back empty ends load-more and shows the bottom
                    // prompt, and page keeps its raised value in this case.
                    if (data == null || data.size() <= 0) {
                        refreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }
                }

                if (data != null && data.size() > 0) {
                    photoUrlList.addAll(data);
                }

                // The whole accumulated list goes to the adapter each time, not just the new page.
                adapter.setPhotos(photoUrlList);
                updateEmptyView();
                // This is cleared only after a success, so after a failed first load
                // lazyLoad still loads again.
                isFirstPage = false;
            } else {
                updateEmptyView();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String errorMsg) {
            super.onRequestError(throwable, statusCode, errorMsg);
            showLoading(false);
            // Only a failed load-more is rolled back, because a reload or first load already asked
            // for page 1. Example: load-more raises page from 2 to 3, the request fails and page
            // returns to 2, so the next load-more asks for 3 again.
            if (!isReload && !isFirstPage && page > 1) {
                page -= 1;
            }
            // Shows the empty view if nothing has been loaded so far; otherwise the grid stays.
            updateEmptyView();
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_refresh, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initViews();
    }

    private void initViews() {
        // 初始化本地SharedPreferences
        preferences = getActivity().getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
        // Read once here and sent with every request; it is an empty string when nothing is stored
        // under that key.
        guid = preferences.getString("guid", "");
        adapter = new PhotoTogetherAdapter(context);
        // The layout manager reports no scrolling in either direction, so the two-column grid
        // never scrolls by itself.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter.setOnPhotoClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);
        // A refresh starts only from a pull gesture, while load-more is enabled from the start and
        // fires automatically at the end of the list.
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(getActivity()));
        refreshView.setXRefreshViewListener(refreshListener);
        emptyViewLl.setOnClickListener(emptyClickListener);
        // 预加载前台数据
        lazyLoad();
    }

    private PhotoTogetherAdapter.PhotoClickListener itemClickListener = new PhotoTogetherAdapter.PhotoClickListener() {
        @Override
        public void onPhotoClick(PhotoUrlVO photoListDataVOS, int position) {
            // The URL list is rebuilt from the loaded photos on every tap, so the tapped position
            // indexes the same photo the adapter showed.
            imgUrls.clear();
            for (PhotoUrlVO VO : photoUrlList) {
                imgUrls.add(VO.getImgUrl());
            }
            // The viewer gets the last page loaded here and raises it before fetching, so it
            // continues with the next page. Example: pages 1 and 2 are loaded (20 URLs) with a
            // total of 25, and swiping to the 20th image requests page 3.
            PhotoConfig photoConfig = new PhotoConfig.Builder()
                    .setListData((ArrayList) imgUrls)
                    .setPosition(position)
                    .setCount(total)
                    .setType(type)
                    .setPage(page)
                    .setDownloadPath("pictureviewer")
                    .needDownload(true)
                    .setPlacrHolder(R.mipmap.g005)
                    .build();
            PhotoPagerActivity.start(context, photoConfig);
        }
    };


    /**
     * 加载更多监听器
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // 刷新时重新加载
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isFirstPage is false here, so a refresh shows no dialog. The footer is
                        // reset in case an earlier empty page ended load-more. stopRefresh runs
                        // right after loadData returns.
                        page = 1;
                        isFirstPage = false;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadData(true, 1, 10);
                        // 停止刷新
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the request so that loadData asks for the next
                        // one; onRequestError undoes the raise on failure.
                        page += 1;
                        isFirstPage = false;
                        loadData(false, page, 10);
                        // 停止加载更多
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 空视图点击监听器
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 点击时重新加载
            isFirstPage = true;
            // This retries from the empty view. Setting isFirstPage to true brings back the dialog
            // and the first-page footer handling. isReload is false, so the lists are not cleared,
            // while updateEmptyView shows this view only while the list is empty.
            loadData(false, 1, 10);
        }
    };

    /**
     * Sets the shared task's fields and runs it. A reload forces page 1 and size 10 and clears
     * both lists before the request. Any exception from setup or execute is printed and swallowed,
     * and the flags stay as the caller set them.
     */
    private void loadData(boolean isReload, int page, int pageSize) {
        // Stored before the request so the callbacks see the mode of the request in flight.
        this.isReload = isReload;
        try {
            requestCallback.setGuid(guid);
            requestCallback.setPhotoType(type);
            if (isReload) {
                page = 1;
                pageSize = 10;
                photoUrlList.clear();
                imgUrls.clear();
            }
            requestCallback.setPage(page);
            requestCallback.setLimit(pageSize);
            requestCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Swaps the refresh view and the empty view by whether any photo is loaded; it is called after
     * every response, good or bad.
     */
    private void updateEmptyView() {
        if (photoUrlList.size() == 0) {
            refreshView.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }

    }

    private MaterialDialog progressDialog3 = null;

    /**
     * Each start builds a new dialog that does not dismiss itself and stores it in
     * progressDialog3, replacing the reference to any earlier one.
     */
    @Override
    public void showLoading(boolean isStart) {
        if (isStart) {
            progressDialog3 = new MaterialDialog.Builder(getActivity()).content(R.string.isloading)
                    .contentGravity(GravityEnum.CENTER).autoDismiss(false)
                    .progress(true, 0).progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorPrimary)).show();
        } else {
            // Hiding waits one second on a separate thread, then dismisses the dialog the field
            // held when hiding was asked for.
            if (progressDialog3 != null) {
                final MaterialDialog dialog = progressDialog3;
                new Thread() {
                    public void run() {
                        try {
                            SystemClock.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }.start();
            }
        }
    }

    @Override
    public void lazyLoad() {
        // Loads page 1 as a reload only when the view is ready, the tab is visible to the user and
        // no load has succeeded yet; after a success, later calls do nothing.
        if (viewCreated && userVisible) {
            if (isFirstPage) {
                loadData(true, 1, 10);
            }
        }
    }

}
