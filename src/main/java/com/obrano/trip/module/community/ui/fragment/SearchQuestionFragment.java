/*
 * Shows paged question search results for a keyword taken from the fragment arguments, with
 * pull-to-refresh and automatic load-more. onViewCreated runs postInitialization, which checks the
 * keyword, sets up the list and refresh view, and asks for page 1 through loadQuestions.
 * loadQuestions configures and executes the one shared searchTask, and the task's callbacks fill
 * the questions list, switch the footer between "load more" and "no more data", and call
 * dispatchForeground to choose between the empty view and the content. The page, firstLoad and
 * isRefresh fields are written by the refresh listener and loadQuestions and read by the
 * callbacks, so a callback reflects the most recent request. Tapping the empty view retries page
 * 1, and tapping a result opens QuestionHomeFragment.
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
import com.obrano.trip.module.community.ui.adapter.SearchQuestionAdapter;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.NonNull;
import unnamed.SimpleFragment;
import unnamed.QuestionSearchTask;

public class SearchQuestionFragment extends SimpleFragment {

    /**
     * Read from the arguments under "community_search_data_key" and sent as the search words with
     * every request.
     */
    private String searchKeyword;

    @BindView(R.id.rv_questions_search_result)
    RecyclerView questionsResultRv;
    @BindView(R.id.ll_search_empty)
    LinearLayout emptyViewLl;
    @BindView(R.id.xrefreshview)
    XRefreshView refreshView;
    @BindView(R.id.ll_loading_content_view)
    LinearLayout bottomPromptLl;
    @BindView(R.id.rl_search_content)
    RelativeLayout contentViewRl;

    /**
     * Page of the latest request: reset to 1 on refresh, raised on load-more, and lowered again
     * when a load-more request fails.
     */
    private int page = 1;
    /**
     * True until the first successful response or the first refresh or load-more. It decides
     * whether onStart shows the blocking dialog and whether an empty response still leaves
     * load-more enabled.
     */
    private boolean firstLoad = true;
    /**
     * Copy of the flag last passed to loadQuestions. The callbacks use it to decide whether to
     * clear the list and whether to roll back page.
     */
    private boolean isRefresh = false;

    private SearchQuestionAdapter adapter;
    /**
     * Results gathered across pages. The same list instance is handed to the adapter after each
     * success, and its size decides which of the empty view and the content is visible.
     */
    private List<QuestionVO> questions = new ArrayList<QuestionVO>();

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The empty view works as a retry button and always asks for the first page again.
            if (v.getId() == R.id.ll_search_empty) {
                loadQuestions(true, 1, 10);
            }
        }
    };

    /**
     * Wraps the tapped question in a Bundle under "community_question_data_key" and opens
     * QuestionHomeFragment with it; any exception is printed and swallowed.
     */
    private SearchQuestionAdapter.OnItemClickListener questionClickListener = new SearchQuestionAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(QuestionVO questionVO) {
            try {
                Bundle bundle = new Bundle();
                bundle.putParcelable("community_question_data_key", questionVO);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QuestionHomeFragment.class, bundle, true), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // The work runs 2000 ms later on the view's message queue, not inside the listener
                // call.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;//新的请求页码
                        firstLoad = false;
                        refreshView.setLoadComplete(false);//刷新重置为可加载更多
                        bottomPromptLl.setVisibility(View.GONE);//隐藏没有更多数据
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));//显示加载更多布局
                        loadQuestions(true, 1, 10);
                        // The pull animation ends as soon as execute returns, without waiting for
                        // the result callback.
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs the next page request 2000 ms after the listener fires. Starting at page 1, the
        // first load-more asks for page 2.
        @Override
        public void onLoadMore(boolean isSlience) {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request. A failed load-more decrements page, so
                        // the next load-more asks for the same page again.
                        page++;//新的请求页码
                        firstLoad = false;
                        loadQuestions(false, page, 10);
                        // Ends the load-more animation as soon as the request is started.
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * One task instance serves every request; loadQuestions overwrites its words, page and rows
     * before each execute.
     */
    private QuestionSearchTask searchTask = new QuestionSearchTask() {
        @Override
        public void onStart() {
            // Only the first load gets a blocking dialog. Later requests call showLoading(false),
            // which schedules the dismissal of any dialog still held.
            if (firstLoad) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        // A status code other than successCode, or a null body, leaves the list untouched and only
        // refreshes the empty/content switch.
        @Override
        public void onSuccess(List<QuestionVO> response) {
            showLoading(false);
            if (getStatusCode() == successCode) {
                if (response != null) {
                    // A refresh replaces the list, while a load-more appends to it.
                    if (isRefresh) {
                        questions.clear();
                    }
                    // A first load with 0 items keeps load-more enabled. A later response with 0
                    // items marks loading complete and shows the bottom prompt. Because a refresh
                    // clears firstLoad before its request, an empty refresh result also marks
                    // loading complete.
                    if (firstLoad || response.size() > 0) {
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    } else {
                        refreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }
                    if (response != null && response.size() > 0) {
                        questions.addAll(response);
                    }
                    adapter.setQuestions(questions);
                    dispatchForeground();
                    // Cleared only after the first response has been handled, so the first load
                    // still counts as first until it succeeds.
                    firstLoad = false;
                } else {
                    dispatchForeground();
                }
            } else {
                dispatchForeground();
            }
        }

        // On a failed load-more from page 2, page was raised to 3 and is set back to 2 here.
        @Override
        public void onRequestError(Throwable throwable, int errorCode, String message) {
            showLoading(false);
            // Refresh requests are always sent as page 1, so only a load-more has a page to roll
            // back.
            if (!SearchQuestionFragment.this.isRefresh) {
                SearchQuestionFragment.this.page--;
            }
            // The list is left as it was, so the empty view appears only if nothing has loaded
            // yet.
            dispatchForeground();
            Toast.makeText(getActivity(),R.string.msg_search_on_error,Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against the container.
        return inflater.inflate(R.layout.fragment_search_question_layout, null);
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
        // Created without data; the list is supplied in onSuccess.
        adapter = new SearchQuestionAdapter(getActivity(), null);
        // Both scroll directions are turned off, so the RecyclerView never scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        questionsResultRv.setLayoutManager(linearLayoutManager);
        questionsResultRv.setAdapter(adapter);
        adapter.setItemClickListener(questionClickListener);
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

        // First request, made while firstLoad is still true, so the loading dialog is shown.
        loadQuestions(true, 1, 10);
    }

    /**
     * isRefresh is stored before anything else so the callbacks see it. A refresh forces page 1
     * and 10 rows whatever values are passed. Exceptions are printed and swallowed, and isRefresh
     * keeps its new value.
     */
    private void loadQuestions(boolean isRefresh, int page, int rows) {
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
     * Shows exactly one of the empty view and the content, based only on how many questions have
     * been gathered so far.
     */
    private void dispatchForeground() {
        if (questions.size() == 0) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The most recently built dialog. It is not reset after dismissal.
     */
    private MaterialDialog loadingDialog = null;

    /**
     * true builds and shows a new indeterminate dialog that does not dismiss itself. false
     * dismisses the dialog held at call time after sleeping 1000 ms on a new thread, so a dialog
     * created later is not touched by that call.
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
}
