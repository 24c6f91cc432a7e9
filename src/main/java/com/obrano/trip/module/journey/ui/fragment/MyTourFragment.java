/*
 * Lists the signed-in user's own tours in a two-column grid with pull-to-refresh and load-more.
 * initViews wires the top bar, the empty view, the refresh view and the adapter, then calls
 * lazyLoad. When signed out, it stops early and shows only the empty view. loadTours records
 * whether the request is a refresh and runs the shared JourneyListTask; onSuccess then clears or
 * appends to tours and switches between the list and the empty view. A LoginEvent reruns
 * initViews. A result from the detail screen updates the tapped tour in place.
 */
package com.obrano.trip.module.journey.ui.fragment;

import android.app.Activity;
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
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.DayJourneyListVO;
import com.obrano.trip.base.vo.JourneyListVO;
import com.obrano.trip.base.vo.RecommendTourVO;
import com.obrano.trip.module.journey.ui.activity.JourneyDetailActivity;
import com.obrano.trip.module.journey.ui.adapter.RecommendTourAdapter;
import com.obrano.trip.module.user.event.LoginEvent;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.JourneyListTask;
import unnamed.LazyFragment;
import android.support.annotation.NonNull;

/**
 * 我的旅行
 */

public class MyTourFragment extends LazyFragment {
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    /**
     * Ties startActivityForResult in the item click to the check in onActivityResult.
     */
    public static final int REQUEST_CODE_DETAIL = 10009;
    @BindView(R.id.view)
    View view;
    private RecommendTourAdapter adapter;
    private boolean viewCreated;
    private List<RecommendTourVO> tours = new ArrayList<>();
    /**
     * The current load-more page. Refresh resets it to 1, and each load-more increments it before
     * the request, so a failed request still advances it.
     */
    private int page = 1;
    /**
     * true means the next lazyLoad reloads page 1. It turns false after the first
     * successful load.
     */
    private boolean needsReset = true;
    /**
     * Set by loadTours and read in onSuccess. When true, the existing tours are cleared before the
     * new page is added.
     */
    private boolean isRefresh = false;
    /**
     * A single instance, so removing it before adding it keeps reruns of initViews from stacking
     * the spacing.
     */
    private final ItemSpacingDecoration itemSpacing = new ItemSpacingDecoration();

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the LoginEvent subscriber stays live
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_my_tour, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initViews();
    }

    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With marks 1 the top bar is shown and page 1 loads at once, without waiting for
            // lazyLoad.
            int marks = bundle.getInt("marks");
            if (marks == 1) {
                baseTopBarView.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                loadTours(true, 1, 10);
            }
        }
        baseTopBarView.setTitle(getString(R.string.my_traval));
        // The back button goes through fragmentNavigator when one is set. Any exception is printed
        // rather than rethrown.
        baseTopBarView.setButton1(R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (fragmentNavigator != null) {
                        fragmentNavigator.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The empty view doubles as a retry button. Signed-out users are sent to log in. Signed-in
        // users get page 1 reloaded with needsReset set, so an empty first page disables
        // pull-to-refresh again.
        emptyViewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未登录时跳转到用户登录界面
                if (!TripApplication.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, "\u8bf7\u5148\u767b\u5f55...", Toast.LENGTH_SHORT).show();
                    return;
                }
                needsReset = true;
                loadTours(false, 1, 10);
            }
        });

        // When signed out, setup stops here. The refresh view, adapter and lazyLoad stay
        // unconfigured until a LoginEvent runs initViews again.
        if (!TripApplication.getInstance().isLoggedIn()) {
            tours.clear();
            updateEmptyState();
            return;
        }

        refreshView.setAutoRefresh(false);//是否自动刷新
        refreshView.setPullLoadEnable(true);//设置是否可以上拉加载
        refreshView.setPinnedContent(true);//设置内容是否固定
        refreshView.setAutoLoadMore(true);//是否启用自动加载更多
        refreshView.setLoadComplete(false);//设置数据是否加载完成
        refreshView.setMoveFootWhenDisablePullLoadMore(false);//设置已经加载完毕的时候,Footer是否移动
        refreshView.setMoveForHorizontal(true);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(getActivity()));
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After a 2000 ms delay, the refresh goes back to page 1 and restores a fresh
                // footer. needsReset is cleared so an empty response is treated as load-more, not
                // as a first load.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        needsReset = false;
                        //刷新后重新设置Footer
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadTours(true, 1, 10);
                        // stopRefresh runs right after the request starts. The header closes
                        // without waiting for the response.
                        refreshView.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // After a 2000 ms delay, the next page is appended; isRefresh is false so existing
                // tours stay.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = page + 1;
                        loadTours(false, page, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            }
        });
        adapter = new RecommendTourAdapter(this.context);
        // Two columns, with scrolling turned off on both axes, so the grid itself never scrolls.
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
        mRecyclerView.removeItemDecoration(itemSpacing);
        mRecyclerView.addItemDecoration(itemSpacing);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new RecommendTourAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final RecommendTourAdapter.ViewHolder holder, final int pos) {
                Intent intent = new Intent(MyTourFragment.this.context, JourneyDetailActivity.class);
                intent.putExtra("id", tours.get(pos).getId());
                intent.putExtra("isAdd", true);
                // Saved so onActivityResult knows which tour the returned edits belong to.
                clickedPosition = pos;
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });
        // Runs the first load if the page is already visible and nothing has loaded yet.
        lazyLoad();
    }

    private int clickedPosition;

    /**
     * The recommend flag is always 0 here, and the row count is 10 at every call site.
     */
    private void loadTours(boolean isRefresh, int page, int rows) {
        this.isRefresh = isRefresh;
        tourLoader.setPage(page);
        tourLoader.setRows(rows);
        tourLoader.setRecommend(0);
        tourLoader.execute();
    }

    private JourneyListTask tourLoader = new JourneyListTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(JourneyListVO vo) {
            // Only status 1000 with a tour list counts as data. Anything else shows the error
            // toast and keeps the current items.
            if (this.getStatusCode() == 1000 && vo.getTourList() != null) {
                // Only a refresh drops the existing items. Load-more and the empty-view retry keep
                // them.
                if (isRefresh) tours.clear();
                // needsReset true means a first load. An empty first page marks loading complete
                // and disables pull-to-refresh. An empty later page marks loading complete and
                // shows the bottom prompt instead.
                if (needsReset) {//如果为可刷新状态
                    if (vo.getTourList() == null || vo.getTourList().size() <= 0) {
                        refreshView.setLoadComplete(true);
                        refreshView.setPullRefreshEnable(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    }
                } else {//如果为上拉加载状态
                    if (vo.getTourList() == null || vo.getTourList().size() <= 0) {
                        //无更多数据时标记加载完成并显示底部提示
                        refreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }
                }
                tours.addAll(vo.getTourList());
                adapter.setTours(tours);
                updateEmptyState();
                // Cleared only on a status-1000 response, so lazyLoad keeps retrying page 1 until
                // one arrives.
                needsReset = false;
            } else {
                // A non-1000 status or a missing tour list shows the error toast and leaves tours
                // untouched.
                Toast.makeText(getActivity(), getString(R.string.error_hint), Toast.LENGTH_SHORT).show();
                updateEmptyState();
            }
        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            Toast.makeText(getActivity(), getString(R.string.error_hint), Toast.LENGTH_SHORT).show();
            // A failed request empties the list, so the empty view replaces the refresh view.
            tours.clear();
            updateEmptyState();
        }
    };

    /**
     * 设置空状态视图
     */
    private void updateEmptyState() {
        // With 0 tours the refresh view is hidden and the empty view shown; with 1 or more, the
        // reverse.
        boolean isEmpty = (tours.size() == 0);
        if (isEmpty) {
            refreshView.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets 20 px on each side, so neighbouring grid cells end up 40 px apart.
            outRect.set(20, 20, 20, 20);
        }
    }

    @Override
    public void lazyLoad() {
        // Loads page 1 only when the view exists, the page is visible and no successful load has
        // happened yet.
        if (viewCreated && userVisible) {
            if (needsReset) loadTours(true, 1, 10);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // 登录成功后重新初始化页面
        if (event.getAction() == LoginEvent.Action.LOGIN_SUCCESS) {
            // Runs the whole setup again, including new listeners and a new adapter.
            // lazyLoad at its end reloads only if needsReset is still true.
            initViews();
        }
    }

    /*
     * 从行程详情返回时，同步更新对应条目的标题和封面。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && REQUEST_CODE_DETAIL == requestCode) {
            // The detail screen is expected to return a DayJourneyListVO under this key. The title
            // is copied when it differs, and the image URL only when the detail screen flags a
            // change.
            DayJourneyListVO dayJourneyListVO = data.getParcelableExtra("dayJourneyListVO");
            RecommendTourVO vo = tours.get(clickedPosition);
            if (!vo.getTitle().equals(dayJourneyListVO.getTitle())) {
                vo.setTitle(dayJourneyListVO.getTitle());
            }
            if (dayJourneyListVO.isHasChangedUrl()) {
                vo.setImgUrl(dayJourneyListVO.getImgUrl());
            }
            // Redraws only the tapped row rather than resetting the whole adapter.
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in createContentView.
        EventBus.getDefault().unregister(this);
    }
}
