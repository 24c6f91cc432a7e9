/*
 * Lists the logged-in user's feedback entries and opens FeedbackDetailActivity for the one tapped,
 * passing it in the intent bundle. A user who is not logged in is sent to the login screen, and
 * this screen closes. Loading runs through a FeedBackListTask given the user's token. Its onStart,
 * handleFeedBacks and onRequestError callbacks show and hide the progress dialog, merge results
 * into feedbacks, and switch between the list and the empty view. Loads start on open, on a tap on
 * the empty view, and on pull-to-refresh.
 */
package com.obrano.trip.module.feedback.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.FeedBackVO;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedBackListTask;

/**
 * 意见反馈列表,反馈内容,反馈回复,
 */

public class FeedbackListActivity extends BaseActivity {
    @BindView(R.id.top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.content_view)
    RelativeLayout contentViewRl;
    @BindView(R.id.submit_list_rv)
    RecyclerView submitlistRv;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    private FeedbackListAdapter adapter;
    /**
     * While this is true, onStart shows the progress dialog. It turns false after the first result
     * with entries. A pull-to-refresh also sets it false, so only the pull header shows, and a tap
     * on the empty view sets it true again.
     */
    private boolean needsReload = true;
    /**
     * Nothing here sets it to false, so each result with entries replaces the list instead of
     * adding to it.
     */
    private boolean replaceOnLoad = true;// 是否清空列表进行加载
    private List<FeedBackVO> feedbacks = new ArrayList<FeedBackVO>();// 消息数据保存的地方


    /**
     * 空视图点击
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.empty_view) {
                //点击空视图需要重新加载,率先将needsReload值更改为true...
                needsReload = true;
                loadFeedbacks();
                return;
            }
        }
    };

    /**
     * Each showProgress(true) replaces this dialog, so showProgress(false) dismisses only the
     * latest one.
     */
    private MaterialDialog progressDialog = null;
    private FeedBackListTask dataCallback = new FeedBackListTask() {

        @Override
        public void onStart() {
            if (needsReload) {
                showProgress(true);
            }
        }

        @Override
        public void handleFeedBacks(List<FeedBackVO> vos) {
            showProgress(false);
            // A null or empty result leaves feedbacks and needsReload as they were, so a list
            // loaded earlier stays on screen.
            if (null != vos && vos.size() > 0) {
                if (replaceOnLoad) {
                    feedbacks.clear();
                }
                feedbacks.addAll(vos);
                adapter.setData(feedbacks);

                needsReload = false;
                //update empty view...
                updateEmptyState();
            } else {
                //update empty view...
                updateEmptyState();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int httpCode, String errorMessage) {
            // On an error the list keeps what it had, so the empty view shows only if nothing was
            // loaded before.
            showProgress(false);
            //update empty view...
            updateEmptyState();
            Toast.makeText(FeedbackListActivity.this, R.string.msg_load_data_fail, Toast.LENGTH_SHORT).show();
        }

    };

    private FeedbackListAdapter.OnItemClickListener itemClickListener = new FeedbackListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(FeedBackVO item) {
            try {
                Intent intent = new Intent(FeedbackListActivity.this, FeedbackDetailActivity.class);
                Bundle bundle = new Bundle();
                // The FeedBackVO travels as a Parcelable, and the detail screen reads it with the
                // same key and closes if it is missing.
                bundle.putParcelable("feedback_data_key", item);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);

        setUpViews();
    }

    private void setUpViews() {
        if (!TripApplication.getInstance().isLoggedIn()) {
            // 如果没有登录，先去登录
            startActivity(new Intent(this, LoginActivity.class));
            Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        baseTopBarView.setBack(true);
        baseTopBarView.setTitle("我的列表");
        // 初始化适配器
        adapter = new FeedbackListAdapter(this, null);
        // 初始化RecyclerView的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            // Both directions return false, so the list lays out its rows without scrolling them
            // itself.
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        submitlistRv.setLayoutManager(linearLayoutManager);
        submitlistRv.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        emptyView.setOnClickListener(emptyClickListener);
        // The token is read from the application once, here, so this task keeps that value for
        // every later load.
        dataCallback.setToken(TripApplication.getInstance().getToken());

        // Only the pull-down refresh is left on: auto refresh, pull-up loading and auto load-more
        // are off, so onRefresh is the only load this view starts.
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(false);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(this));
        refreshView.setXRefreshViewListener(refreshListener);
        loadFeedbacks();
    }

    private void loadFeedbacks() {
        dataCallback.execute();
    }

    @Override
    public void showProgress(boolean show) {
        //update progress bar...
        if (show) {
            // With autoDismiss off and an indeterminate progress, the dialog stays up until
            // showProgress(false) dismisses it.
            progressDialog = new MaterialDialog.Builder(this)
                    .content(R.string.label_progress_loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorPrimary))
                    .show();
        } else {
            if (progressDialog != null) {
                // The dialog is captured here, so a newer progressDialog made during the wait is
                // not the one dismissed.
                final MaterialDialog dialog = progressDialog;
                // The dismiss waits one second on its own thread, so the dialog stays at least
                // that long after a result or error arrives.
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

    private void updateEmptyState() {
        // The empty view and the content are always opposite: one is visible and the other is
        // gone.
        boolean isEmpty = feedbacks.size() == 0;
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh() {
            try {
                // The load starts two seconds after the pull, and stopRefresh closes the header
                // right after execute is called.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        needsReload = false;//下拉刷新不需要显示进度条...
                        loadFeedbacks();
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
}
