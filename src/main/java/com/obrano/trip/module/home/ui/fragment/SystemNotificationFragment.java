/*
 * Lists system notifications in a vertically scrolling list with pull-to-refresh and an
 * empty-state view. onViewCreated sets up the top bar, list, adapter and refresh view. Refresh,
 * load-more and taps on the empty view all go through dispatchForeground, which executes
 * notificationPresenter. Its onSuccess shows either the list or the empty view depending on
 * whether the response holds items. Tapping a notification opens MyComplaitDetailFragment for that
 * notification's feedback id.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.SysinfoVO;
import com.obrano.trip.module.complaint.ui.MyComplaitDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.SimpleFragment;
import unnamed.SysinfoTask;

public class SystemNotificationFragment extends SimpleFragment {
    @BindView(R.id.m_top_bar_view)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.hot_sell_rv)
    RecyclerView mRecyclerView;

    // 自定义下拉刷新头部
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    // empty view
    @BindView(R.id.m_empty_view_ll)
    LinearLayout mEmptyViewLl;

    /**
     * Created in postInitialization before the refresh listener is attached; onSuccess needs it to
     * be set.
     */
    private CommonAdapter notificationAdapter;
    private int page = 1;
    private boolean hasMore = false;
    /**
     * A non-empty dataList shows the content; a null or empty one shows the empty view instead.
     */
    private SysinfoTask notificationPresenter = new SysinfoTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(SysinfoVO model) {
            super.onSuccess(model);
            // Pull-to-load is switched off after every response, whether it succeeds or fails.
            refreshView.setPullLoadEnable(false);
            if (model.dataList != null && model.dataList.size() > 0) {
                notificationAdapter.setItems(model.dataList);
                rlContent.setVisibility(View.VISIBLE);
                mEmptyViewLl.setVisibility(View.GONE);
            } else {
                rlContent.setVisibility(View.GONE);
                mEmptyViewLl.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String errorMessage) {
            super.onRequestError(throwable, statusCode, errorMessage);
            // On error, the content and empty views keep whatever visibility they already had.
            refreshView.setPullLoadEnable(false);
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the XML root's layout_* attributes get no LayoutParams
        // until the view is added to a parent.
        View view = inflater.inflate(R.layout.fragment_system_notification, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        mBaseTopBarView.setTitle("系统通知");
        mBaseTopBarView.setButton1(R.drawable.ic_close_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded because the navigator field may be null when the close button is tapped.
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // Vertical scrolling stays on here, so this list scrolls by itself, unlike the list on the
        // special-selection screen.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        List<SysinfoVO.DataList> sysinfoVOList = new ArrayList<>();
        notificationAdapter = new CommonAdapter<SysinfoVO.DataList>(context, R.layout.item_rv_mailnotification, sysinfoVOList) {
            @Override
            public void convert(CommonViewHolder holder, final SysinfoVO.DataList data) {
                // Content and a trailing 查看详情>> are rendered as HTML in two colors; content is
                // inserted as is, so any markup inside it is interpreted as well.
                holder.setText(R.id.tv_details, Html.fromHtml("<font color = '#999999'> "
                        + data.content + "</font>"
                        + "<font color = '#55E9CB'>" + "查看详情" + ">></font>"));
                holder.setText(R.id.tv_time, data.createTime);
                holder.setText(R.id.tv_title, data.title);
                holder.setOnClickListener(R.id.item_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        // The detail fragment receives the feedback id under the key "id".
                        bd.putInt("id", data.feedbackId);
                        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                                MyComplaitDetailFragment.class, bd, true), 500L);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(notificationAdapter);

        // Auto refresh lets the view start its own refresh, and that refresh's onRefresh calls
        // dispatchForeground.
        refreshView.setAutoRefresh(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(context));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);
        // Tapping the empty view sends the request again.
        mEmptyViewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchForeground();
            }
        });
    }

    /**
     * Both callbacks wait 500 ms through the view's postDelayed before acting.
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh() {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // stopRefresh runs as soon as the request is started, so the refresh animation
                    // ends before the response arrives.
                    page = 1;
                    refreshView.setLoadComplete(false);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    dispatchForeground();
                    refreshView.stopRefresh();
                }
            }, 500);

        }

        @Override
        public void onLoadMore(boolean isSilence) {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Raises page by one, sends the request, then stops the footer animation.
                    page = page + 1;
                    dispatchForeground();
                    refreshView.stopLoadMore();
                }
            }, 500);
        }
    };

    /**
     * Single entry point for requests; it executes the same task instance each time.
     */
    private void dispatchForeground() {
        notificationPresenter.execute();
    }
}
