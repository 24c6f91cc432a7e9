/*
 * Lists nearby products page by page, with pull-to-refresh and automatic load-more, and switches
 * to a tappable empty view when nothing is loaded. postInitialization wires the top bar, the
 * RecyclerView, the empty view and the XRefreshView, whose listener waits two seconds and then
 * calls loadData. loadData writes the requested page and the refresh flag into fields that
 * onSuccess of the shared nearbyTask reads back, so a second call made before the first answers
 * overwrites what that answer will see. onSuccess adds each page to productList, hands the whole
 * list to the adapter and calls dispatchForeground to choose between the empty and content
 * layouts.
 */
package com.obrano.trip.module.home.ui.fragment;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.MapLocationHelper;
import unnamed.NearbyProductListTask;

/**
 * 附近列表
 */
public class NearListFragment extends BaseFragment {

    /**
     * 自定义顶部
     */
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    /**
     * 内容布局
     */
    @BindView(R.id.content_view_rl)
    RelativeLayout contentViewRl;
    /**
     * 刷新布局
     */
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;

    @BindView(R.id.nearlist_rv)
    RecyclerView nearlistRv;

    /**
     * 数据为空时显示的布局
     */
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;

    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;

    /**
     * 当前页数
     */
    private int pageIndex = 1;
    /**
     * 正在请求的页数
     */
    private int loadingPage = 1;
    /**
     * 判断刷新
     */
    private boolean refreshing = false;


    /**
     * 产品集合
     */
    private List<ProductInfoVO> productList = new ArrayList<ProductInfoVO>();

    /**
     * 适配器
     */
    private NearListAdapter adapter;


