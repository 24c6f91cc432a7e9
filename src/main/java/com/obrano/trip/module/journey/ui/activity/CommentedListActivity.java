/*
 * Shows one page-loaded list of comments for the item given by the "guid" extra, with the item's
 * labels above it and an empty view when nothing has loaded. Pull-down refresh, automatic
 * load-more and a tap on the empty view all go through loadComments, which runs the single
 * CommentListTask held in loadListener. That task's callbacks share state with the refresh
 * listener: pageIndex, needLabels, reloadList and the accumulated commentList. onSuccess appends
 * the returned page, rebuilds the labels only when needLabels is set, then clears both flags.
 * updateEmptyView then picks which of the list and the empty view is shown.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.CommentListItemVO;
import com.obrano.trip.base.vo.CommentListVO;
import com.obrano.trip.module.journey.ui.adapter.CommentListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentListTask;
import unnamed.DensityUtil;
import unnamed.MoneyUtils;

public class CommentedListActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.fl_label)
    FlowLayout mFlLabel;
    @BindView(R.id.rv_comment)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.layout_empty)
    LinearLayout emptyViewLl;


    private CommentListAdapter commentAdapter;

    /**
     * Key sent with every request; it is read from the "guid" extra in initViews.
     */
    private String guid;
    private int productId;
    private int productType;
    /**
     * Last page requested. Load-more raises it before the request, and a failed request lowers it
     * again so the same page is asked for next time.
     */
    private int pageIndex = 1;
    /**
     * True until the first successful load, and set again by a tap on the empty view. While true,
     * onStart shows progress and onSuccess rebuilds the label row.
     */
    private boolean needLabels = true;
    /**
     * When true, the next successful load clears commentList before appending, so a refresh
     * replaces the list instead of adding to it.
     */
    private boolean reloadList = true;
    /**
     * Holds every page loaded so far. The same list is handed to the adapter after each append.
     */
    private List<CommentListItemVO> commentList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commented_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        guid = getIntent().getStringExtra("guid");
        productId = getIntent().getIntExtra("productId", 0);
        productType = getIntent().getIntExtra("productType", 0);


        mBaseTopBarView.setTitle("评论");
        mBaseTopBarView.setButton1(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        commentAdapter = new CommentListAdapter(this);
        mRecyclerView.setAdapter(commentAdapter);
        // Returning false in both directions stops the RecyclerView from scrolling by itself in
        // either direction.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(this));
        refreshView.setCustomFooterView(new XRefreshViewFooter(this));
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Resetting both the flag and the page makes the next success replace the list,
                // starting again from page 1.
                reloadList = true;
                pageIndex = 1;
                loadComments(guid, 1, 10);
                refreshView.stopRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Each load-more waits 2000 ms, then asks for the next page. For example, if
                // pageIndex is 2, page 3 is requested with 10 rows.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        loadComments(guid, pageIndex, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            }
        });


        emptyViewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries page 1 with the label row and progress shown again.
                needLabels = true;
                loadComments(guid, 1, 10);
            }
        });
        loadComments(guid, 1, 10);
    }


    /**
     * Reuses the single loadListener task, setting guid, page and rows on it before each execute.
     * The pageIndex parameter shadows the field.
     */
    private void loadComments(String guid, int pageIndex, int pageSize) {
        loadListener.setGuid(guid);
        loadListener.setPage(pageIndex);
        loadListener.setRows(pageSize);
        loadListener.execute();
    }


    CommentListTask loadListener = new CommentListTask() {
        @Override
        public void onStart() {
            // The progress dialog appears only on loads that also rebuild the labels; silent
            // refresh and load-more skip it.
            if (needLabels) {
                toggleProgress(true);
            }
        }

        @Override
        public void onSuccess(CommentListVO commentListVO) {
            toggleProgress(false);
            // The title shows the server's total comment count, not the number of rows loaded so
            // far.
            mBaseTopBarView.setTitle(commentListVO.getCounts() + "条评论");

            if (reloadList) {
                commentList.clear();
            }

            if (needLabels) {
                mFlLabel.removeAllViews();
                String label = commentListVO.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    // The label string is split on commas, one chip per part. For example, "a,b"
                    // makes two TextViews, each 30dp high with margins of 5 px on every side. An
                    // empty or null label hides the whole row instead.
                    String[] labels = label.split(",");
                    for (int i = 0; i < labels.length; i++) {
                        int h = DensityUtil.dip2px(CommentedListActivity.this, 30.0F);
                        ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, h);
                        ((ViewGroup.MarginLayoutParams) params).setMargins(5, 5, 5, 5);

                        TextView tv = new TextView(CommentedListActivity.this);
                        tv.setText(labels[i]);
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        tv.setLines(1);
                        tv.setBackgroundResource(R.drawable.shape_commented_label_bg);
                        mFlLabel.addView(tv, params);
                    }
                    // Realigns the chips after all of them have been added.
                    mFlLabel.relayoutToAlign();
                } else {
                    mFlLabel.setVisibility(View.GONE);
                }
            }

            commentList.addAll(commentListVO.getCommentList());
            commentAdapter.setComments(commentList);

            needLabels = false;
            reloadList = false;

            updateEmptyView();
        }

        @Override
        public void onRequestError(Throwable t, int statusCode, String msg) {
            toggleProgress(false);
            // Here pageIndex is the field, not a parameter. Undoing the increment from load-more
            // means that after a failure on page 3 the next load-more asks for page 3 again. Page
            // 1 is never lowered.
            if (pageIndex > 1) {
                pageIndex--;
            }
            updateEmptyView();
        }
    };


    /**
     * The list and the empty view are never both visible. The empty view shows only when no
     * comment has been loaded at all.
     */
    private void updateEmptyView() {
        boolean emptyList = commentList.size() == 0;
        if (emptyList) {
            refreshView.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }
}
