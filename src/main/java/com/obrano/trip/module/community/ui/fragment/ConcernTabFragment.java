/*
 * Shows, as a lazily loaded tab, a paged list of questions the user follows, with pull-to-refresh,
 * load-more at the bottom, and empty and not-logged-in panels. Once the view exists,
 * dispatchBackground builds the list and refresh control and then calls lazyLoad. lazyLoad loads
 * page 1 only when the view exists, the tab is visible, and the user is logged in. Otherwise it
 * shows the login panel. Every request goes through loadQuestions into the shared dataCallback
 * task, whose callbacks update questionList, the paging flags and the visible panel. A LoginEvent
 * from EventBus, registered while attached, runs the whole setup again.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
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
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.module.community.ui.adapter.ConcernTabListAdapter;
import com.obrano.trip.module.user.event.LoginEvent;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AttentionListTask;
import org.greenrobot.eventbus.EventBus;
import unnamed.LazyFragment;
import android.support.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注
 */
public class ConcernTabFragment extends LazyFragment {

    //下拉刷新控件
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    //结果列表
    @BindView(R.id.rv_concern_result)
    RecyclerView concernResultRv;
    //主容器
    @BindView(R.id.rl_content_view)
    RelativeLayout contentViewRl;
    //没有内容
    @BindView(R.id.ll_empty_view)
    LinearLayout emptyViewLl;
    //没有登录
    @BindView(R.id.ll_login)
    LinearLayout loginLl;
    @BindView(R.id.tv_login)
    TextView loginTv;
    //没有更多
    @BindView(R.id.ll_bottom_prompt)
    LinearLayout bottomPromptLl;

    /**
     * Recreated on every dispatchBackground call, so after a LoginEvent the list view gets a fresh
     * adapter.
     */
    private ConcernTabListAdapter concernAdapter;
    /**
     * Set once the view exists. lazyLoad needs this, as well as userVisible, before it
     * loads.
     */
    private boolean isViewCreated;
    /**
     * After a failed load-more, the callbacks step this back so the same page is asked for again
     * next time.
     */
    private int pageIndex = 1;//当前加载的页码
    /**
     * While true, onStart shows the blocking loading dialog. It becomes false after the first
     * successful non-empty result, and also at the start of every pull-refresh or load-more.
     */
    private boolean isFirstPage = true;//是否为第一页
    /**
     * Copied from loadQuestions' argument, so the callbacks know whether the request replaces the
     * list or adds a page.
     */
    private boolean clearOnLoad = false;//在加载数据前是否清除原始数据列表
    /**
     * Accumulates every page received since the last clearing load. The adapter and
     * updateEmptyState both read it.
     */
    private List<QuestionVO> questionList = new ArrayList<QuestionVO>();

