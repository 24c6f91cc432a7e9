/*
 * Shows the user's comments as a pageable list inside a pull-to-refresh view, and opens the linked
 * web page when one is tapped. Once the view exists, postInitialization sets up the top bar, the
 * adapter and the refresh listener. The refresh and load-more callbacks each wait 2000 ms and then
 * call loadData, which sets the page and row count on the shared myCommentTask and executes it.
 * The callbacks merge the results into dataList, give the full list to the adapter and call
 * dispatchForeground to switch between the empty view and the content. When a load-more fails,
 * pageIndex is stepped back so the same page is requested next time.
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
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ArticleVO;
import com.obrano.trip.module.user.ui.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyCommentTask;
import unnamed.SimpleFragment;
import unnamed.TravelWebFragment;

public class CommentFragmnet extends SimpleFragment {

    @BindView(R.id.baseTopBarView)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.contentViewRl)
    RelativeLayout contentViewRl;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.commentRv)
    RecyclerView commentRv;
    @BindView(R.id.emptyViewLl)
    LinearLayout emptyViewLl;
    @BindView(R.id.bottomPromptLl)
    LinearLayout bottomPromptLl;
    private CommentAdapter adapter;

    /**
     * 1-based page for load-more. A refresh resets it to 1, each load-more raises it before
     * requesting, and a failure outside a refresh lowers it again but never below 1.
     */
    private int pageIndex = 1;

    // 是否刷新
    private boolean refreshing = false;
    /**
     * All loaded comments in page order; dispatchForeground chooses between the empty view and the
     * content from its size alone.
     */
    private List<ArticleVO> dataList = new ArrayList<>();

    /**
     * A single task is reused for every request; loadData overwrites its page and rows before each
     * execute.
     */
    private MyCommentTask myCommentTask = new MyCommentTask() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<ArticleVO> results) {
            // Only a success status with a non-null list is merged; anything else is handled as a
            // failure.
            if (getStatusCode() == successCode && results != null) {
                if (refreshing) {
                    dataList.clear();
                }

                // An empty page marks the footer as complete and shows the bottom prompt, and the
                // list is left unchanged.
                if (results.size() <= 0) {
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }

                if (results != null && results.size() > 0) {
                    dataList.addAll(results);
                }

                // The adapter always receives the whole accumulated list.
                adapter.setItems(dataList);
                dispatchForeground();
            } else {
                Toast.makeText(getActivity(), R.string.module_didclookerror, Toast.LENGTH_SHORT).show();
                // Example: a load-more raised pageIndex from 2 to 3 and that page failed, so it
                // drops back to 2 and the next load-more asks for page 3 again. Refresh failures
                // leave pageIndex at 1.
                if (!refreshing && pageIndex > 1) {
                    pageIndex--;
                }

                dispatchForeground();
            }
        }

        @Override
        public void onRequestError(Throwable error, int errorCode, String errorMsg) {
            Toast.makeText(getActivity(), getString(R.string.module_requesterror), Toast.LENGTH_SHORT).show();
            // Request errors roll the page back in the same way as a bad status.
            if (!refreshing && pageIndex > 1) {
                pageIndex--;
            }

            dispatchForeground();
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflating with a null parent means no parent's layout params are applied to the layout
        // root.
        return inflater.inflate(R.layout.fragment_mycomment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        postInitialization();
    }

    private void postInitialization() {
        baseTopBarView.setTitle(getString(R.string.moduel_comment));
        baseTopBarView.setButton1(R.drawable.back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fragmentNavigator != null) {
                        fragmentNavigator.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        commentRv.setHasFixedSize(true);
        // Both scroll directions are disabled, so the RecyclerView never scrolls by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        commentRv.setLayoutManager(layoutManager);

        bottomPromptLl.setVisibility(View.GONE);

        adapter = new CommentAdapter(getContext(), null);
        adapter.setOnItemClickListener(itemClickListener);
        commentRv.setAdapter(adapter);

        // postInitialization never calls loadData; loading starts from the refresh listener or
        // from a tap on the empty view.
        emptyViewLl.setOnClickListener(emptyClickListener);
        refreshView.setAutoRefresh(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);
    }

    /**
     * A refresh forces page 1, 10 rows and an empty dataList. Otherwise the given page and size
     * are sent unchanged and the results are appended.
     */
    private void loadData(boolean isRefresh, int page, int pageSize) {
        try {
            // The callbacks read this flag: onSuccess clears the list before merging, and the
            // failure paths skip the page roll-back while it is true.
            refreshing = isRefresh;
            if (isRefresh) {
                page = 1;
                pageSize = 10;
                dataList.clear();
            }

            myCommentTask.setPage(page);
            myCommentTask.setRows(pageSize);
            myCommentTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchForeground() {
        boolean resultsEmpty = dataList.size() == 0 ? true : false;

        if (resultsEmpty) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.emptyViewLl) {
                // The empty view is visible only while dataList is empty, so this non-refresh load
                // of page 1 fills an empty list. pageIndex is not reset here.
                loadData(false, 1, 10);
            }
        }
    };

    /**
     * XRefreshViewListener
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        /**
         * 下拉刷新
         */
        @Override
        public void onRefresh() {
            try {
                // The work is posted with a 2000 ms delay; stopRefresh runs in the same runnable,
                // right after loadData.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 恢复页号
                        pageIndex = 1;

                        // Reopens loading and hides the bottom prompt before page 1 is requested
                        // again.
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));

                        // 刷新数据
                        loadData(true, 1, 10);
                        // 刷新完成
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 加载更多
         */
        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                refreshView.postDelayed(new Runnable() {
                    // pageIndex = ++pageIndex only increments. After a refresh it is 1, so the
                    // first load-more asks for page 2. The page is stepped back if that
                    // request fails.
                    @Override
                    public void run() {
                        // 修改页号
                        pageIndex = ++pageIndex;

                        // 加载更多数据
                        loadData(false, pageIndex, 10);
                        // 加载完成
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private CommentAdapter.CommentItemClickListener itemClickListener = new CommentAdapter.CommentItemClickListener() {

        @Override
        public void onItemClick(ArticleVO vo) {
            try {
                // The tapped comment's link URL is passed under "data_key_url" to a
                // TravelWebFragment started through fragmentNavigator. If the navigator is null,
                // the call throws; the catch prints the error and nothing opens.
                String url = vo.getLinkUrl();
                Bundle bundle = new Bundle();
                bundle.putString("data_key_url", url);
                fragmentNavigator.startFragment(IntentHelper.getInstance()
                    .buildIntent(TravelWebFragment.class, bundle, true), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
