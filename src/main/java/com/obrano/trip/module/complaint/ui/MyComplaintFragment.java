/*
 * Lists the user's own complaints in a RecyclerView that never scrolls by itself, inside a
 * pull-to-refresh XRefreshView, and switches between a content view and an empty view.
 * dispatchForeground runs once the view exists. It sets up the top bar, the refresh settings and
 * the adapter, which renders each complaint with a colored status label and two taps that open
 * other screens. Data is fetched through postInitialization, which runs feedbackTask and is called
 * here from the delayed refresh handler and from a tap on the empty view. The task's success or
 * error callback then updates the adapter, turns off pull-to-load and lets dispatchBackground
 * choose which view to show.
 */
package com.obrano.trip.module.complaint.ui;

import android.graphics.Color;
import android.os.Bundle;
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

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.FeedBackListVO;

import java.util.ArrayList;

import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.FeedbackListTask;
import unnamed.SimpleFragment;

public class MyComplaintFragment extends SimpleFragment {
    /**
     * Holds the last response from the list request. It stays null until the first success, and
     * dispatchBackground treats null as empty.
     */
    FeedBackListVO feedbackVO;   //需要展示的feedbackVO
    /**
     * Created in dispatchForeground, so the task callbacks must not run before the view has been
     * set up.
     */
    private CommonAdapter adapter;

    @BindView(R.id.base_top_bar)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom_prompt)
    LinearLayout mBottomPromptLl;
    @BindView(R.id.scroll_view)
    XScrollView mScrollView;
    @BindView(R.id.xrefreshview)
    XRefreshView mRefreshView;
    @BindView(R.id.rl_content_view)
    RelativeLayout mContentViewRl;

    @BindView(R.id.ll_empty_view)
    LinearLayout mEmptyViewLl;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mycomplaint, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dispatchForeground();
    }

    private void dispatchForeground() {
        mBaseTopBarView.setTitle("我的投诉列表");
        mBaseTopBarView.setButton1(R.mipmap.icon_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });
        mBottomPromptLl.setVisibility(View.GONE);
        mRecyclerView.setHasFixedSize(true);
        // Both scroll directions are switched off, so the RecyclerView never scrolls by itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //自定义适配器
        ArrayList<FeedBackListVO.FeedBackList> list = new ArrayList<>();
        // Starts empty; items are replaced only by setItems in onSuccess.
        adapter = new CommonAdapter<FeedBackListVO.FeedBackList>(context, R.layout.complaint_mycomplaint_item, list) {
            @Override
            public void convert(CommonViewHolder holder, final FeedBackListVO.FeedBackList item) {
                holder.setText(R.id.tv_object, item.target);
                holder.setText(R.id.tv_name, item.desc);
                holder.setText(R.id.tv_time, "[" + item.operateTime + "]");
                TextView tvState = (TextView) holder.findView(R.id.tv_state);
                // Status codes 0 through 5 each map to a label and a text color; for example, 1
                // gives the accepted label in green #2FB220. Any other value leaves the label's
                // text and color as they were.
                switch (item.status) {
                    case 0:
                        tvState.setText("未受理");
                        tvState.setTextColor(Color.parseColor("#E07220"));
                        break;
                    case 1:
                        tvState.setText("已受理");
                        tvState.setTextColor(Color.parseColor("#2FB220"));
                        break;
                    case 2:
                        tvState.setText("已派单");
                        tvState.setTextColor(Color.parseColor("#3D75E5"));
                        break;
                    case 3:
                        tvState.setText("处理中");
                        tvState.setTextColor(Color.parseColor("#3DE5C3"));
                        break;
                    case 4:
                        tvState.setText("已办结");
                        tvState.setTextColor(Color.parseColor("#949494"));
                        break;
                    case 5:
                        tvState.setText("被退回");
                        tvState.setTextColor(Color.parseColor("#B81F1F"));
                        break;
                }
                // Tapping the row opens the complaint detail screen, and tapping the check text
                // opens the progress screen. Both pass only the item's id, under the key "id".
                holder.setOnClickListener(R.id.rl_item_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("id", item.id);
                        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(MyComplaitDetailFragment.class, bundle, true), 500L);
                    }
                });

                holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("id", item.id);
                        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ProgressDetailFragment.class, bundle, true), 500L);
                    }
                });


            }
        };
        mRecyclerView.setAdapter(adapter);
        mEmptyViewLl.setOnClickListener(emptyClickListener);
        // Auto refresh, the custom header and footer, and the listener are set here. Pull-to-load
        // starts enabled, but either task callback turns it off again.
        mRefreshView.setAutoRefresh(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        mRefreshView.setAutoLoadMore(true);
        mRefreshView.setLoadComplete(false);
        mRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        mRefreshView.setCustomHeaderView(new XRefreshViewHeader(context));
        mRefreshView.setCustomFooterView(new XRefreshViewFooter(context));

        mRefreshView.setXRefreshViewListener(refreshListener);

    }

    /**
     * Runs feedbackTask on each call; the shared task object handles the response through the
     * callbacks below.
     */
    public void postInitialization() {
        feedbackTask.execute();

    }

    private void dispatchBackground() {

        // A null response, a null list or a list of size 0 all count as empty, so the empty view
        // is shown and the content is hidden.
        boolean isEmptyTemp = feedbackVO == null || feedbackVO.feedbackList == null || feedbackVO.feedbackList.size() == 0;

        if (isEmptyTemp) {
            mEmptyViewLl.setVisibility(View.VISIBLE);
            mContentViewRl.setVisibility(View.GONE);

        } else {
            mEmptyViewLl.setVisibility(View.GONE);
            mContentViewRl.setVisibility(View.VISIBLE);
        }
    }

    private FeedbackListTask feedbackTask = new FeedbackListTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(FeedBackListVO sourceItem) {
            super.onSuccess(sourceItem);
            // Pull-to-load is disabled after each response, since onLoadMore fetches nothing.
            mRefreshView.setPullLoadEnable(false);
            feedbackVO = sourceItem;
            adapter.setItems(feedbackVO.feedbackList);
            dispatchBackground();
        }

        @Override
        public void onRequestError(Throwable e, int errorCode, String errorMsg) {
            super.onRequestError(e, errorCode, errorMsg);
            // The error message is shown as a toast. feedbackVO keeps its previous value, so a
            // list from an earlier success still decides whether content is shown.
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            mRefreshView.setPullLoadEnable(false);
            dispatchBackground();
        }
    };

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks the id, so only a tap on the empty view retries the request.
            int id = v.getId();
            switch (id) {
                case R.id.ll_empty_view:
                    postInitialization();
                    break;
            }
        }
    };

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // After a 2000 ms delay, the footer state is reset, a fresh footer is installed,
                // the request is restarted and the refresh indicator is stopped. stopRefresh is
                // called directly after execute returns, not from the task callbacks.
                mRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshView.setLoadComplete(false);
                        mBottomPromptLl.setVisibility(View.GONE);
                        mRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        postInitialization();
                        mRefreshView.stopRefresh();
                    }
                }, 2000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                // Load more fetches no data; it only ends the loading state after 2000 ms.
                mRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
}
