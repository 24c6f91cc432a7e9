/*
 * Shows paged topic search results for a keyword taken from the fragment arguments, in a
 * two-column grid with pull-to-refresh, automatic load-more and a total-count line.
 * postInitialization checks the keyword, sets up the grid and refresh view, and requests page 1
 * through loadTopics, which configures and executes the single shared searchTask. The task's
 * callbacks fill the topics list, update the count text and the "no more data" footer state, and
 * call dispatchForeground to choose between the empty view and the content. The refresh listener
 * and loadTopics write page, firstLoad and isRefresh, and the callbacks read them. Tapping the
 * empty view retries page 1, and tapping a topic opens TopicDetailFragment.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.SearchTopicVO;
import com.obrano.trip.base.vo.TopicVO;
import com.obrano.trip.module.community.ui.adapter.TopicTabRecommendListAdapter;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.NonNull;
import unnamed.SimpleFragment;
import unnamed.SearchTopicTask;
import unnamed.GridSpacingItemDecoration;

public class SearchTopicFragment extends SimpleFragment {

    /**
     * Read from the arguments under "community_search_data_key" and sent with every request.
     */
    private String searchKeyword;

    @BindView(R.id.rv_topic_search_result)
    RecyclerView topicResultRl;
    @BindView(R.id.ll_search_empty)
    LinearLayout emptyViewLl;
    @BindView(R.id.xrefreshview)
    XRefreshView refreshView;
    @BindView(R.id.ll_loading_content_view)
    LinearLayout bottomPromptLl;
    @BindView(R.id.tv_search_topic_count)
    TextView countTv;
    @BindView(R.id.rl_search_content)
    RelativeLayout contentViewRl;

    /**
     * Used only as the grid's span count and the spacing decoration's span count, not as a page
     * number.
     */
    private int initialPage = 2;
    /**
     * Page of the latest request: 1 after a refresh, raised by one on each load-more.
     */
    private int page = 1;
    /**
     * Copy of the flag last passed to loadTopics; onSuccess clears the list only when it is set.
     */
    private boolean isRefresh = false;
    /**
     * True until the first successful response or the first refresh or load-more. It decides
     * whether the dialog is shown and whether an empty response keeps load-more enabled.
     */
    private boolean firstLoad = true;

    private TopicTabRecommendListAdapter adapter;
    /**
     * Topics gathered across pages. The same list instance is handed to the adapter after each
     * success, and its size drives dispatchForeground.
     */
    private List<TopicVO> topics = new ArrayList<TopicVO>();

    /**
     * One task instance serves every request; loadTopics overwrites its words, page and rows
     * before each execute.
     */
    private SearchTopicTask searchTask = new SearchTopicTask() {
        @Override
        public void onStart() {
            // Only the first load gets a blocking dialog; later requests only schedule the
            // dismissal of the one still held.
            if (firstLoad) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        // A non-success status or a null body shows the task's message in a toast and leaves the
        // list unchanged.
        @Override
        public void onSuccess(SearchTopicVO response) {
            showLoading(false);
            if (getStatusCode() == successCode) {
                if (response != null) {
                    if (isRefresh) {
                        topics.clear();
                    }

                    List<TopicVO> topicVOs = response.getTopicVOList();
                    // A null topic list counts as empty. A first load with 0 topics keeps
                    // load-more enabled, while a later empty page marks loading complete and shows
                    // the bottom prompt.
                    if (firstLoad || (topicVOs != null && topicVOs.size() > 0)) {
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    } else {
                        refreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }

                    // The total comes from the response itself and is rewritten on every
                    // successful page, including load-more pages.
                    countTv.setText("共检索的" + response.getCount() + "个话题");

                    if (topicVOs != null && topicVOs.size() > 0) {
                        topics.addAll(topicVOs);
                    }

                    adapter.setTopics(topics);

                    dispatchForeground();
                    firstLoad = false;
                } else {
                    Toast.makeText(getContext(), getMessage(), Toast.LENGTH_SHORT).show();
                    dispatchForeground();
                }
            } else {
                Toast.makeText(getContext(), getMessage(), Toast.LENGTH_SHORT).show();
                dispatchForeground();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int errorCode, String message) {
            showLoading(false);
            // The list and page are left as they are, so the empty view appears only if nothing
            // has loaded yet.
            dispatchForeground();
            Toast.makeText(getActivity(), R.string.msg_search_on_error, Toast.LENGTH_SHORT).show();
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_search_empty) {
                // The empty view works as a retry button and always asks for the first page again.
                loadTopics(true, 1, 10);
            }
        }
    };

    /**
     * Wraps the tapped topic in a Bundle under "community_topic_data_key" and opens
     * TopicDetailFragment; any exception is printed and swallowed.
     */
    private TopicTabRecommendListAdapter.OnTopicClickListener topicClickListener = new TopicTabRecommendListAdapter.OnTopicClickListener() {
        @Override
        public void onTopicClick(TopicVO topicVO) {
            try {
                Bundle bundle = new Bundle();
                bundle.putParcelable("community_topic_data_key", topicVO);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TopicDetailFragment.class, bundle, true), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        // After a 2000 ms delay, resets paging and the footer, then starts a page-1 request. The
        // pull animation stops as soon as execute returns.
        @Override
        public void onRefresh() {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;//新的请求页码
                        firstLoad = false;
                        refreshView.setLoadComplete(false);//刷新重置为可加载更多
                        bottomPromptLl.setVisibility(View.GONE);//隐藏没有更多数据
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));//显示加载更多布局
                        loadTopics(true, 1, 10);
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // After a 2000 ms delay, asks for the next page. Starting at 1, the first load-more
        // requests page 2. The animation stops right after the request is started.
        @Override
        public void onLoadMore(boolean isSlience) {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;//新的请求页码
                        firstLoad = false;
                        loadTopics(false, page, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against the container.
        return inflater.inflate(R.layout.fragment_search_topic_layout, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    /**
     * Without arguments or a keyword, the fragment shows a toast, goes back if a navigator exists,
     * and returns before any view setup or request.
     */
    private void postInitialization() {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            Toast.makeText(getActivity(), R.string.msg_search_placeholder, Toast.LENGTH_SHORT).show();
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
            return;
        }
        searchKeyword = bundle.getString("community_search_data_key");
        if (searchKeyword == null) {
            Toast.makeText(getActivity(), R.string.msg_search_placeholder, Toast.LENGTH_SHORT).show();
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
            return;
        }

        bottomPromptLl.setVisibility(View.GONE);
        adapter = new TopicTabRecommendListAdapter(getActivity(), null);
        // Two columns from initialPage. Both scroll directions are turned off, so the RecyclerView
        // never scrolls on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), initialPage) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        topicResultRl.setLayoutManager(layoutManager);
        topicResultRl.setAdapter(adapter);
        // The decoration is given the same span count as the grid, so its spacing lines up with
        // the two columns.
        topicResultRl.addItemDecoration(new GridSpacingItemDecoration(initialPage, 30, false));
        adapter.setOnTopicClickListener(topicClickListener);
        emptyViewLl.setOnClickListener(clickListener);

        // No automatic refresh on attach; load-more is enabled and fires automatically at the end
        // of the content.
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);//内容是否固定，即不会拉动
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);

        loadTopics(true, 1, 10);
    }

    /**
     * isRefresh is stored first so the callbacks see it. A refresh forces page 1 and 10 rows
     * whatever values are passed. Exceptions are printed and swallowed.
     */
    private void loadTopics(boolean isRefresh, int page, int rows) {
        try {
            this.isRefresh = isRefresh;
            if (isRefresh) {
                page = 1;
                rows = 10;
            }
            searchTask.setWords(searchKeyword);
            searchTask.setPage(page);
            searchTask.setRows(rows);
            searchTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The most recently built dialog. It is not reset after dismissal.
     */
    private MaterialDialog loadingDialog = null;

    /**
     * true builds and shows a new indeterminate dialog that does not dismiss itself. false
     * dismisses the dialog captured at call time after a 1000 ms sleep on a new thread.
     */
    @Override
    public void showLoading(boolean show) {
        if (show) {
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.msg_loading_placeholder)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorPrimary))
                    .show();
        } else {
            if (loadingDialog != null) {
                final MaterialDialog dialog = loadingDialog;
                new Thread() {
                    @Override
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

    /**
     * Shows exactly one of the empty view and the content, based only on how many topics have been
     * gathered.
     */
    private void dispatchForeground() {
        if (topics.size() == 0) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }
}
