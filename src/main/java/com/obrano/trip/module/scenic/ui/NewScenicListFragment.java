/*
 * Shows a paged list of scenic items inside a pull-to-refresh container and opens a detail
 * fragment when an item is clicked. postInitialization() sets up the views and turns on auto
 * refresh. The refresh and load-more listeners wait 2 s and then call loadData(), which records
 * the request mode and page on the GuideListTask and executes it. The task's onStart, onSuccess
 * and onRequestError callbacks update the shared fields page, refreshing, shouldReload and
 * scenicList. They also drive the adapter and the visibility of the list, loading and empty views.
 */
package com.obrano.trip.module.scenic.ui;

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
import com.obrano.trip.base.vo.NewScenicVO;
import com.obrano.trip.module.scenic.adapter.NewScenicListAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.GuideListTask;
import android.support.annotation.NonNull;

public class NewScenicListFragment extends BaseFragment {

    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.content_view_rl)
    RelativeLayout contentViewRl;
    @BindView(R.id.refresh_view)
    XRefreshView xRefreshView;
    @BindView(R.id.scenic_list)
    RecyclerView scenicListRv;
    @BindView(R.id.loading_rl)
    RelativeLayout loadingRl;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    /**
     * Created in postInitialization(), so nothing may touch it before the view exists.
     */
    private NewScenicListAdapter adapter;

    /**
     * Holds every page received since the last refresh, before filtering. Only the filtered copy
     * reaches the adapter, but this unfiltered size decides between the content view and the empty
     * view.
     */
    private List<NewScenicVO> scenicList = new ArrayList<>();

    /**
     * Page number of the latest request that did not fail. It starts at 1 and is set back to 1 on
     * pull-to-refresh and on retry.
     */
    private int page = 1;

    /**
     * When false at request start, onStart shows the blocking progress dialog. Pull-to-refresh and
     * load-more set it true, so they rely on the refresh header and footer instead. A retry from
     * the empty view sets it false.
     */
    private boolean shouldReload = true;

    /**
     * Mode of the latest request, written by loadData() before execute(). onSuccess reads it to
     * clear the list, and onRequestError reads it to leave page alone.
     */
    private boolean refreshing = false;


    /**
     * Passes the clicked item as a Parcelable under "scenic_data_key" to a new
     * NewScenicDetailFragment.
     */
    private NewScenicListAdapter.OnItemClickListener itemClickListener = new NewScenicListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(NewScenicVO scenic) {

            Bundle bundle = new Bundle();

            bundle.putParcelable("scenic_data_key", scenic);

            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(NewScenicDetailFragment.class, bundle, true), 500);
        }
    };

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only the empty view is registered with this listener, but the id check keeps other
            // views from starting a load.
            if(v.getId() == R.id.empty_view_ll) {
                shouldReload = false;
                // Retry requests page 1 as a refresh, so the accumulated list is replaced.
                page = 1;
                loadData(true, page, 10);
            }
        }
    };

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener(){
        @Override
        public void onRefresh() {
            try {
                // The load starts after a fixed 2000 ms delay. stopRefresh() runs as soon as
                // loadData() returns, not when the task reports a result.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        shouldReload = true;
                        loadData(true, page, 10);
                        xRefreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pre-increment and then self-assignment advances page by exactly one; for
                        // example, page 2 becomes 3.
                        page = ++page;
                        shouldReload = true;
                        // Passing false keeps the accumulated list, so the new page is appended.
                        loadData(false, page, 10);
                        xRefreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private GuideListTask dataCallback = new GuideListTask() {

        @Override
        public void onStart() {

            // The dialog shows only for requests that start with shouldReload false, as after a
            // retry tap. Otherwise showLoading(false) dismisses any dialog left from before.
            if(!shouldReload) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(List<NewScenicVO> scenics) {

            showLoading(false);

            // A null or empty page changes neither scenicList nor page. For example, if load-more
            // page 3 comes back empty, page stays 3 and the next load-more asks for 4.
            if (scenics != null && scenics.size() > 0) {
                //显示列表，隐藏加载和空视图
                scenicListRv.setVisibility(View.VISIBLE);

                loadingRl.setVisibility(View.GONE);

                loading.hide();

                emptyViewLl.setVisibility(View.GONE);

                //下拉刷新需要清空数据
                if (refreshing) {
                    scenicList.clear();
                }

                // After a non-empty page, a request that neither pull nor load-more started again
                // shows the blocking dialog.
                shouldReload = false;
                //添加scenic
                scenicList.addAll(scenics);

                //过滤掉不显示的景点
                List<NewScenicVO> filteredScenic = new ArrayList<>();
                // The filter runs over the whole accumulated list on each success, and the adapter
                // gets the full filtered list every time. Items whose name contains any of the
                // listed substrings are dropped from the adapter but stay in scenicList.
                for (NewScenicVO scenic : scenicList){
                    if(!scenic.getName().contains("南天生态大观园")
                            && !scenic.getName().contains("崖州孔庙")
                            && !scenic.getName().contains("伊斯兰教徒古墓葬群")
                            && !scenic.getName().contains("西沙群岛")
                            && !scenic.getName().contains("三亚珊瑚礁自然保护区")
                            && !scenic.getName().contains("落笔洞")
                            && !scenic.getName().contains("潭门渔港")){
                        filteredScenic.add(scenic);
                    }

                }

                //设置列表数据
                adapter.setItems(filteredScenic);

                // This checks the unfiltered size, so a page whose items are all filtered out
                // still shows the content view with an empty list.
                dispatchForeground();

            } else {
                dispatchForeground();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int i, String s) {

            showLoading(false);

            // Undoes the load-more increment so the next load-more asks for the same page again.
            // For example, page goes 2 to 3, the request fails, page returns to 2, and the next
            // load-more requests 3. A failed refresh leaves page at 1.
            if (!refreshing) {
                page--;
            }

            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();

            // The lines after this call hide the list and show the empty view on every failure, so
            // they override dispatchForeground even when items were already loaded.
            dispatchForeground();

            scenicListRv.setVisibility(View.GONE);

            loadingRl.setVisibility(View.GONE);

            loading.hide();

            emptyViewLl.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false leaves attaching to the container, so the view is returned unattached.
        View view = layoutInflater.inflate(R.layout.fragment_scenic_spot_list, viewGroup, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // postInitialization() dereferences the bound view fields, so it runs only after
        // super.onViewCreated.
        postInitialization();
    }

    private void postInitialization(){

        //设置标题
        baseTopBarView.setTitle(getString(R.string.menu_sport));

        // Both scroll directions report false, so the RecyclerView never scrolls on its own, and
        // touch scrolling is left to the views around it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        scenicListRv.setLayoutManager(linearLayoutManager);

        //配置适配器
        adapter = new NewScenicListAdapter(getActivity(), null);
        adapter.setItemClickListener(itemClickListener);
        scenicListRv.setAdapter(adapter);

        emptyViewLl.setOnClickListener(emptyClickListener);

        //第一次列表自动刷新
        xRefreshView.setAutoRefresh(true);
        //设置支持上拉加载功能
        xRefreshView.setPullLoadEnable(true);
        //固定内容视图
        xRefreshView.setPinnedContent(true);
        //设置自动加载更多
        xRefreshView.setAutoLoadMore(true);
        //禁用上拉加载时不移动底部的view
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);

        //设置自定义下拉刷新头部
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        //设置自定义下拉加载更多的底部
        xRefreshView.setCustomFooterView(new XRefreshViewFooter(getActivity()));
        //设置刷新和加载更多的监听
        xRefreshView.setXRefreshViewListener(refreshListener);

        // Initial state until the first result arrives: the list and empty view are hidden and the
        // loading indicator shows.
        scenicListRv.setVisibility(View.GONE);

        loadingRl.setVisibility(View.VISIBLE);

        loading.show();

        emptyViewLl.setVisibility(View.GONE);

    }

    private void loadData(boolean refresh, int pageIndex, int pageSize){

        // Set before execute so onSuccess sees the mode of this request.
        refreshing = refresh;

        //下拉刷新时从第一页开始请求
        try {

            // A refresh always asks for page 1 with size 10, whatever was passed, and empties the
            // accumulated list before the request.
            if (refresh) {
                pageIndex = 1;
                pageSize = 10;
                scenicList.clear();
            }

            dataCallback.setPageIndex(pageIndex);
            dataCallback.setPageSize(pageSize);
            dataCallback.execute();

        } catch (Exception e) {
            // A failure thrown while starting the task is only printed; refreshing keeps the value
            // set above, and the views do not change.
            e.printStackTrace();
        }

    }

    /**
     * Chooses between the content container and the empty view only from the unfiltered
     * accumulated list size; 0 items shows the empty view.
     */
    private void dispatchForeground() {

        if (scenicList.size() == 0) {
            contentViewRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the most recent dialog only; calling showLoading(true) again replaces the reference to
     * the earlier one.
     */
    private MaterialDialog progressDialog = null;

    @Override
    public void showLoading (boolean show) {
        if(show) {
            // autoDismiss(false) and an indeterminate progress bar keep the dialog up until
            // showLoading(false) dismisses it.
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorPrimary))
                    .show();
        } else {
            if(progressDialog != null) {

                // The local copy fixes which dialog the background thread dismisses, even if
                // progressDialog is replaced during the 1 s wait. The field is not cleared, so
                // later calls dismiss that same dialog again.
                final MaterialDialog dialog = progressDialog;
                new Thread(){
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
