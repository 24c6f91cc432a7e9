/*
 * Shows a paged list of high-score products for one product type and opens a detail screen, a web
 * page or a ticket page when a row is tapped. postInitialization reads the type id from the
 * arguments, wires the adapter and XRefreshView, and requests page 1. Pull-to-refresh, load-more
 * and tapping the empty view all go through loadProducts, which fills and runs the single shared
 * productCallback. Its onStart, onSuccess and onRequestError read and update the shared pageIndex,
 * firstPage and refreshing flags, append to productList and toggle between content and empty
 * views. A dialog is shown only while firstPage is true.
 */
package com.obrano.trip.module.category.ui;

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
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.ease.base.level.three.ui.Level3lProductListAdapter;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ProductRankTask;
import unnamed.TravelWebFragment;

/**
 * 高分推荐
 */
public class HightScoreFragment extends BaseFragment {
    //分类ID
    private int productTypeId;
    //顶部
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    //下拉控件
    @BindView(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    //内容
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    //列表视图
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    //空视图
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    //到底提示
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;
    //适配器
    private Level3lProductListAdapter productAdapter;
    //列表数据
    private List<ProductVO> productList = new ArrayList<>();
    //当前页
    private int pageIndex = 1;
    //是否首页
    private boolean firstPage = true;
    //刷新
    private boolean refreshing = false;

    /**
     * The empty view is visible only when productList is empty, so reloading page 1 without the
     * refresh flag still starts from an empty list, and firstPage = true makes onStart show the
     * dialog.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.empty_view_ll) {
                firstPage = true;
                loadProducts(false, 1, 10);
            }
        }
    };

    /**
     * 列表项点击跳转
     */
    private Level3lProductListAdapter.ItemClickListener itemClickListener = new Level3lProductListAdapter.ItemClickListener() {
        // The product is read from productList by position rather than from the item argument, so
        // position must match the list last passed to the adapter.
        @Override
        public void onItemClick(ProductVO item, int position) {
            try {
                Intent intent = new Intent();
                ProductVO productVo = productList.get(position);
                //静态节点跳转
                if (productVo.isStatic()) {
                    intent.setClass(context, SortWebActivity.class);
                    intent.putExtra("data_key_title", productVo.getTitle());
                    intent.putExtra("data_key_url", productVo.getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", productVo.getProductType());
                    startActivity(intent);
                } else {
                    // The type is grouped by its hundreds digit: for example productType 205 gives
                    // 205 / 100 = 2 and opens the restaurant detail screen; a value outside 100 to
                    // 399 leaves the intent with no target class.
                    switch (productVo.getProductType() / 100) {
                        //景点
                        case 1:
                            intent.setClass(context, ScenicDetailActivity.class);
                            break;
                        //商家
                        case 2:
                            intent.setClass(context, RestaurantDetailActivity.class);
                            break;
                        //酒店
                        case 3:
                            intent.setClass(context, HotelDetailActivity.class);
                            break;
                    }
                    // Both detail paths receive the whole ProductVO and its type under fixed extra
                    // keys, which the detail activities must read under the same names.
                    intent.putExtra("ProductVO", productVo);
                    intent.putExtra("productType",
                            productVo.getProductType());
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 门票跳转
     */
    private Level3lProductListAdapter.BuyClickListener ticketClickListener = new Level3lProductListAdapter.BuyClickListener() {
        @Override
        public void onBuyClick(View view) {
            // The view's tag is expected to be the row's ProductVO. Only taps on
            // the buy icon (buyIv) open its ticket URL in the web fragment.
            ProductVO product = (ProductVO) view.getTag();
            if (view.getId() == R.id.buyIv) {
                String url = product.getTicketLinkUrl();
                Bundle bundle = new Bundle();
                bundle.putString("data_key_url", url);
                // The ticket URL travels to the web fragment in a Bundle under data_key_url; a
                // product without a ticket URL passes null there.
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class,
                        bundle, true), 500);
            }
        }
    };

    /**
     * 列表刷新回调
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // Both gestures wait 2000 ms on the refresh view's handler before doing any work,
                // so the spinner stays visible for at least that long.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh resets paging to page 1, clears the no-more-data state and the
                        // bottom prompt, and installs a fresh footer before requesting;
                        // stopRefresh is called right after loadProducts returns, not from the
                        // callback.
                        pageIndex = 1;
                        firstPage = false;
                        xRefreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadProducts(true, 1, 10);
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
                        // pageIndex is advanced before the request, so a failed load must step it
                        // back; the failure paths in productCallback do that, for example page 3
                        // failing returns pageIndex to 2 and the next load-more asks for 3 again.
                        pageIndex++;
                        firstPage = false;
                        loadProducts(false, pageIndex, 10);
                        xRefreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * http 回调
     */
    private ProductRankTask productCallback = new ProductRankTask() {
        // firstPage is true only for the initial load and after tapping the empty view, so pull
        // and load-more requests never open the dialog.
        @Override
        public void onStart() {
            // 首次加载时显示提示
            if (firstPage) {
                showLoading(true);
            } else {
                // 上拉逻辑
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(List<ProductVO> data) {
            // Any dialog is hidden first, whatever the outcome, because onStart may have opened
            // one.
            showLoading(false);

            // Only status 1000 with a non-null list counts as success. Otherwise the current list
            // is kept, a load-more's page is stepped back and the content and empty views are
            // updated.
            if (getStatusCode() != successCode || data == null) {
                // 加载失败
                if (!refreshing && !firstPage && pageIndex > 1) {
                    pageIndex--;
                }
                dispatchForeground();
                return;
            }
            // refreshing mirrors the isRefresh argument of the latest loadProducts call, so a
            // refresh replaces the list while a load-more appends to it.
            if (refreshing) {
                productList.clear();
            }
            // 首页就没有数据
            if (firstPage) {
                if (data == null || data.size() <= 0) {
                    xRefreshView.setLoadComplete(true);
                    xRefreshView.setPullRefreshEnable(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                } else {
                    xRefreshView.setLoadComplete(false);
                    xRefreshView.setPullRefreshEnable(true);
                }
            } else {
                // 当没有更多的数据返回时，显示没有更多数据
                if (data == null || data.size() <= 0) {
                    xRefreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                }
            }

            if (data != null && data.size() > 0) {
                productList.addAll(data);
            }
            // The adapter gets the whole accumulated list each time, together with the fixed value
            // 3 and the current type id.
            productAdapter.setData(productList, 3,productTypeId);
            dispatchForeground();
            // Cleared only after a successful response, so after a failed first load the next
            // request still counts as a first page.
            firstPage = false;
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String content) {
            // The same page rollback as a failed status applies here, so pageIndex always names
            // the last page that actually loaded.
            showLoading(false);
            Toast.makeText(getActivity(), getString(R.string.msg_net_request_failed), Toast.LENGTH_SHORT).show();
            if (!refreshing && !firstPage && pageIndex > 1) {
                pageIndex--;
            }
            dispatchForeground();
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied against the container.
        return inflater.inflate(R.layout.layout_hight_score_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    /**
     * Called from onViewCreated, so the bound views exist before they are configured.
     */
    private void postInitialization() {
        Bundle data = getArguments();
        if (data != null) {
            // Without arguments, or without this key, productTypeId stays 0 and requests use type
            // 0.
            productTypeId = data.getInt("PRODUCT_TYPE_ID_DATA_KEY");
        }
        baseTopBarView.setTitle("高分推荐");
        baseTopBarView.setButton1(R.drawable.back, new View.OnClickListener() {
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
        productAdapter = new Level3lProductListAdapter(context);
        recycleView.setHasFixedSize(true);
        // This layout manager reports that it cannot scroll in either direction, so the list never
        // scrolls on its own and the surrounding refresh view handles vertical movement.
        recycleView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Listeners are set before the adapter is attached, so rows bound from the first data
        // already carry them.
        productAdapter.setOnItemClickListener(itemClickListener);
        productAdapter.setOnBuyClickListener(ticketClickListener);
        //绑定
        recycleView.setAdapter(productAdapter);
        // 下拉刷新视图设置
        xRefreshView.setAutoRefresh(false);
        // Load-more is enabled and starts automatically at the bottom; setLoadComplete(false)
        // clears any earlier no-more-data state.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedContent(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setLoadComplete(false);
        //当上拉加载更多没有更多的数据的时候，手指一直往上拉，整个内容部分也会往上移动
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        //动态的使用头部刷新控件视图
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(context));
        //动态添加自定义视图到XRefreshView当中
        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
        //XRefreshView刷新的回调
        xRefreshView.setXRefreshViewListener(refreshListener);
        emptyViewLl.setOnClickListener(emptyClickListener);
        // The first request is a refresh with firstPage still true, so it clears the list, asks
        // for page 1 and shows the loading dialog.
        loadProducts(true, 1, 10);
    }

    /**
     * 加载商品
     *
     * @param isRefresh
     * @param page
     * @param rows
     */
    private void loadProducts(boolean isRefresh, int page, int rows) {
        // Recorded before the request so the callbacks know whether this response replaces or
        // extends productList.
        refreshing = isRefresh;
        try {
            // The single productCallback is reused for every request, so each call overwrites all
            // its parameters before execute.
            productCallback.setProductType(Integer.valueOf(productTypeId));
            productCallback.setLatitude(TripApplication.getInstance().getLatitude());
            productCallback.setLongitude(TripApplication.getInstance().getLongitude());
            // A refresh ignores the page and rows arguments and always asks for page 1 with 10
            // rows, emptying the current list before the response arrives.
            if (isRefresh) {
                rows = 10;
                productList.clear();
                page = 1;
            }
            productCallback.setPage(page);
            productCallback.setRows(rows);
            // Rank type is fixed at 1 for every request from this screen.
            productCallback.setRankType(1);
            productCallback.execute();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 有数据时显示内容，否则显示空视图
     */
    private void dispatchForeground() {
        // Chooses between content and empty view purely by list size, so it must run after the
        // list is updated, as both callbacks do.
        boolean isListEmpty = productList.size() == 0;
        if (isListEmpty) {
            contentRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    private MaterialDialog loadingDialog = null;

    /**
     * 加载提示
     *
     * @param show
     */
    @Override
    public void showLoading(boolean show) {
        // Each call with true builds and shows a new indeterminate dialog that does not close on
        // its own, and only a later call with false dismisses it.
        if (show) {
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.tip_requesting_doing)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorPrimary)).show();
        } else {
            // Hiding waits one second on a separate thread before dismissing the dialog shown
            // at the time of the call. Each showLoading(true) replaces the reference with a new
            // dialog.
            if (loadingDialog != null) {
                // The dialog is copied to a final local so the delayed dismiss closes the one
                // current at the time of the call even if a newer dialog has replaced the field.
                final MaterialDialog dialog = loadingDialog;
                new Thread() {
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
