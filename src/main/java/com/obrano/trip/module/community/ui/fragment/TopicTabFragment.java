/*
 * Runs the community topic tab: a non-scrolling list of questions at the top and a two-column grid
 * of recommended topics below, both filled from one TopicListTask response. The first page is
 * requested when the tab becomes visible to the user, not when its view is created.
 * Pull-to-refresh reloads page one, and load-more adds further topic pages. The callbacks use the
 * shared page, firstLoad and refreshing fields to replace or append, roll the page back on
 * failure, and mark the list complete when a later page has no topics. Tapping a question or topic
 * opens its detail fragment.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.base.vo.TopicTabHolderVO;
import com.obrano.trip.base.vo.TopicVO;
import com.obrano.trip.module.community.ui.adapter.TopicTabQuestionListAdapter;
import com.obrano.trip.module.community.ui.adapter.TopicTabRecommendListAdapter;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.NonNull;
import unnamed.SimpleFragment;
import unnamed.TopicListTask;
import unnamed.GridSpacingItemDecoration;

public class TopicTabFragment extends SimpleFragment {

    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.top_five_rv)
    RecyclerView topFiveRv;
    @BindView(R.id.topic_entry_rv)
    RecyclerView topicEntryRv;
    @BindView(R.id.content_view_rl)
    RelativeLayout contentViewRl;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;

    private TopicTabQuestionListAdapter topFiveAdapter;
    private TopicTabRecommendListAdapter recommendAdapter;
    /**
     * Column count shared by the grid layout manager and GridSpacingItemDecoration, so the two
     * stay in step.
     */
    private int spanCount = 2;
    private int page = 1;
    /**
     * Starts true so that the first setUserVisibleHint(true) loads data; dispatchForeground sets
     * it back to true to force a reload with the blocking dialog.
     */
    private boolean firstLoad = true;
    /**
     * Set by loadTopics for each request; the callbacks read it to choose between replace and
     * append, and to decide whether to undo a page increase.
     */
    private boolean refreshing = false;

    /**
     * Replaced as a whole by each successful response that carries questions; never appended
     * across pages.
     */
    private List<QuestionVO> questions = new ArrayList<>();
    /**
     * Topics gathered across pages, cleared only by a successful refresh.
     */
    private List<TopicVO> topics = new ArrayList<>();

    /**
     * Tapping the empty view retries by reloading page one through dispatchForeground.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.empty_view_ll) {
                dispatchForeground();
            }
        }
    };

    private TopicListTask topicRequest = new TopicListTask() {
        @Override
        public void onStart() {
            if (firstLoad) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(TopicTabHolderVO result) {
            showLoading(false);
            // Clearing waits until the reply has proved good, so a failed refresh keeps the old
            // items in memory while the empty view covers them.
            if (getStatusCode() == successCode && result != null) {
                if (refreshing) {
                    questions.clear();
                    topics.clear();
                }
                List<QuestionVO> questionList = result.getQuestionList();
                // An empty or missing question list keeps the questions already shown; a non-empty
                // one replaces them entirely.
                if (questionList != null && questionList.size() > 0) {
                    questions.clear();
                    questions.addAll(questionList);
                    topFiveAdapter.setQuestions(questions);
                }

                List<TopicVO> topicList = result.getTopicList();
                // End-of-list rule: unless firstLoad is still true, a reply with no topics marks
                // loading complete and shows the bottom prompt. Example: page 3 returns 0 topics,
                // so setLoadComplete(true) runs and the prompt appears.
                if (!firstLoad && (topicList == null || topicList.size() <= 0)) {
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    // A fresh footer is installed whenever more pages may follow, as the refresh
                    // handler also does.
                    refreshView.setCustomFooterView(new XRefreshViewFooter(TopicTabFragment.this.context));
                }
                if (topicList != null && topicList.size() > 0) {
                    topics.addAll(topicList);
                }

                // The adapter is given the same gathered list each time, not only the new page.
                recommendAdapter.setTopics(topics);
                setEmptyViewVisible(false);
                firstLoad = false;
            } else {
                // A failed load-more rolls page back, for example from 3 to 2, so the next attempt
                // asks for page 3 again.
                if (!refreshing) {
                    TopicTabFragment.this.page -= 1;
                }
                // Any failure hides all content, including pages loaded before, behind the empty
                // view, whose tap reloads page one.
                setEmptyViewVisible(true);
                Toast.makeText(TopicTabFragment.this.getContext(), getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String message) {
            showLoading(false);
            if (!refreshing) {
                TopicTabFragment.this.page -= 1;
            }
            setEmptyViewVisible(true);
            Toast.makeText(TopicTabFragment.this.getActivity(), R.string.platform_string_network_error, Toast.LENGTH_SHORT).show();
        }
    };

    private TopicTabQuestionListAdapter.OnQuestionClickListener questionClickListener = new
            TopicTabQuestionListAdapter.OnQuestionClickListener() {
                @Override
                public void onQuestionClick(QuestionVO question) {
                    // Opens QuestionHomeFragment with the tapped question under
                    // "community_question_data_key".
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("community_question_data_key", question);
                        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QuestionHomeFragment.class, bundle, true), 500L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    private TopicTabRecommendListAdapter.OnTopicClickListener topicClickListener = new TopicTabRecommendListAdapter.OnTopicClickListener() {
        @Override
        public void onTopicClick(TopicVO topic) {
            try {
                Bundle bundle = new Bundle();
                // TopicDetailFragment reads the topic back from this same key and returns at once
                // if it is absent.
                bundle.putParcelable("community_topic_data_key", topic);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TopicDetailFragment.class, bundle, true), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private MaterialDialog loadingDialog = null;

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        // Refresh reopens paging before reloading. It clears load-complete, hides the bottom
        // prompt and installs a new footer, undoing the end-of-list branch of onSuccess.
        @Override
        public void onRefresh() {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        firstLoad = false;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadTopics(true, 1, 10);
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadMore(boolean isSlience) {
            // Load-more waits 2000 ms on the refresh view, then requests the next page and closes
            // the footer.
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number advances before the request is sent. The task's failure
                        // callbacks move it back if the request fails.
                        page += 1;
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
        return inflater.inflate(R.layout.fragment_topic_tab, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }


    private void postInitialization() {
        //问题TOP5
        topFiveAdapter = new TopicTabQuestionListAdapter(getActivity(), null);
        LinearLayoutManager topFiveLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        topFiveRv.setLayoutManager(topFiveLayoutManager);
        topFiveRv.setAdapter(topFiveAdapter);
        topFiveAdapter.setOnQuestionClickListener(questionClickListener);
        bottomPromptLl.setVisibility(View.GONE);

        //话题入口
        recommendAdapter = new TopicTabRecommendListAdapter(getActivity(), null);
        // Both scroll directions are off for this grid as well, so neither list scrolls by itself.
        GridLayoutManager topicEntryLayoutManager = new GridLayoutManager(getActivity(), spanCount) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        topicEntryRv.setLayoutManager(topicEntryLayoutManager);
        topicEntryRv.setAdapter(recommendAdapter);
        topicEntryRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, 30, false));
        recommendAdapter.setOnTopicClickListener(topicClickListener);
        emptyViewLl.setOnClickListener(emptyClickListener);
        //刷新加载控件
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstLoad) {
            loadTopics(true, 1, 10);
            firstLoad = false;
        }
    }

    /**
     * Retry from the empty view: setting firstLoad to true makes onStart show the blocking dialog
     * for this reload of page one.
     */
    private void dispatchForeground() {
        firstLoad = true;
        loadTopics(true, 1, 10);
    }

    /**
     * Like the detail screen's loader but with no topic id: a refresh forces page 1 and 10 rows,
     * and the mode is stored in refreshing for the callbacks.
     */
    private void loadTopics(boolean refresh, int page, int rows) {
        try {
            this.refreshing = refresh;
            if (refresh) {
                page = 1;
                rows = 10;
            }
            topicRequest.setPage(page);
            topicRequest.setRows(rows);
            topicRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.wait_for_loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false).progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.blue_normal_color))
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
     * Switches between emptyViewLl and contentViewRl, the container that holds both lists.
     */
    private void setEmptyViewVisible(boolean visible) {
        if (visible) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }
}