    /**
     * One task instance is reused for every page. Each load sets page and rows and then calls
     * execute again.
     */
    private NearbyProductListTask nearbyTask = new NearbyProductListTask() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<ProductInfoVO> response) {

            // A non-success status or a null response shows a toast but still calls
            // dispatchForeground, so an empty list brings up the empty view.
            if (getStatusCode() == successCode
                    && response != null) {
                if (refreshing) {
                    productList.clear();
                }
                // An empty page marks loading complete and shows the bottom prompt; a non-empty
                // page turns load-more back on and installs a new footer.
                if (response.size() <= 0) {
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }
                if (response != null && response.size() > 0) {
                    pageIndex = loadingPage;
                    productList.addAll(response);
                }
                // The adapter always receives the whole accumulated list, not just the new page;
                // for example, after pages 1 and 2 of 10 rows each, it gets 20 items.
                adapter.setProducts(productList);
                dispatchForeground();
            } else {
                Toast.makeText(getActivity(), R.string.error_can_not_get_product,
                        Toast.LENGTH_SHORT).show();
                dispatchForeground();
            }

        }

        @Override
        public void onRequestError(Throwable ex, int hcode, String message) {
            // A request error leaves productList and pageIndex unchanged, so the next load-more
            // asks for the same page again.
            Toast.makeText(getActivity(), getString(R.string.failed_to_request),
                    Toast.LENGTH_SHORT).show();
            dispatchForeground();
        }
    };

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.empty_view_ll:
                    // The empty view shows only when productList is empty, so this non-refresh
                    // reload of page 1 with 10 rows appends to an empty list and ends up the same
                    // as a refresh.
                    loadData(false, 1, 10);
                    break;
                default:
                    break;
            }
        }
    };


    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            // The reload runs two seconds later on the refresh view's message queue; the outer
            // catch only covers posting the runnable, not the work inside it.
            try {
                // 处理刷新逻辑
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset here as well as in loadData, so a load-more after a failed refresh
                        // asks for page 2.
                        pageIndex = 1;
                        //重置自动加载为未完成
                        refreshView.setLoadComplete(false);
                        //隐藏底部提示
                        bottomPromptLl.setVisibility(View.GONE);
                        //重新添加底部为上拉加载而不是更多的点点点
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadData(true, 1, 10);
                        // stopRefresh follows loadData directly instead of being called from the
                        // task callbacks.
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
                // 处理上拉加载逻辑
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Requests the next page, e.g. pageIndex 1 asks for 2. The index advances
                        // only when that page comes back with products.
                        loadData(false, pageIndex + 1, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private NearListAdapter.OnItemClickListener itemClickListener
            = new NearListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(ProductInfoVO vo) {
            try {
                Intent intent = new Intent();
                // Product types are grouped by hundreds: 105 / 100 is 1 and opens the scenic
                // screen, 2xx opens the restaurant screen and 3xx the hotel screen, while any
                // value outside 100 to 399 sets no target class.
                switch (vo.getProductType() / 100) {
                    case 1:// 景点
                        intent.setClass(context, ScenicDetailActivity.class);
                        break;
                    case 2:// 餐厅
                        intent.setClass(context, RestaurantDetailActivity.class);
                        break;
                    case 3:// 酒店
                        intent.setClass(context, HotelDetailActivity.class);
                        break;
                    default:
                        break;
                }
                // The detail screen gets a new ProductVO holding only the id and title, plus the
                // raw type under productType.
                ProductVO product = new ProductVO();
                product.setId(vo.getProductId());
                product.setTitle(vo.getTitle());
                intent.putExtra("ProductVO", product);
                intent.putExtra("productType", vo.getProductType());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearlist, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {

        baseTopBarView.setTitle(getString(R.string.nearlist_fragment_title));
        baseTopBarView.setButton1(R.drawable.market_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (fragmentNavigator != null) {
                        fragmentNavigator.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        nearlistRv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        nearlistRv.setLayoutManager(linearLayoutManager);
        bottomPromptLl.setVisibility(View.GONE);
        // Nothing here calls loadData; the first request comes from the refresh listener, with
        // auto refresh turned on below.
        adapter = new NearListAdapter(getContext(), null);
        adapter.setOnItemClickListener(itemClickListener);
        nearlistRv.setAdapter(adapter);

        emptyViewLl.setOnClickListener(emptyClickListener);

        //自动刷新
        refreshView.setAutoRefresh(true);
        //启用上拉加载功能
        refreshView.setPullLoadEnable(true);
        //内容是否可以被拉动
        refreshView.setPinnedContent(true);
        //是否启用自动加载更
        refreshView.setAutoLoadMore(true);
        //重置上拉加载完成
        refreshView.setLoadComplete(false);
        //不在显示上拉囗时是否移动页面
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        //顶部布局
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        //底部布局
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));

        refreshView.setXRefreshViewListener(refreshListener);
    }


    /**
     * 加载网络数据
     *
     * @param isRefreshFlag 是否是刷新
     * @param currentPage   当前页数
     * @param pageSize      每页显示
     */
    private void loadData(boolean isRefreshFlag, int currentPage, int pageSize) {
        try {
            refreshing = isRefreshFlag;
            // A refresh ignores the page and size passed in, uses page 1 with 10 rows, and empties
            // productList before the request goes out.
            if (isRefreshFlag) {
                currentPage = 1;
                pageSize = 10;
                productList.clear();
            }

            MapLocationHelper helper = MapLocationHelper.getInstance();
            double longitude = 0;
            double latitude = 0;
            if (helper.isLocationValid()) {
                longitude = helper.getLastLocation().getLongitude();
                latitude = helper.getLastLocation().getLatitude();
            }
            nearbyTask.setLongitude(TripApplication.getInstance().getLatitude());
            nearbyTask.setLatitude(TripApplication.getInstance().getLongitude());
            loadingPage = currentPage;
            nearbyTask.setPage(currentPage);
            nearbyTask.setRows(pageSize);
            nearbyTask.execute();
        } catch (Exception e) {
            // A failure while preparing the request is only printed; no callback runs, so the
            // screen stays as it was.
            e.printStackTrace();
        }
    }


    /**
     * 根据数据状态切换界面
     */
    private void dispatchForeground() {
        // Decides from productList's size alone, so once it holds any products the content layout
        // stays visible even if the latest page came back empty.
        boolean emptyFlag = productList.size() == 0;
        if (emptyFlag) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }

    }

}
