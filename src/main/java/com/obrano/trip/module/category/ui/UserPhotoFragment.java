/*
 * Shows a user's photos in a two-column grid inside a pull-to-refresh view and pages them from the
 * server ten at a time through one PhotoListTask instance. lazyLoad issues the first load once the
 * view exists and userVisible is true; pull refresh reloads page 1 and load-more asks for the next
 * page, each two seconds after the gesture. Every request goes through loadPhotos, which sets the
 * task's parameters and records isRefresh. The task callbacks then read isRefresh, isFirstPage and
 * currentPage to merge results into photoUrls, choose between grid and empty view, and undo a
 * failed page step. Tapping a photo opens the pager with the whole loaded list.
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

import unnamed.LazyFragment;
import android.support.annotation.NonNull;
import unnamed.PhotoListTask;

public class UserPhotoFragment extends LazyFragment {
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    private PhotoTogetherAdapter photoAdapter;
    /**
     * Set in onViewCreated. lazyLoad loads nothing until it is true, so the bound views
     * exist before any request starts.
     */
    private boolean viewCreated;
    /**
     * Every loaded page in order, backing the adapter; emptied on refresh and appended to on each
     * successful non-empty response.
     */
    private List<PhotoUrlVO> photoUrls = new ArrayList<>();
    /**
     * Page number last requested: set to 1 on refresh, raised by one on load more, lowered again
     * when that load fails.
     */
    private int currentPage = 1;
    /**
     * While true, onStart opens the blocking dialog and an empty response turns off pull refresh.
     * It also limits lazyLoad to loading once. Only a successful response sets it to
     * false.
     */
    private boolean isFirstPage = true;
    /**
     * Mode of the latest loadPhotos call, read later by onSuccess to decide whether to drop old
     * items and by onRequestError to decide whether to step the page back.
     */
    private boolean isRefresh = false;
    /**
     * URLs handed to the pager; rebuilt from photoUrls on each tap.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Sent both as the task's photo type and as the pager's type.
     */
    private int pictureType = 2;
    private SharedPreferences prefs;
    private String guid;
    /**
     * Total count from the last successful response, passed to the pager as its count.
     */
    private int total;
    private MaterialDialog loadingDialog = null;

    private PhotoTogetherAdapter.PhotoClickListener itemClickListener = new PhotoTogetherAdapter.PhotoClickListener() {
        @Override
        public void onPhotoClick(PhotoUrlVO photo, int position) {
            // Rebuilding from photoUrls at tap time keeps the URL list the same length and order
            // as the grid, so position indexes the tapped photo. The ArrayList cast below holds
            // because the field is created as an ArrayList.
            imageUrls.clear();
            for (PhotoUrlVO photoUrl : photoUrls) {
                imageUrls.add(photoUrl.getImgUrl());
            }
            PhotoConfig config = new PhotoConfig.Builder()
                    .setListData((ArrayList<String>) imageUrls)
                    .setPosition(position)
                    .setCount(total)
                    .setType(pictureType)
                    .setPage(currentPage)
                    .setDownloadPath("pictureviewer")
                    .needDownload(true)
                    .setPlacrHolder(R.drawable.photo_placeholder)
                    .build();
            PhotoPagerActivity.start(context, config);
        }
    };
    private PhotoListTask requestCallback = new PhotoListTask() {
        @Override
        public void onStart() {
            // Later loads open no dialog; showLoading(false) only schedules dismissal of the last
            // dialog created, if any.
            if (isFirstPage) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(PhotosVO photosVO) {
            showLoading(false);
            // Results are merged only when the task reports successCode and a body; otherwise the
            // grid or empty view is just re-chosen from what is already held. Example: the first
            // page returns 10 photos with total 35, so load-more stays open, pull refresh is
            // enabled, the grid shows 10 and isFirstPage becomes false.
            if (getStatusCode() == successCode && photosVO != null) {
                // For a refresh the response replaces what is held instead of extending it.
                if (isRefresh) {
                    photoUrls.clear();
                    imageUrls.clear();
                }
                total = photosVO.getTotal();
                List<PhotoUrlVO> photoList = photosVO.getPhotoUrlVOList();
                if (isFirstPage) {
                    if (photoList == null || photoList.size() <= 0) {
                        // 第一页没有数据
                        refreshView.setLoadComplete(true);
                        refreshView.setPullRefreshEnable(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    } else {
                        refreshView.setLoadComplete(false);
                        refreshView.setPullRefreshEnable(true);
                    }
                } else {
                    // An empty later page, such as a page beyond the last item, ends load-more and
                    // shows the bottom prompt.
                    if (photoList == null || photoList.size() <= 0) {
                        // 还有更多但是已经没有数据了
                        refreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }
                }


                if (photoList != null && photoList.size() > 0) {
                    photoUrls.addAll(photoList);
                }
                photoAdapter.setPhotos(photoUrls);
                updateEmptyState();
                // Cleared only here, so a failed first load keeps opening the dialog and lets
                // lazyLoad try again.
                isFirstPage = false;
            } else {
                updateEmptyState();
            }

        }

        @Override
        public void onRequestError(Throwable e, int code, String msg) {
            super.onRequestError(e, code, msg);
            showLoading(false);
            // Only a failed load-more steps the page back, so the next attempt asks for the same
            // page again: page 3 fails, currentPage returns to 2, the next load-more requests 3.
            if (!isRefresh && !isFirstPage && currentPage > 1) {
                currentPage -= 1;
            }
        }
    };
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // The reload runs two seconds after the pull. It resets paging and the footer,
                // then stops the header right after issuing the request, not when the response
                // arrives.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        // Set false so the refresh opens no dialog; an empty result then ends
                        // load-more and shows the bottom prompt instead of disabling pull refresh.
                        isFirstPage = false;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadPhotos(true, currentPage, 10);
                        refreshView.stopRefresh();
                    }
                }, 2 * 1000);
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
                        // Raised before the request; onRequestError lowers it again if the request
                        // fails.
                        currentPage = currentPage + 1;
                        isFirstPage = false;
                        loadPhotos(false, currentPage, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 空态页面的点击事件
            isFirstPage = true;
            // isFirstPage is set first so this retry opens the dialog and runs the first-page
            // branch of onSuccess. It asks for page 1 without the refresh flag, so nothing is
            // cleared beforehand.
            loadPhotos(false, 1, 10);
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_photo, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initView because the lazyLoad call at its end checks this flag.
        viewCreated = true;
        initView();
    }

    private void initView() {
        // guid comes from the private trip_properties preferences, empty when absent, and is sent
        // with every request.
        prefs = getActivity().getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
        guid = prefs.getString("guid", "");


        photoAdapter = new PhotoTogetherAdapter(context);
        // Two columns; both scroll directions report false, so the grid itself never scrolls.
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
        photoAdapter.setOnPhotoClickListener(itemClickListener);
        mRecyclerView.setAdapter(photoAdapter);
        // No auto refresh, because lazyLoad issues the first load. Load more starts on
        // its own at the bottom.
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
        // Starts the first load right away when userVisible is already true; otherwise this call
        // does nothing.
        lazyLoad();
    }

    private void loadPhotos(boolean isRefresh, int page, int limit) {
        // Stored on the fragment because the task callbacks run later and read it.
        this.isRefresh = isRefresh;
        try {
            requestCallback.setGuid(guid);
            requestCallback.setPhotoType(pictureType);
            // A refresh always asks for page 1 with ten items, whatever was passed in, and empties
            // both lists before the request.
            if (isRefresh) {
                page = 1;
                limit = 10;
                photoUrls.clear();
                imageUrls.clear();
            }
            requestCallback.setPage(page);
            requestCallback.setLimit(limit);
            // The same task object serves every request, so each call overwrites its parameters.
            requestCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty view when no photo is held, else the content; tapping the empty view retries
     * the load.
     */
    private void updateEmptyState() {
        boolean emptyDialogs = photoUrls.size() == 0;
        if (emptyDialogs) {
            contentRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(boolean isStart) {
        if (isStart) {
            // A new dialog is built on each call, with indeterminate progress, and stays up until
            // a later showLoading(false).
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.loading_data)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.dialog_progress_color))
                    .show();
        } else {
            // 最少停留1秒后让Dialog dismiss()
            if (loadingDialog != null) {
                // Copied into a final local so the thread dismisses this dialog even if
                // loadingDialog is replaced during the one-second wait.
                final MaterialDialog dialog = loadingDialog;
                new Thread() {
                    public void run() {
                        try {
                            //休眠1秒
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
        // Needs both the bound views and userVisible; the load itself is a refresh of page 1 with
        // ten items.
        if (viewCreated && userVisible) {
            if (!isFirstPage) {
                return;
            }
            loadPhotos(true, 1, 10);
        }
    }
}
