/*
 * Shows a paged list of order records, each with its title, time, total and a button that opens
 * QrWebFragment with the order's title and link. Every request goes through the public loadData,
 * which sets page and rows on one shared MyOrdersTask and executes it. onSuccess merges the page
 * into orders, passes the list to the adapter and calls dispatchForeground to choose between the
 * empty and content views. This class makes no request from its lifecycle methods: loads start
 * from the refresh listener, the load-more listener or a tap on the empty view.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.MyOrdersVO;
import com.obrano.trip.module.web.ui.QrWebFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.MyOrdersTask;
import android.support.annotation.NonNull;
import unnamed.SimpleFragment;

/**
 * 消费记录
 */
public class MyPurchasesFragment extends SimpleFragment {
    /**
     * These view fields are package-private so that MyPurchasesFragment_ViewBinding can assign
     * them.
     */
    @BindView(R.id.base_topBarView)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.community_bottom_prompt_ll)
    LinearLayout mBottomPromptLl;
    @BindView(R.id.scrollView)
    XScrollView mScrollView;
    @BindView(R.id.community_refresh_view)
    XRefreshView mRefreshView;
    @BindView(R.id.my_concern_content_rl)
    RelativeLayout mContentViewRl;
    @BindView(R.id.my_concerned_empty_ll)
    LinearLayout mEmptyViewLl;

    /**
     * The list passed to the adapter at construction and again on every success. It is cleared
     * both when a refresh is requested and when its response arrives.
     */
    List<MyOrdersVO.Order> orders = new ArrayList<>();
    private CommonAdapter ordersAdapter;
    /**
     * Page number for load-more. It is incremented before each load-more and decremented again if
     * that request fails, so a failed page 3 leaves it at 2 and the next load-more retries page 3.
     */
    private int pageIndex = 1;
    /**
     * Read only in onSuccess. It is cleared after any success, even an empty one, and set false by
     * each load-more.
     */
    private boolean isFirstLoad = true;
    /**
     * Mode of the most recent loadData call. onSuccess uses it to clear orders, and onRequestError
     * uses it to decide whether to roll back pageIndex.
     */
    private boolean isRefresh = false;

    private MyOrdersTask dataCallback = new MyOrdersTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(MyOrdersVO vo) {
            super.onSuccess(vo);
            // isFirstLoad turns false after the first successful response or inside the load-more
            // runnable, so this branch applies only to the first response before any load-more.
            if (isFirstLoad) {
                //初次加载没有数据
                if (vo.list == null || vo.list.size() <= 0) {
                    // An empty first response marks loading complete, disables pull refresh and
                    // hides the bottom prompt, which leaves only the empty view to tap.
                    mRefreshView.setLoadComplete(true);
                    mRefreshView.setPullRefreshEnable(false);
                    mBottomPromptLl.setVisibility(View.GONE);
                    mRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }
            } else {
                //非初次加载的时候没有数据
                if (vo.list == null || vo.list.size() <= 0) {
                    //没有数据了
                    mRefreshView.setLoadComplete(true);
                    mBottomPromptLl.setVisibility(View.VISIBLE);
                }
            }
            // Cleared regardless of whether the page had data, so every later empty page is
            // treated as the end of the list.
            isFirstLoad = false;
            //清空数据
            if (isRefresh) {
                // loadData already cleared the list for a refresh. Clearing again drops anything
                // added between the request and its response.
                orders.clear();
            }
            if (vo.list != null && vo.list.size() > 0) {
                orders.addAll(vo.list);
            }
            // The adapter receives the same list object on every success.
            ordersAdapter.setItems(orders);
            // Recomputes which of the empty and content views is visible, based on the size of
            // orders.
            dispatchForeground();
        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            super.onRequestError(e, statusCode, message);
            // The toast shows the message passed to onRequestError.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            if (!isRefresh) {
                // Only a failed load-more undoes its page increment. A failed refresh leaves
                // pageIndex as it was.
                pageIndex = pageIndex - 1;
            }
            dispatchForeground();
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchases_layout, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        mBaseTopBarView.setTitle("消费记录");
        mBaseTopBarView.setButton1(R.drawable.ic_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null){
                    fragmentNavigator.goBack();
                }
            }
        });
        mBottomPromptLl.setVisibility(View.GONE);
        mRecyclerView.setHasFixedSize(true);
        // Both scroll directions are refused, so the RecyclerView never scrolls on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Each row binds a title, a formatted time and a formatted total. For example, a total of
        // 12.5 is shown as "总价：12.5元".
        ordersAdapter = new CommonAdapter<MyOrdersVO.Order>(context, R.layout.item_purchases, orders, true) {
            @Override
            public void convert(CommonViewHolder holder, final MyOrdersVO.Order order) {
                holder.setText(R.id.tv_title, order.title);
                holder.setText(R.id.tv_date, String.format("消费时间：%s", order.createTime));
                holder.setText(R.id.tv_price, String.format("总价：%s元", order.total));
                // The details button passes the order's title and linkUrl to QrWebFragment under
                // "data_key_title" and "data_key_url".
                holder.setOnClickListener(R.id.iv_go_info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data_key_title", order.title);
                        bundle.putString("data_key_url", order.linkUrl);
                        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QrWebFragment.class, bundle, true), 500L);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(ordersAdapter);

        //空视图
        mEmptyViewLl.setOnClickListener(emptyClickListener);

        //刷新
        mRefreshView.setAutoRefresh(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        mRefreshView.setAutoLoadMore(true);
        mRefreshView.setLoadComplete(false);
        mRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        mRefreshView.setCustomHeaderView(new XRefreshViewHeader(context));
        mRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
        mRefreshView.setXRefreshViewListener(refreshListener);
    }

    /**
     * 空视图的点击
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //没有数据的点击
            switch (v.getId()) {
                case R.id.my_concerned_empty_ll:
                    //刷新
                    loadData(true, 1, 10);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 请求数据
     *
     * @param isRefresh true : refresh ,false: loadmore
     * @param page      when isRefresh == ture  page == 1
     * @param rows      when isRefresh == ture  rows == 10
     */
    public void loadData(boolean isRefresh, int page, int rows) {
        // A refresh forces page 1 with 10 rows and empties orders immediately, before the response
        // arrives. A load-more keeps the given page and rows.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            page = 1;
            rows = 10;
            //清空
            orders.clear();
        }
        dataCallback.setPage(page);
        dataCallback.setRows(rows);
        dataCallback.execute();
    }

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh() {
            try {
                // The reload runs after 2000 ms. It resets pageIndex, clears the load-complete
                // state and hides the prompt, but leaves pull-refresh enabled or disabled as it
                // was. stopRefresh is called right after the request starts.
                mRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        mRefreshView.setLoadComplete(false);
                        mBottomPromptLl.setVisibility(View.GONE);
                        mRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        //刷新
                        loadData(true, 1, 10);
                        mRefreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                mRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // From pageIndex 1 this requests page 2 with 10 rows. If the request
                        // fails, onRequestError undoes the increment.
                        pageIndex = pageIndex + 1;
                        isFirstLoad = false;
                        //加载更多
                        loadData(false, pageIndex, 10);
                        mRefreshView.stopLoadMore();
                        mRefreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 通知更新数据
     */
    private void dispatchForeground() {
        // The empty view is shown exactly when orders is empty.
        boolean visibility = orders.size() == 0;
        if (visibility) {
            mEmptyViewLl.setVisibility(View.VISIBLE);
            mContentViewRl.setVisibility(View.GONE);
        } else {
            mEmptyViewLl.setVisibility(View.GONE);
            mContentViewRl.setVisibility(View.VISIBLE);
        }
    }
}