    //监听器
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                //没有内容
                case R.id.ll_empty_view:
                    // Tapping the empty panel reloads from page 1 with the loading dialog.
                    refreshQuestions();
                    break;
                case R.id.tv_login:
                    // Only reachable after lazyLoad has attached this listener, which happens when
                    // the user is not logged in.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
            }
        }
    };

    /**
     * One task object is configured and executed for every page. Its callbacks read the fragment's
     * flags at the moment they run.
     */
    private AttentionListTask dataCallback = new AttentionListTask() {
        @Override
        public void onStart() {
            // For later pages, showLoading(false) shows no new dialog; it only schedules dismissal
            // of whatever dialog was last created.
            if (isFirstPage) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(List<QuestionVO> result) {
            showLoading(false);
            // Success needs both the success status code and a non-null result. Anything else is
            // handled like a failed load.
            if (getStatusCode() == successCode && result != null) {
                //清除原始数据
                if (clearOnLoad) {
                    // A refresh clears the old list only after new data has arrived, so a failed
                    // refresh keeps the old rows.
                    questionList.clear();
                }
                //没有下一页
                if (!isFirstPage && result.size() <= 0) {
                    // An empty answer to a non-first page marks loading as finished and shows the
                    // "no more" bar. Any other answer resets both.
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }
                //添加
                if (result != null && result.size() > 0) {
                    // New rows are appended after existing ones. For example, 10 rows plus a
                    // 10-row page 2 gives 20 rows.
                    questionList.addAll(result);
                }
                // An empty list after merging shows a toast and the empty panel. isFirstPage is
                // left unchanged.
                if (questionList.size() <= 0) {
                    Toast.makeText(getActivity(), R.string.community_concern_question_empty_prompt,
                            Toast.LENGTH_SHORT).show();
                    //更新页面
                    updateEmptyState();
                    return;
                }
                //设置列表
                concernAdapter.setQuestions(questionList);
                //更新页面
                updateEmptyState();
                // From now on, onStart no longer shows the blocking dialog.
                isFirstPage = false;
            } else {
                // Only a load-more had advanced pageIndex, so only that case steps it back. For
                // example, 2 becomes 1 after page 2 fails. A clearing load already used page 1.
                if (!clearOnLoad) pageIndex--;
                Toast.makeText(getActivity(), R.string.community_concern_question_prompt,
                        Toast.LENGTH_SHORT).show();
                //更新页面
                updateEmptyState();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String content) {
            // Same rollback as a non-success response, followed by an error toast.
            if (!clearOnLoad) pageIndex--;
            showLoading(false);
            updateEmptyState();
            Toast.makeText(getActivity(), R.string.community_concern_question_error,
                    Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Holds the last dialog created by showLoading(true). Dismissal does not clear this field.
     */
    private MaterialDialog loadingDialog = null;

    //条目点击监听
    private ConcernTabListAdapter.OnConcernItemClickListener itemClickListener = new ConcernTabListAdapter.OnConcernItemClickListener() {
        @Override
        public void onItemClick(QuestionVO question) {
            try {
                Bundle bundle = new Bundle();
                bundle.putParcelable("community_question_data_key", question);
                // Opens the question screen with the tapped question under
                // "community_question_data_key". Any failure is printed and ignored.
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QuestionHomeFragment.class,
                        bundle, true), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    //刷新监听
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // Refresh work runs 2000 ms after the pull, on the refresh view's message queue.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets paging to the first page. isFirstPage is set to false, so a
                        // pull-refresh does not show the blocking dialog.
                        pageIndex = 1;
                        isFirstPage = false;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        //加载数据
                        loadQuestions(true, 1, 10);
                        // The refresh indicator stops as soon as the request is started, not when
                        // its result arrives.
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
                        // The page advances before the request and steps back if the request fails.
                        pageIndex++;
                        // Load-more never shows the blocking dialog.
                        isFirstPage = false;
                        //加载数据
                        loadQuestions(false, pageIndex, 10);
                        // As with refresh, the footer indicator stops right after the request is
                        // started.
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
        // Inflated with a null parent, so the root's layout_* attributes are not resolved against
        // a container here.
        View rootView = inflater.inflate(R.layout.fragment_community_concern, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before dispatchBackground, which ends in lazyLoad and checks this flag.
        isViewCreated = true;
        dispatchBackground();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered while attached and unregistered in onDetach, so LoginEvent reaches only an
        // attached fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * 初始化
     */
    private void dispatchBackground() {
        //隐藏没有更多提示
        bottomPromptLl.setVisibility(View.GONE);
        //初始化列表
        concernAdapter = new ConcernTabListAdapter(getActivity(), null);
        // Both scroll directions are turned off, so the list never scrolls on its own.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        concernResultRv.setLayoutManager(manager);
        concernResultRv.setAdapter(concernAdapter);
        // The item listener is set on each new adapter, because dispatchBackground can run more
        // than once.
        concernAdapter.setListener(itemClickListener);
        //设置监听器
        emptyViewLl.setOnClickListener(clickListener);
        //设置下啦刷新
        refreshView.setAutoRefresh(false);
        //设置是否可上拉加载.
        refreshView.setPullLoadEnable(true);
        //设置布局内容是否可以拉伸, 如果为true的话, header和footer将不会悬浮在内容上方.
        refreshView.setPinnedContent(true);
        //滑到底部自动加载更多
        refreshView.setAutoLoadMore(true);
        //重置加载完成状态
        refreshView.setLoadComplete(false);
        //设置自定义刷新头
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        //设置自定义加载更多
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        //刷新监听
        refreshView.setXRefreshViewListener(refreshListener);
        //显示数据
        lazyLoad();
    }

    /**
     * 加载数据
     *
     * @param clearOnLoad  是否清除原始数据列表
     * @param pageIndex    页码
     * @param everyPageNum 每页记录数
     */
    private void loadQuestions(boolean clearOnLoad, int pageIndex, int everyPageNum) {
        try {
            // Stored before executing, because the callbacks read the field rather than the
            // argument.
            this.clearOnLoad = clearOnLoad;
            if (clearOnLoad) {
                // A clearing load always asks for page 1 with 10 rows, whatever arguments were
                // passed.
                pageIndex = 1;
                everyPageNum = 10;
            }
            // Page and row count are set on the shared task just before it runs.
            dataCallback.setPage(pageIndex);
            dataCallback.setRows(everyPageNum);
            dataCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新
     */
    private void refreshQuestions() {
        //第一页置为true
        isFirstPage = true;
        //刷新
        loadQuestions(true, 1, 10);
    }

    /**
     * 显示或关闭加载中框
     *
     * @param isLoadingOnStart true 显示加载框, false 延时关闭
     */
    @Override
    public void showLoading(boolean isLoadingOnStart) {
        // true creates and shows a new indeterminate dialog that cannot be dismissed by the user.
        // false schedules dismissal of the dialog created most recently.
        if (isLoadingOnStart) {
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.community_concern_question_loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.card_button))
                    .show();
        } else if (loadingDialog != null) {
            // Dismissal waits one second on a separate thread. The dialog shown at the time of
            // this call is the one dismissed.
            final MaterialDialog dialog = loadingDialog;
            // The dismissal thread is started even when the dialog is already gone. A later
            // showLoading(true) before that second passes does not change which dialog this thread
            // closes.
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

    /**
     * 更新状态
     */
    private void updateEmptyState() {
        //更新页面
        boolean shouldShowEmptyView = questionList.size() == 0;
        if (shouldShowEmptyView) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
        // Any update from a load hides the login panel, whichever of the other two panels is
        // shown.
        loginLl.setVisibility(View.GONE);
    }

    //登录事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        try {
            // Rebuilds the adapter and refresh control, then goes through lazyLoad again. After a
            // login this loads page 1 instead of showing the login panel.
            dispatchBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lazyLoad() {
        // Both the view flag and userVisible must be true. Otherwise the call does nothing and
        // waits for a later call.
        if (isViewCreated && userVisible) {
            //判断当前用户是否登录
            if (!TripApplication.getInstance().isLoggedIn()) {
                // A user who is not logged in sees only the login panel, and no request is made.
                contentViewRl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);
                loginLl.setVisibility(View.VISIBLE);
                //监听器
                loginTv.setOnClickListener(clickListener);
                return;
            }
            //加载数据
            loadQuestions(true, 1, 10);
        }
    }
}
