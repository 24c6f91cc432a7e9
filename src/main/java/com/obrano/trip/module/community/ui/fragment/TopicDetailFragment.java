/*
 * Shows one topic's title, question count and follower count, with a paged list of its questions
 * below. The topic arrives in the argument bundle, and one reused TopicDetailTask fetches each
 * page of questions for it. postInitialization sets up the views, adapter and pull-to-refresh
 * control, then asks for page one. The refresh and load-more handlers set page, firstLoad and
 * refreshing before calling loadTopicDetail. The task callbacks read those fields to decide
 * whether to clear the list or roll the page back. After each response, dispatchForeground
 * switches between the empty view and the topic content.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.base.vo.TopicDetailVO;
import com.obrano.trip.base.vo.TopicVO;
import com.obrano.trip.module.community.ui.adapter.TopicDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.NonNull;
import unnamed.SimpleFragment;
import unnamed.MoneyUtils;
import unnamed.TopicDetailTask;

public class TopicDetailFragment extends SimpleFragment {

    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.topic_detail_rv)
    RecyclerView topicDetailRv;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.question_count_tv)
    TextView questionCountTv;
    @BindView(R.id.topic_detail_rl)
    RelativeLayout topicDetailRl;
    @BindView(R.id.content_view_rl)
    RelativeLayout contentViewRl;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    @BindView(R.id.concern_tv)
    TextView concernTv;

    private TopicDetailAdapter adapter;
    /**
     * Number of the last page asked for, starting at 1. Refresh resets it to 1, and load-more
     * raises it before sending.
     */
    private int page = 1;
    /**
     * True until the first successful response; while it is true, onStart shows the blocking
     * loading dialog instead of only dismissing one.
     */
    private boolean firstLoad = true;
    /**
     * Set by loadTopicDetail for every request and read by the callbacks: true means the response
     * replaces the list, false means it appends and a failure must undo the page increase.
     */
    private boolean refreshing = false;
    private TopicVO topic;
    /**
     * Questions gathered across pages. The adapter is given this same list, and its size decides
     * the view shown by dispatchForeground.
     */
    private List<QuestionVO> questions = new ArrayList<>();

    /**
     * One task instance is reused for every request; loadTopicDetail sets page, rows and topic id
     * on it before each execute.
     */
    private TopicDetailTask request = new TopicDetailTask() {
        @Override
        public void onStart() {
            // Only the first load opens the modal dialog; later loads call showLoading(false),
            // which schedules closing any dialog still held.
            if (firstLoad) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(TopicDetailVO result) {
            showLoading(false);
            // The list is cleared before the status check, so a refresh that comes back with a bad
            // status still empties it, and dispatchForeground then shows the empty view.
            if (refreshing) {
                questions.clear();
            }
            // Only status 1000 with a non-null result is applied. Anything else shows the task's
            // message and steps a load-more's page back.
            if (getStatusCode() == successCode && result != null) {
                // The header fields are copied onto the topic object from the arguments. The title
                // and question count therefore come from the server, but the follower count below
                // still reads that argument object.
                if (result.getTopicVO() != null) {
                    topic.setTitle(result.getTopicVO().getTitle());
                    topic.setQuestionCount(result.getTopicVO().getQuestionCount());
                    detailTitleTv.setText(topic.getTitle());
                    questionCountTv.setText(topic.getQuestionCount() + "个问题");

                    // The follower suffix is set only when MoneyUtils.isZeroValue says the count's
                    // string form is not zero. For example, a count of 12 gives " | 12人关注";
                    // otherwise concernTv is left as it was.
                    if (!MoneyUtils.isZeroValue(String.valueOf(topic.getAttentionCounts()))) {
                        concernTv.setText(" | " + topic.getAttentionCounts() + "人关注");
                    }
                }
                // A new page is added after the existing items; on a refresh the list was cleared
                // above, so it holds only page one.
                List<QuestionVO> list = result.getQuestionList();
                questions.addAll(list);
                adapter.setQuestions(questions);

                firstLoad = false;
                dispatchForeground();
            } else {
                // Example: load-more moved page from 2 to 3 and the reply fails, so page goes back
                // to 2 and the next load-more asks for page 3 again. Refreshes skip this because
                // page was already reset to 1.
                if (!refreshing) {
                    TopicDetailFragment.this.page -= 1;
                }
                Toast.makeText(TopicDetailFragment.this.getContext(), getMessage(), Toast.LENGTH_SHORT).show();
                dispatchForeground();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String message) {
            if (!refreshing) {
                TopicDetailFragment.this.page -= 1;
            }
            showLoading(false);
            dispatchForeground();
            Toast.makeText(TopicDetailFragment.this.getActivity(), R.string.platform_string_network_error, Toast.LENGTH_SHORT).show();
        }
    };

    private MaterialDialog loadingDialog = null;

    private TopicDetailAdapter.OnItemClickListener questionClickListener = new TopicDetailAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(QuestionVO question) {
            try {
                Bundle bundle = new Bundle();
                bundle.putParcelable("community_question_data_key", question);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QuestionHomeFragment.class, bundle, true), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each handler waits 2000 ms through postDelayed on the refresh view, then sends the request
     * and closes the header or footer.
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh always asks for page 1 with 10 rows; with refreshing set to
                        // true, onSuccess clears the list first.
                        page = 1;
                        firstLoad = false;
                        loadTopicDetail(true, 1, 10);
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadMore(boolean isSlience) {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number advances before the request is sent. The task's failure
                        // callbacks move it back if the request fails.
                        page += 1;
                        firstLoad = false;
                        loadTopicDetail(false, page, 10);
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
        return inflater.inflate(R.layout.fragment_topic_detail, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // A missing bundle and a missing topic end the same way: a toast, then goBack. Nothing
        // else is set up and no request is sent.
        if (getArguments() == null) {
            //异常
            Toast.makeText(getActivity(), R.string.community_error_for_unknown, Toast.LENGTH_SHORT).show();
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
            return;
        }
        // TopicTabFragment puts the tapped topic under this same key.
        topic = getArguments().getParcelable("community_topic_data_key");
        if (topic == null) {
            Toast.makeText(getActivity(), R.string.community_error_for_unknown, Toast.LENGTH_SHORT).show();
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
            return;
        }
        baseTopBarView.setTitle(R.string.community_topic_detail);
        baseTopBarView.setButton1(R.drawable.header_icon_back, new View.OnClickListener() {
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
        //adapter
        adapter = new TopicDetailAdapter(getActivity(), null);
        // Both scroll directions are turned off, so the RecyclerView itself never scrolls its
        // items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        topicDetailRv.setLayoutManager(layoutManager);
        topicDetailRv.setAdapter(adapter);
        adapter.setItemClickListener(questionClickListener);
        //refreshview
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);

        loadTopicDetail(true, 1, 10);
    }

    /**
     * A refresh forces page 1 and 10 rows, whatever was passed in. The mode is stored in
     * refreshing so that this request's callbacks know whether to replace or append.
     */
    private void loadTopicDetail(boolean refresh, int page, int rows) {
        try {
            this.refreshing = refresh;
            if (refresh) {
                page = 1;
                rows = 10;
            }
            request.setPage(page);
            request.setRows(rows);
            // topic is non-null here, because postInitialization returns before any load when it
            // is missing.
            request.setTopicId(topic.getId());
            request.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.wait_for_loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false).progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.blue_normal_color))
                    .show();
        } else {
            if (loadingDialog != null) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            SystemClock.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loadingDialog.dismiss();
                    }
                }.start();
            }
        }
    }

    /**
     * The choice rests on the whole gathered list, not on the latest page, so a load-more that
     * returns nothing still shows content when earlier pages had items.
     */
    private void dispatchForeground() {
        boolean isEmpty = questions.size() == 0;
        if (isEmpty) {
            emptyViewLl.setVisibility(View.VISIBLE);
            topicDetailRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            topicDetailRl.setVisibility(View.VISIBLE);
        }
    }
}
