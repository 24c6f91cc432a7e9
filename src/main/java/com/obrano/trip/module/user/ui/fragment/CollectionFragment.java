/*
 * Shows a pageable list of the user's saved products inside a pull-to-refresh view, and opens a
 * detail screen when one is tapped. Once the view exists, postInitialization sets up the top bar,
 * the adapter and the refresh listener. The refresh and load-more callbacks each wait 2000 ms and
 * then call loadData, which sets the page, row count and coordinates on the shared collectionTask
 * and executes it. The task callbacks merge the results into dataList, hand the full list to the
 * adapter and call dispatchForeground to switch between the empty view and the content. The
 * refreshing flag set by loadData tells onSuccess whether to replace the list or append to it.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ProductInfoVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.home.ui.adapter.NearListAdapter;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionTask;
import unnamed.MapLocationHelper;
import unnamed.SimpleFragment;

public class CollectionFragment extends SimpleFragment {

    @BindView(R.id.baseTopBarView)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.contentViewRl)
    RelativeLayout contentViewRl;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.nearlistRv)
    RecyclerView nearlistRv;
    @BindView(R.id.emptyViewLl)
    LinearLayout emptyViewLl;
    @BindView(R.id.bottomPromptLl)
    LinearLayout bottomPromptLl;
    /**
     * Created in postInitialization with no items; onSuccess gives it the whole dataList each
     * time.
     */
    private NearListAdapter adapter;

    /**
     * 1-based page number for load-more. A refresh resets it to 1 and each load-more raises it by
     * one before requesting, so the first load-more after a refresh asks for page 2.
     */
    private int pageIndex = 1;

    // 是否刷新
    private boolean refreshing = false;
    /**
     * Every loaded item in page order. It is shared by loadData, the task callbacks and
     * dispatchForeground, and only its size decides whether the empty view is shown.
     */
    private List<ProductInfoVO> dataList = new ArrayList<>();

    /**
     * A single task instance is reused for every request; loadData overwrites its page, rows and
     * coordinates before each execute.
     */
    private CollectionTask collectionTask = new CollectionTask() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<ProductInfoVO> results) {
            // Results are merged only when the task reports its success status and the list is
            // non-null; otherwise a toast is shown and dataList stays as it is.
            if (getStatusCode() == successCode && results != null) {
                // The list is cleared here as well as in loadData, so the response to a refresh
                // replaces the list instead of being appended to it.
                if (refreshing) {
                    dataList.clear();
                }

                // An empty page marks the footer as complete and shows the bottom prompt. For
                // example, if page 4 returns 0 items, dataList is left unchanged.
                if (results.size() <= 0) {
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }

                if (results != null && results.size() > 0) {
                    dataList.addAll(results);
                }

                // The adapter always gets the full accumulated list, not just the new page.
                adapter.setProducts(dataList);
                dispatchForeground();
            } else {
                Toast.makeText(getActivity(), R.string.module_didclookerror, Toast.LENGTH_SHORT).show();

                // The empty/content switch is still updated, so a failure with no loaded items
                // shows the empty view.
                dispatchForeground();
            }
        }

        @Override
        public void onRequestError(Throwable error, int errorCode, String errorMsg) {
            // On a request error the toast is the only feedback. pageIndex is not changed here, so
            // the next load-more asks for the page after the failed one.
            Toast.makeText(getActivity(), getString(R.string.module_requesterror), Toast.LENGTH_SHORT).show();

            dispatchForeground();
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflating with a null parent means no parent's layout params are applied to the layout
        // root.
        return inflater.inflate(R.layout.fragment_collection, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        postInitialization();
    }

    private void postInitialization() {
        baseTopBarView.setTitle(getString(R.string.moduel_resturantcollectio));
        baseTopBarView.setButton1(R.drawable.back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When the navigator is null, the back button does nothing.
                    if (fragmentNavigator != null) {
                        fragmentNavigator.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        nearlistRv.setHasFixedSize(true);
        // Both scroll directions are disabled on the layout manager, so the RecyclerView never
        // scrolls by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        nearlistRv.setLayoutManager(layoutManager);

        bottomPromptLl.setVisibility(View.GONE);

        adapter = new NearListAdapter(getContext(), null);
        adapter.setOnItemClickListener(itemClickListener);
        nearlistRv.setAdapter(adapter);

        emptyViewLl.setOnClickListener(emptyClickListener);
        // postInitialization never calls loadData itself; loading starts from the refresh listener
        // or from a tap on the empty view.
        refreshView.setAutoRefresh(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);
    }

    /**
     * A refresh forces page 1, 10 rows and an empty dataList, whatever arguments are passed.
     * Otherwise the arguments go out unchanged: loadData(false, 3, 10) requests page 3 with 10
     * rows and keeps the existing items so the new ones are appended.
     */
    private void loadData(boolean isRefresh, int page, int pageSize) {
        try {
            // onSuccess reads this flag when the response arrives to decide whether to clear the
            // list before merging.
            refreshing = isRefresh;
            if (isRefresh) {
                page = 1;
                pageSize = 10;
                dataList.clear();
            }

            MapLocationHelper mapLocationHelper = MapLocationHelper.getInstance();
            double longitude = 0.0;
            double latitude = 0.0;
            // Both coordinates stay 0.0 unless the location helper reports a valid last location.
            if (mapLocationHelper.isLocationValid()) {
                // 经度
                longitude = mapLocationHelper.getLastLocation().getLongitude();
                // 纬度
                latitude = mapLocationHelper.getLastLocation().getLatitude();
            }
            collectionTask.setLongitude(TripApplication.getInstance().getLatitude());
            collectionTask.setLatitude(TripApplication.getInstance().getLongitude());
            collectionTask.setPage(page);
            collectionTask.setRows(pageSize);
            // Any exception during setup or execute is printed and swallowed; no toast is shown
            // and dispatchForeground is not called.
            collectionTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty view and hides the content when dataList has no items, and does the reverse
     * otherwise. Every task callback calls it.
     */
    private void dispatchForeground() {
        boolean resultsEmpty = dataList.size() == 0 ? true : false;

        if (resultsEmpty) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.emptyViewLl) {
                // This is not a refresh, so dataList is not cleared. Because the empty view is
                // visible only while dataList is empty, page 1 is appended to an empty list.
                // pageIndex is not reset here.
                loadData(false, 1, 10);
            }
        }
    };

    /**
     * XRefreshViewListener
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        /**
         * 下拉刷新
         */
        @Override
        public void onRefresh() {
            try {
                // The work is posted with a 2000 ms delay; stopRefresh runs inside the same
                // runnable, right after loadData.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 恢复页号
                        pageIndex = 1;

                        // Reopens loading and hides the bottom prompt, which undoes an earlier
                        // end-of-list state before page 1 is requested.
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));

                        // 刷新数据
                        loadData(true, 1, 10);
                        // 刷新完成
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 加载更多
         */
        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                // Uses the same 2000 ms delay; stopLoadMore runs in the same runnable, right after
                // loadData.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 修改页号
                        pageIndex = ++pageIndex;

                        // 加载更多数据
                        loadData(false, pageIndex, 10);
                        // 加载完成
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private NearListAdapter.OnItemClickListener itemClickListener = new NearListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(ProductInfoVO vo) {
            try {
                Intent intent = new Intent();
                // Static items open the web screen with the title, link URL and category as
                // extras. All other items open a native detail screen chosen by the item's API
                // path.
                if(vo.isStatic()){
                    intent.setClass(context, SortWebActivity.class);
                    intent.putExtra("data_key_title", vo.getTitle());
                    intent.putExtra("data_key_url", vo.getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", vo.getCategory());
                    startActivity(intent);
                }else {
                    // 判断详情类型
                    switch (vo.getUrl()) {
                        // Any path other than hotel or restaurant opens ScenicDetailActivity. A
                        // null path makes the String switch throw NullPointerException, which the
                        // catch prints, so no screen opens.
                        case "/api/product/hotel/detail":
                            intent.setClass(context, HotelDetailActivity.class);
                            break;
                        case "/api/product/restaurant/detail":
                            intent.setClass(context, RestaurantDetailActivity.class);
                            break;
                        case "/api/product/scenic/detail":
                            intent.setClass(context, ScenicDetailActivity.class);
                            break;
                        default:
                            intent.setClass(context, ScenicDetailActivity.class);
                            break;
                    }

                    // The detail screen receives only the id and title inside the ProductVO, plus
                    // the category as a separate extra. ProductVO has to be Serializable or
                    // Parcelable for this putExtra overload to compile.
                    ProductVO productVO = new ProductVO();
                    productVO.setId(vo.getId());
                    productVO.setTitle(vo.getTitle());
                    intent.putExtra("ProductVO", productVO);
                    intent.putExtra("category", vo.getCategory());
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
