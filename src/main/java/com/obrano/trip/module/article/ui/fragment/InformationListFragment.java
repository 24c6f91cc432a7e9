/*
 * Lists articles page by page, with pull-to-refresh and automatic load-more through XRefreshView.
 * Both gestures wait, then call loadArticles, which configures the single shared ArticleListTask
 * and runs it. The task's callbacks use the refreshing flag to decide whether to replace or append
 * to the articles list. They also show the end-of-list prompt when a page comes back empty, and
 * step pageNumber back after a failed load-more. dispatchBackground then switches between the
 * empty view and the content. Tapping an item opens its link in a web fragment.
 */
package com.obrano.trip.module.article.ui.fragment;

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
import com.obrano.trip.module.article.ui.adapter.InformationListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleListTask;
import unnamed.SimpleFragment;
import unnamed.TravelWebFragment;

public class InformationListFragment extends SimpleFragment {

    @BindView(R.id.topBar)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.rl_content_view)
    RelativeLayout contentViewRl;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.info_list_rv)
    RecyclerView infoListRv;
    @BindView(R.id.ll_empty_view)
    LinearLayout emptyViewLl;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;

    private InformationListAdapter adapter;
    /**
     * Page most recently requested by load-more; changed only by the refresh and load-more
     * runnables and by the failure callbacks, never by loadArticles.
     */
    private int pageNumber = 1;
    /**
     * Records whether the latest load was a refresh; the callbacks read it to decide between
     * clearing and appending and whether to roll back pageNumber.
     */
    private boolean refreshing = false;
    /**
     * Accumulates every loaded page; the adapter is handed this same list object each time.
     */
    private List<ArticleVO> articles = new ArrayList<>();

    private View.OnClickListener emptyViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.ll_empty_view) {
                // Only reachable while the list is empty, so appending page 1 without clearing
                // gives the same result as a refresh; the pageNumber field is left as it was.
                loadArticles(false, 1, 10);
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_information_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        dispatchForeground();

        bottomPromptLl.setVisibility(View.GONE);

        adapter = new InformationListAdapter(getActivity(), null);
        infoListRv.setHasFixedSize(true);
        // Both scroll directions are turned off, so the RecyclerView itself never scrolls.
        infoListRv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter.setOnItemClickListener(itemClickListener);
        infoListRv.setAdapter(adapter);

        emptyViewLl.setOnClickListener(emptyViewClickListener);

        // set up XRefreshView
        refreshView.setAutoRefresh(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        // Starts with load-more allowed; onSuccess sets it complete only when a page returns no
        // items.
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);
    }

    private void dispatchForeground() {
        baseTopBarView.setTitle(getString(R.string.information_list_title));
        baseTopBarView.setButton1(R.drawable.top_back, new View.OnClickListener() {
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
    }

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // After a 2000 delay the refresh resets paging to page 1, re-enables load-more,
                // hides the end prompt and requests page 1 as a refresh. It stops the refresh
                // indicator right away, without waiting for the result.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);

                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));

                        loadArticles(true, 1, 10);
                        refreshView.stopRefresh();
                    }
                }, 2000L);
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
                        // Example: after page 1 this requests page 2, then 3. A failed request
                        // steps the number back.
                        pageNumber = ++pageNumber;
                        loadArticles(false, pageNumber, 10);
                        // Like stopRefresh above, this runs as soon as the request is started, not
                        // when it finishes.
                        refreshView.stopLoadMore();
                    }
                }, 2000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * When isGetLatest is true, page and rows are forced to 1 and 10; the rows shown stay until
     * onSuccess replaces them. The pageNumber parameter shadows the field, so the field is never
     * changed here.
     */
    private void loadArticles(boolean isGetLatest, int pageNumber, int rows) {
        try {
            refreshing = isGetLatest;
            if (isGetLatest) {
                pageNumber = 1;
                rows = 10;
            }
            // The one task object is reused for every load, so page and rows must be set before
            // each execute.
            articlesCallback.setPage(pageNumber);
            articlesCallback.setRows(rows);
            articlesCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArticleListTask articlesCallback = new ArticleListTask() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<ArticleVO> object) {
            // A non-success status or a null list is handled as a failure in the else branch, and
            // the current articles are kept.
            if (getStatusCode() == successCode && null != object) {
                if (refreshing) articles.clear(); // 清空
                // An empty page marks the end: for example, if page 4 returns 0 items, load-more
                // is disabled and the bottom prompt shows until the next refresh resets them.
                if (object.size() <= 0) {
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }

                if (object != null && object.size() > 0)
                    articles.addAll(object);
                // The same articles list goes to the adapter each time, so the adapter redraws all
                // rows after every page.
                adapter.setArticles(articles);
                dispatchBackground();
            } else {
                Toast.makeText(getActivity(), R.string.data_load_failed, Toast.LENGTH_SHORT).show();
                // Undoes a failed load-more: if loading page 3 fails, pageNumber goes back to 2,
                // so the next load-more asks for page 3 again. A refresh, or page 1, is never
                // stepped back.
                if (!refreshing && pageNumber > 1) {
                    pageNumber--;
                }
                dispatchBackground();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String content) {
            Toast.makeText(getActivity(), getString(R.string.request_failed_retry), Toast.LENGTH_SHORT).show();
            // Same rollback rule as a failed success code, so load-more retries the page that
            // failed.
            if (!refreshing && pageNumber > 1) {
                pageNumber--;
            }
            dispatchBackground();
        }
    };

    private InformationListAdapter.OnItemClickListener itemClickListener =
            new InformationListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ArticleVO articleVO) {
                    try {
                        String title = articleVO.getTitle();
                        String url = articleVO.getLinkUrl();

                        final Bundle data = new Bundle();
                        // The fixed title is used rather than the article's own title; the web
                        // fragment gets the link plus these options.
                        data.putString("data_key_title", "旅游资讯");
                        data.putInt("data_key_top_bar_style", 1);
                        data.putString("data_key_url", url);
                        data.putInt("share", 1);

                        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                                TravelWebFragment.class, data, true
                        ), 500L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Shows the tappable empty view whenever no articles are held, for example after a failed
     * first load, and the content otherwise.
     */
    private void dispatchBackground() {
        boolean isEmpty = (articles.size() == 0);
        if (isEmpty) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

}
