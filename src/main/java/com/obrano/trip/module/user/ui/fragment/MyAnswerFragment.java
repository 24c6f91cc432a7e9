/*
 * Shows a paged list of question items from InterlocutionListTask in a RecyclerView inside an
 * XRefreshView, with pull-to-refresh, automatic load-more and an empty view that can be tapped to
 * reload. Every request goes through loadData, which sets page and rows on the single shared task
 * and executes it. The task's callbacks merge each page into questions, hand that list to the
 * adapter and call dispatchBackground to choose between the empty and content views. The
 * isRefresh, isFirstLoad and pageIndex fields carry the request mode, loading-dialog choice and
 * page number from the triggers to those callbacks.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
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
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.module.community.ui.adapter.ConcernTabListAdapter;
import com.obrano.trip.module.community.ui.fragment.QuestionHomeFragment;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.NonNull;
import unnamed.InterlocutionListTask;
import unnamed.SimpleFragment;

/**
 * 我的回答
 */
public class MyAnswerFragment extends SimpleFragment {

    /**
     * These view fields are package-private so that MyAnswerFragment_ViewBinding, in the same
     * package, can assign them directly.
     */
    @BindView(R.id.base_topBarView)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.community_bottom_prompt_ll)
    LinearLayout bottomPromptLl;
    @BindView(R.id.community_refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.concern_result_rv)
    RecyclerView concernResultRv;
    @BindView(R.id.my_concern_content_rl)
    RelativeLayout contentViewRl;
    @BindView(R.id.my_concerned_empty_ll)
    LinearLayout emptyViewLl;

    private ConcernTabListAdapter questionAdapter;
    /**
     * Page number for the next load-more. onResume and refresh reset it to 1, and each load-more
     * increments it before requesting, so the first load-more after a resume asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * True until a response with data has been shown. While it is true, onStart opens the loading
     * dialog and an empty page is not read as the end of the data. The refresh and load-more
     * runnables clear it, and dispatchForeground sets it again.
     */
    private boolean isFirstLoad = true;
    /**
     * Mode of the most recent loadData call. onSuccess reads it to decide whether to clear
     * questions, so each new call overwrites the mode of any request still in flight.
     */
    private boolean isRefresh = false;
    /**
     * Accumulated items across pages. The same list is handed to the adapter after every response
     * that leaves it non-empty.
     */
    private List<QuestionVO> questions = new ArrayList<>();//问答数据

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes get no LayoutParams from a
        // container here.
        return inflater.inflate(R.layout.fragment_mychconcern_list, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per created view, before onResume issues the first request, so that the
        // adapter and listeners exist when a response arrives.
        postInitialization();
    }

    private void postInitialization() {
        baseTopBarView.setTitle(R.string.user_my_answer_label);
        baseTopBarView.setButton1(R.drawable.ic_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while navigating back is printed and swallowed, so a tap on
                // the back button cannot crash the screen.
                try {
                    if (fragmentNavigator != null) {
                        fragmentNavigator.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //上拉加载布局
        bottomPromptLl.setVisibility(View.GONE);
        //适配器
        questionAdapter = new ConcernTabListAdapter(getActivity(), null);
        // Both scroll directions are refused, so the RecyclerView never scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        concernResultRv.setLayoutManager(layoutManager);
        concernResultRv.setAdapter(questionAdapter);

        //Item监听
        questionAdapter.setListener(itemClickListener);
        //空视图
        emptyViewLl.setOnClickListener(emptyClickListener);
        //刷新
        refreshView.setAutoRefresh(false);
        // Pull-to-load and auto load-more start enabled and not complete. onSuccess toggles
        // setLoadComplete when a later page comes back empty.
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);
    }

    /**
     * 展示内容时获取数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1 with 10 rows, so returning from a detail screen reloads
        // the whole list.
        pageIndex = 1;
        //请求数据
        loadData(true, 1, 10);
    }

    /**
     * 请求数据
     *
     * @param isRefresh true : refresh ,false: loadmore
     * @param page      when isRefresh == ture  page == 1
     * @param rows      when isRefresh == ture  rows == 10
     */
    private void loadData(boolean isRefresh, int page, int rows) {
        // A refresh ignores the given page and rows. For example, loadData(true, 3, 20) requests
        // page 1 with 10 rows. Exceptions from setup or execute are printed and swallowed.
        try {
            this.isRefresh = isRefresh;
            if (isRefresh) {
                page = 1;
                rows = 10;
            }
            // One task instance serves every request, so page and rows are set on it just before
            // each execute.
            dataCallback.setPage(page);
            dataCallback.setRows(rows);
            dataCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送请求获取数据
     */
    private InterlocutionListTask dataCallback = new InterlocutionListTask() {

        @Override
        public void onStart() {
            // The dialog opens only for a first load. On every other start, showLoading(false)
            // closes whatever dialog is current.
            if (isFirstLoad) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(List<QuestionVO> vo) {
            showLoading(false);
            // A response counts as data only when the status code is 1000 and the list is
            // non-null. Any other response shows the network-error toast and leaves questions
            // untouched.
            if (this.getStatusCode() == 1000 && vo != null) {
                if (isRefresh) {
                    // On a refresh, page 1 replaces the accumulated items instead of being
                    // appended to them.
                    questions.clear();
                }
                // An empty page after the first load marks loading complete and shows the bottom
                // prompt. Any other page re-enables loading, hides the prompt and installs a new
                // footer.
                if (!isFirstLoad && vo.size() <= 0) {
                    //没有数据了
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }
                //添加新获取的数据
                if (vo != null && vo.size() > 0) {
                    questions.addAll(vo);
                }
                //判断数据是否为空
                if (questions.size() <= 0) {
                    //提示没有数据
                    Toast.makeText(getActivity(), R.string.community_question_no_question, Toast.LENGTH_SHORT).show();
                    dispatchBackground();
                } else {
                    //更新数据
                    questionAdapter.setQuestions(questions);
                    dispatchBackground();
                    // isFirstLoad is cleared only once items have actually been displayed.
                    isFirstLoad = false;
                }
            } else {
                //提示网络错误
                Toast.makeText(getActivity(), R.string.user_concern_no_network, Toast.LENGTH_SHORT).show();
                dispatchBackground();
            }
        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            // The loading dialog is closed and visibility is recomputed from the items already
            // held, which this path leaves unchanged.
            showLoading(false);
            dispatchBackground();
            //提示请求错误
            Toast.makeText(getActivity(), R.string.request_failed_retry, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 空视图的点击
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //没有数据的点击
            switch (v.getId()) {
                // Tapping the empty view restarts as a first load, so the loading dialog shows
                // again.
                case R.id.my_concerned_empty_ll:
                    //刷新
                    dispatchForeground();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 弹出提示框
     */
    private MaterialDialog loadingDialog = null;

    /**
     * Item的监听
     */
    private ConcernTabListAdapter.OnConcernItemClickListener itemClickListener = new ConcernTabListAdapter.OnConcernItemClickListener() {
        // Opens QuestionHomeFragment with the clicked item stored under
        // "community_question_data_key". A failure to navigate is printed and ignored.
        @Override
        public void onItemClick(QuestionVO mQuestionVO) {
            try {
                //监听详情
                Bundle bundle = new Bundle();
                bundle.putParcelable("community_question_data_key", mQuestionVO);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QuestionHomeFragment.class, bundle, true), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // The reload runs 2000 ms after the pull. stopRefresh is called right after the
                // request is started, not when its response arrives.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        // Clearing isFirstLoad keeps the loading dialog closed during a pull
                        // refresh.
                        isFirstLoad = false;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        //刷新数据
                        loadData(true, 1, 10);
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
                        // The page is advanced before the request, so from pageIndex 1 this runs
                        // loadData(false, 2, 10). stopLoadMore is called without waiting for the
                        // response.
                        pageIndex = pageIndex + 1;
                        isFirstLoad = false;
                        //加载更多
                        loadData(false, pageIndex, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 通知重新刷新
     */
    private void dispatchForeground() {
        // Setting isFirstLoad makes the reload show the loading dialog and keeps an empty reply
        // from being treated as the end of the data.
        isFirstLoad = true;
        loadData(true, 1, 10);
    }

    /**
     * 通知更新数据
     */
    private void dispatchBackground() {
        // Called after every response, success or failure, so the empty view shows exactly when
        // questions is empty.
        boolean visibility = questions.size() == 0;
        if (visibility) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opening builds a new indeterminate dialog with autoDismiss off. Closing captures the current
     * dialog in a local, so a later reassignment of loadingDialog does not change which dialog
     * this thread dismisses after its one-second sleep.
     */
    @Override
    public void showLoading(boolean swithch) {
        //设置加载框
        if (swithch) {
            //打开
            loadingDialog = new MaterialDialog.Builder(getActivity()).content(R.string.login_check_loading).contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false).progress(true, 0).progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.color_27A7D5))
                    .show();
        } else {
            //关闭
            if (loadingDialog != null) {
                final MaterialDialog dialog = loadingDialog;
                new Thread() {
                    @Override
                    public void run() {
                        //延迟一秒后关闭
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
