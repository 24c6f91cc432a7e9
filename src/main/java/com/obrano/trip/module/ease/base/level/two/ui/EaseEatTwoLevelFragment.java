/*
 * Drives a food screen whose tabs each pick a product type id, and the id decides which of three
 * content areas shows: a paged card list with category and order spinners (201, 202, 206), a
 * must-eat list (203), or a web page (204, 205). A tab click goes through switchType, which resets
 * filter and paging state and sets what pull and load-more may do, then applyTypeLayout shows the
 * matching area and starts loadProducts, dispatchForeground or loadWebPage. Product results come
 * back through productDataCallback, which fills the spinners once per type, appends pages to
 * productList and marks the end of the list. The shared flags resetList, clearOnLoad, mustEatMode
 * and loadingShown decide whether the loading dialog appears, whether old items are dropped and
 * which list drives the empty view. A location request starts when the view is created and stops
 * on the first location result or when the view is destroyed.
 */
package com.obrano.trip.module.ease.base.level.two.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseListView;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.BaseWebView;
import com.obrano.trip.base.vo.MustEatVO;
import com.obrano.trip.base.vo.ProductCategoryVO;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductOrderVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.RestaurantVO;
import com.obrano.trip.module.ease.base.level.three.ui.Level3lProductListAdapter;
import com.obrano.trip.module.search.ui.SearchFragment;
import com.obrano.trip.module.web.ui.WebFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.MustEatListTask;
import unnamed.MustEatAdapter;
import unnamed.BaseLocationListener;
import unnamed.MapLocationHelper;
import android.support.annotation.NonNull;
import unnamed.ProductListTask2;
import unnamed.SimpleFragment;
import unnamed.TravelWebFragment;

/**
 * 吃的二级页面
 */
public class EaseEatTwoLevelFragment extends SimpleFragment {
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    /**
     * Each tab is a clickable LinearLayout paired with a marker View; applyTypeLayout makes the
     * chosen tab's marker visible and hides the others.
     */
    @BindView(R.id.eatery_ll)
    LinearLayout eateryLl;
    @BindView(R.id.eatery_v)
    View eateryV;
    @BindView(R.id.seafood_ll)
    LinearLayout SeafoodLl;
    @BindView(R.id.seafood_v)
    View seafoodV;
    @BindView(R.id.eat_group_ll)
    LinearLayout eatGroupLl;
    @BindView(R.id.eat_group_v)
    View eatGroupV;
    @BindView(R.id.eat_must_ll)
    LinearLayout eatMustLl;
    @BindView(R.id.eat_must_v)
    View eatMustV;
    @BindView(R.id.eat_limit_ll)
    LinearLayout eatLimitLl;
    @BindView(R.id.eat_limit_v)
    View eatLimitV;
    /**
     * Hidden by updateEmptyView when the current list has nothing, with emptyViewLl shown in its
     * place.
     */
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    /**
     * Tapping it retries the load for the current mode, through clickListener.
     */
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    /**
     * Filter bar that holds both spinners; the scroll listener moves it between spinnerTwoLl and
     * spinnerOneLl.
     */
    @BindView(R.id.spinner_ll)
    LinearLayout spinnerLl;
    /**
     * Its bottom edge is the scroll offset at which the filter bar changes parent.
     */
    @BindView(R.id.tab_ll)
    LinearLayout tabLl;
    /**
     * Container that takes the filter bar once the content has scrolled past the tab bar.
     */
    @BindView(R.id.spinner_one_ll)
    LinearLayout spinnerOneLl;
    @BindView(R.id.x_scroll_view)
    XScrollView xScrollView;
    /**
     * Resting place of the filter bar above the list while the tab bar is still in view.
     */
    @BindView(R.id.spinner_two_ll)
    LinearLayout spinnerTwoLl;
    /**
     * Item 0 is always the default entry and item i (i >= 1) maps to categoryList.get(i - 1).
     */
    @BindView(R.id.category_ns)
    MaterialSpinner categoryNs;
    /**
     * Item 0 is always the default entry and item i (i >= 1) maps to orderList.get(i - 1).
     */
    @BindView(R.id.order_ns)
    MaterialSpinner orderNs;
    /**
     * Its layout manager refuses to scroll, so the cards are scrolled by the outer xScrollView.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_view)
    XRefreshView xRefreshView;
    @BindView(R.id.must_eat_lv)
    BaseListView mustEatLv;
    /**
     * The three content areas below; applyTypeLayout shows exactly one of them for each type it
     * handles.
     */
    @BindView(R.id.list_content_ll)
    LinearLayout listContentLl;
    @BindView(R.id.web_view_content_rl)
    RelativeLayout webViewContentRl;
    @BindView(R.id.base_web_view)
    BaseWebView baseWebView;
    /**
     * Shown when a non-fresh load returns no products, as the end-of-list prompt.
     */
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;

    /**
     * Read from the fragment arguments and replaced on each tab switch; it is sent with every
     * product request and picks the layout branch.
     */
    private int productTypeId; //类型ID
    /**
     * Zero means no category filter (spinner index 0); otherwise the category value of the chosen
     * categoryList entry.
     */
    private int categoryId = 0;
    /**
     * Zero means the default order; otherwise the order value of the chosen orderList entry, also
     * handed to the adapter.
     */
    private int orderBy = 0;
    /**
     * Recomputed on every scroll event, because the tab bar's position is only known after layout.
     */
    private int tabBottom;

    /**
     * All pages loaded so far for the current type and filters; the adapter is handed this whole
     * list after every successful load.
     */
    private List<ProductVO> productList = new ArrayList<>();
    private Level3lProductListAdapter productAdapter;
    /**
     * Server-sent options, kept in the same order as the spinner items but offset by one for the
     * default entry.
     */
    private List<ProductCategoryVO> categoryList = new ArrayList<>();
    private List<ProductOrderVO> orderList = new ArrayList<>();
    /**
     * Page counter for load-more; reset to 1 by a filter change, a refresh and a tab switch.
     */
    private int pageNo = 1;
    /**
     * True for a fresh load after a tab switch or an empty-view retry: it makes onStart show the
     * dialog and makes an empty result disable pull refresh instead of showing the bottom prompt.
     */
    private boolean resetList = true;

    /**
     * Copy of the clear argument of the latest loadProducts call, read by onSuccess to decide
     * whether existing items are dropped.
     */
    private boolean clearOnLoad = false;

    /**
     * Stays null until the first must-eat result arrives; null counts as empty.
     */
    private List<MustEatVO> mustEatList;
    private MustEatAdapter mustEatAdapter;
    /**
     * Decides what an empty-view tap reloads and which list updateEmptyView checks.
     */
    private boolean mustEatMode = false;

    /**
     * URL of the current web tab; only navigation to this exact URL stays inside baseWebView.
     */
    private String webUrl;

    // 定位监听器：收到定位结果后停止定位
    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onLocationUpdated(AMapLocation location) {
            try {
                MapLocationHelper mapLocationHelper = MapLocationHelper.getInstance();
                // The listener unregisters itself before stopping, so one location result is all
                // it handles.
                mapLocationHelper.removeLocationListener(this);
                mapLocationHelper.stopLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 产品项点击监听器
    private Level3lProductListAdapter.ItemClickListener productClickListener = new Level3lProductListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ProductVO product, int position) {
            try {
                // The product's title and link are passed on in a Bundle so the web fragment opens
                // that product's page.
                String title = product.getTitle();
                String linkUrl = product.getLinkUrl();
                Bundle data = new Bundle();
                data.putString("data_key_title", title);
                data.putString("data_key_url", linkUrl);

                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                        TravelWebFragment.class, data, true), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    // 产品项详情购买按钮点击监听器
    private Level3lProductListAdapter.BuyClickListener ticketClickListener = new Level3lProductListAdapter.BuyClickListener() {
        @Override
        public void onBuyClick(View rootView) {
            // Precondition: the clicked view's tag must hold a ProductVO, since the cast runs
            // before the id check; clicks on views other than buyIv do nothing.
            ProductVO productVO = (ProductVO) rootView.getTag();
            int id = rootView.getId();
            if (id == R.id.buyIv) {
                String ticketUrl = productVO.getTicketLinkUrl();
                Bundle data = new Bundle();
                data.putString("data_key_url", ticketUrl);

                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                        TravelWebFragment.class, data, true), 500);
            }
        }
    };

    // 产品分类的Spinner的选项选择监听器
    private MaterialSpinner.OnItemSelectedListener categorySelectedListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner spinner, int i, long id, String item) {
            productList.clear();
            categoryId = 0;
            // Not a fresh load, so onStart closes rather than opens the dialog, and an empty
            // result shows the bottom prompt.
            resetList = false;
            if (i != 0) {
                ProductCategoryVO categoryVO = categoryList.get(i - 1);
                categoryId = categoryVO.getCategory();
            }
            pageNo = 1;
            // Reopens load-more and replaces the footer, since an earlier page may have marked the
            // list complete.
            xRefreshView.setLoadComplete(false);
            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
            loadProducts(true, 1, 10);
        }
    };

    // 产品排序的Spinner的选项选择监听器
    private MaterialSpinner.OnItemSelectedListener orderSelectedListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner spinner, int i, long id, String item) {
            productList.clear();
            orderBy = 0;
            resetList = false;
            if (i != 0) {
                ProductOrderVO orderVO = orderList.get(i - 1);
                orderBy = orderVO.getOrderBy();
            }
            pageNo = 1;
            xRefreshView.setLoadComplete(false);
            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
            loadProducts(true, 1, 10);
        }
    };

    // 卡片的刷新及加载更多的监听器
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        // 刷新事件
        @Override
        public void onRefresh() {
            try {
                // The request starts after a 2000 ms delay, and stopRefresh runs as soon as the
                // request is issued rather than when its response arrives.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The web tabs reload their page; every other type reloads page 1 with the
                        // current filters and clears the list.
                        if (204 == productTypeId || 205 == productTypeId) {
                            baseWebView.reload();
                        } else {
                            pageNo = 1;
                            resetList = false;
                            xRefreshView.setLoadComplete(false);
                            bottomPromptLl.setVisibility(View.GONE);
                            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                            loadProducts(true, pageNo, 10);
                        }
                        xRefreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 加载更多事件
        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                // After a 2000 ms delay the next page is requested with clear set to false, so its
                // items are appended, e.g. pageNo 1 becomes 2.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = ++pageNo;
                        resetList = false;
                        loadProducts(false, pageNo, 10);
                        xRefreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 按钮事件
                case R.id.top_bar_left_button1:
                    dispatchBackground();
                    break;
                case R.id.top_bar_right_button4:
                    openSearch();
                    break;
                // 顶部Tab事件
                case R.id.eatery_ll:
                    switchType(202);
                    break;
                case R.id.eat_must_ll:
                    // switchType also derives mustEatMode from the type id, so it stays true after
                    // this tab.
                    mustEatMode = true;
                    switchType(203);
                    break;
                case R.id.eat_group_ll:
                    switchType(201);
                    break;
                case R.id.eat_limit_ll:
                    switchType(204);
                    break;
                case R.id.seafood_ll:
                    switchType(206);
                    break;
                // 无内容视图事件
                case R.id.empty_view_ll:
                    // In must-eat mode the must-eat request is repeated; otherwise page 1 is
                    // reloaded as a fresh load so the dialog shows. The list is not cleared, but
                    // the empty view only appears when productList is already empty.
                    if (mustEatMode) {
                        dispatchForeground();
                    } else {
                        resetList = true;
                        loadProducts(false, 1, 10);
                    }
                    break;
            }
        }
    };

    // 点击美食必搜列表项监听器
    private MustEatAdapter.MustEatClickListener mustEatItemListener = new MustEatAdapter.MustEatClickListener() {
        @Override
        public void onMustEatClick(MustEatVO vo) {
            // A null item is ignored; otherwise its link opens in WebFragment titled with the
            // item's title.
            if (null == vo) {
                return;
            }
            try {
                Bundle data = new Bundle();
                data.putString("data_key_title", vo.getTitle());
                data.putString("data_key_url", vo.getLinkUrl());
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                        WebFragment.class, data, true), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 点击必吃榜单中的美食卡片监听器
    private MustEatAdapter.RestaurantClickListener restaurantItemListener = new MustEatAdapter.RestaurantClickListener() {
        @Override
        public void onRestaurantClick(RestaurantVO vo) {
            // A null restaurant is ignored; otherwise its link opens in WebFragment titled with
            // the shop name.
            if (null == vo) {
                return;
            }
            try {
                Bundle data = new Bundle();
                data.putString("data_key_title", vo.getShopName());
                data.putString("data_key_url", vo.getLinkUrl());

                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                        WebFragment.class, data, true), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Filled from the last valid location in loadProducts and used only to build the 205 web URL;
     * both stay 0 until a valid location is read.
     */
    double longitude = 0;
    double latitude = 0;

    // 加载中对话框
    private MaterialDialog loadingDialog = null;
    /**
     * Guards against opening a second dialog while one is already on screen.
     */
    private boolean loadingShown = false;

    /**
     * Cleared by switchType, so the first successful load of each type rebuilds the spinner items;
     * loads after a filter change or refresh leave the items and the selection alone.
     */
    private boolean categoriesLoaded = false;

    /**
     * One task object serves every product request; loadProducts sets its parameters and calls
     * execute.
     */
    private ProductListTask2 productDataCallback = new ProductListTask2() {
        @Override
        public void onStart() {
            // A fresh load opens the dialog; any other load calls showLoading(false), which closes
            // a dialog left open.
            if (resetList) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(ProductHolderVO data) {
            showLoading(false);
            // getStatusCode and successCode come from the task; on a non-success code or null data
            // only the empty view is updated and the list is left as it was.
            if (getStatusCode() == successCode && null != data) {
                List<String> categories = new ArrayList<>();
                // These default entries sit at index 0, matching the i == 0 branch in both spinner
                // listeners.
                categories.add("全部");

                List<String> displayOrders = new ArrayList<>();
                displayOrders.add("智能排序");

                if (!categoriesLoaded) {
                    // These locals shadow the fields, hence the EaseEatTwoLevelFragment.this
                    // qualifiers below.
                    List<ProductCategoryVO> categoryList = data.getCategoryList();
                    List<ProductOrderVO> orderList = data.getOrderList();
                    // A null or empty category list leaves the spinner holding only the default
                    // entry.
                    if (null != categoryList && categoryList.size() > 0) {
                        EaseEatTwoLevelFragment.this.categoryList.clear();
                        EaseEatTwoLevelFragment.this.categoryList.addAll(categoryList);
                        for (ProductCategoryVO categoryVO : categoryList) {
                            categories.add(categoryVO.getName());
                        }
                    }

                    categoryNs.setItems(categories);

                    if (null != orderList && orderList.size() > 0) {
                        EaseEatTwoLevelFragment.this.orderList.clear();
                        EaseEatTwoLevelFragment.this.orderList.addAll(orderList);
                        for (ProductOrderVO orderVO : orderList) {
                            displayOrders.add(orderVO.getName());
                        }
                    }
                    orderNs.setItems(displayOrders);

                    categoriesLoaded = true;
                }

                // Cleared again right before appending, so a first-page load replaces the items
                // instead of following them.
                if (clearOnLoad) {
                    productList.clear();
                }
                List<ProductVO> products = data.getProductList();
                // Fresh load with no products: the list is marked complete and pull refresh
                // disabled, and only switchType turns pull refresh back on. Any other load with no
                // products, e.g. page 3 returning 0 items, marks the list complete and shows the
                // bottom prompt.
                if (resetList) {
                    if (null == products || products.size() <= 0) {
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.setPullRefreshEnable(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    }
                } else {
                    if (null == products || products.size() <= 0) {
                        xRefreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }
                }
                if (null != products && products.size() > 0) {
                    productList.addAll(products);
                }
                // The adapter is given the whole accumulated list together with the current order
                // and type.
                productAdapter.setData(productList, orderBy, productTypeId);
                updateEmptyView();
                // Loads after this one count as non-fresh until switchType or an empty-view tap
                // sets the flag again.
                resetList = false;
            } else {
                updateEmptyView();
            }
        }

        @Override
        public void onRequestError(Throwable thr, int code, String msg) {
            // The dialog is closed and the empty view reflects whatever the list already holds.
            showLoading(false);
            Toast.makeText(getActivity(), getString(R.string.request_failed_retry),
                    Toast.LENGTH_SHORT).show();
            updateEmptyView();
        }
    };

    private MustEatListTask mustEatDataCallback = new MustEatListTask() {
        @Override
        public void onStart() {
            // Only a fresh load opens the dialog; success and error always call
            // showLoading(false).
            if (resetList) {
                showLoading(true);
            }
        }

        @Override
        public void onSuccess(List<MustEatVO> data) {
            showLoading(false);
            // The whole list is replaced; a null result makes updateEmptyView show the empty view.
            mustEatList = data;
            mustEatAdapter.setItems(mustEatList);
            updateEmptyView();
        }

        @Override
        public void onRequestError(Throwable thr, int code, String msg) {
            showLoading(false);
            updateEmptyView();
            Toast.makeText(getActivity(), R.string.load_failed_retry,
                    Toast.LENGTH_SHORT).show();
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the tab's own URL loads in this WebView; any other link opens in
            // TravelWebFragment, and returning true stops the WebView from loading it itself.
            if (url.equals(webUrl)) {
                view.loadUrl(url);
            } else {
                Bundle data = new Bundle();
                data.putString("data_key_url", url);

                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                        TravelWebFragment.class, data, true), 500);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Opens the dialog only for the first page load after a tab switch.
            if (resetList) {
                showLoading(true);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Clearing the flag keeps later reloads, such as pull refresh, from opening the
                // dialog.
                resetList = false;
                showLoading(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params come from the layout file alone.
        return inflater.inflate(R.layout.ease_fragment_eat_two_level, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MapLocationHelper locationHelper = MapLocationHelper.getInstance();
        locationHelper.startLocation(120000, locationListener);
        postInitialization();
    }

    @Override
    public void onDestroyView() {
        // Unregisters and stops here as well, for the case where no location result arrived before
        // the view went away.
        try {
            MapLocationHelper mapLocationHelper = MapLocationHelper.getInstance();
            mapLocationHelper.removeLocationListener(locationListener);
            mapLocationHelper.stopLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private void postInitialization() {
        // Precondition: the fragment must have arguments; a missing key gives 0, which matches no
        // branch of applyTypeLayout.
        productTypeId = getArguments().getInt("PRODUCT_TYPE_ID_DATA_KEY");

        // 初始化顶部ToolsBar
        baseTopBarView.setTitle(R.string.ease_eat_eatery);
        baseTopBarView.setButton1(R.drawable.top_back, clickListener);
        baseTopBarView.setButton4(R.drawable.top_search, clickListener);

        // 顶部tab列表
        eateryV.setVisibility(View.VISIBLE);

        // 数据列表部分: 1.吃喝玩乐 2.美食必搜 3. 美食推荐链接
        listContentLl.setVisibility(View.VISIBLE);
        mustEatLv.setVisibility(View.GONE);
        webViewContentRl.setVisibility(View.GONE);

        // 加载失败
        emptyViewLl.setVisibility(View.GONE);
        bottomPromptLl.setVisibility(View.GONE);

        // 卡片列表 RecycleView
        productAdapter = new Level3lProductListAdapter(getActivity(), null,
                orderBy, productTypeId);
        recycleView.setHasFixedSize(true);
        // Refusing to scroll makes the RecyclerView lay out all cards inside xScrollView, so there
        // is a single scrolling surface.
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        productAdapter.setOnItemClickListener(productClickListener);
        productAdapter.setOnBuyClickListener(ticketClickListener);
        recycleView.setAdapter(productAdapter);

        categoryNs.setOnItemSelectedListener(categorySelectedListener);
        orderNs.setOnItemSelectedListener(orderSelectedListener);

        // 滚动超过Tab底部时把筛选栏移到顶部容器，否则放回列表上方
        xScrollView.setOnScrollListener(new XScrollView.OnScrollListener() {

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Example: with the tab bar's bottom at 300, a scroll to 310 moves the filter bar
                // into spinnerOneLl and a scroll back to 290 returns it. The parent checks make
                // repeat events no-ops, since Android refuses to add a view that already has a
                // parent.
                tabBottom = tabLl.getBottom();
                if (t > tabBottom) {
                    if (spinnerLl.getParent() == spinnerOneLl) {
                        return;
                    }
                    spinnerTwoLl.removeView(spinnerLl);
                    spinnerOneLl.addView(spinnerLl);
                } else {
                    if (spinnerLl.getParent() == spinnerTwoLl) {
                        return;
                    }
                    spinnerOneLl.removeView(spinnerLl);
                    spinnerTwoLl.addView(spinnerLl);
                }
            }

            @Override
            public void onScrollStateChanged(ScrollView view, int scrollState, boolean isFling) {

            }
        });

        // 卡片列表的刷新及加载更多部分
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedContent(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setLoadComplete(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
        xRefreshView.setXRefreshViewListener(refreshListener);

        // 美食必搜的内容
        mustEatAdapter = new MustEatAdapter(getActivity(), mustEatList);
        mustEatAdapter.setMustEatClickListener(mustEatItemListener);
        mustEatAdapter.setRestaurantClickListener(restaurantItemListener);
        mustEatLv.setAdapter(mustEatAdapter);

        eateryLl.setOnClickListener(clickListener);
        SeafoodLl.setOnClickListener(clickListener);
        eatGroupLl.setOnClickListener(clickListener);
        eatMustLl.setOnClickListener(clickListener);
        eatLimitLl.setOnClickListener(clickListener);
        emptyViewLl.setOnClickListener(clickListener);

        // 载入列表内容
        loadProducts(true, 1, 10);
    }

    private void loadProducts(boolean clear, int page, int rows) {
        // Stored for onSuccess, which clears productList again before appending when this is true.
        clearOnLoad = clear;
        try {
            MapLocationHelper locationHelper = MapLocationHelper.getInstance();
            // The fields are refreshed only from a valid location; they feed the 205 web URL,
            // while the request's own coordinates come from TripApplication.
            if (locationHelper.isLocationValid()) {
                longitude = locationHelper.getLastLocation().getLongitude();
                latitude = locationHelper.getLastLocation().getLatitude();
            }
            productDataCallback.setType(productTypeId);
            productDataCallback.setCategory(categoryId);
            productDataCallback.setOrderBy(orderBy);
            productDataCallback.setLongitude(TripApplication.getInstance().getLatitude());
            productDataCallback.setLatitude(TripApplication.getInstance().getLongitude());
            productDataCallback.setNeedsTerms(true);
            // clear forces page 1 and 10 rows whatever the arguments, and empties productList at
            // once so the next success starts a new list.
            if (clear) {
                rows = 10;
                page = 1;
                productList.clear();
            }
            productDataCallback.setPage(page);
            productDataCallback.setRows(rows);
            productDataCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchForeground() {
        try {
            // the must-eat list's path, as the category screens name it
            mustEatDataCallback.setApiPath("api/fooddish/list");
            // The same task object is reused for every must-eat request.
            mustEatDataCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchBackground() {
        // Does nothing when no navigator is attached.
        if (null != fragmentNavigator) {
            fragmentNavigator.goBack();
        }
    }

    // 转跳到搜索/搜索结果页面
    private void openSearch() {
        // The current type goes under the same key postInitialization reads.
        Bundle bundle = new Bundle();
        bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
        fragmentNavigator.startFragment(IntentHelper.getInstance()
                .buildIntent(SearchFragment.class, bundle, true), 500);
    }

    // 切换页面类型
    private void switchType(int typeId) {
        // Every filter and paging value returns to its default so the new type starts from page 1
        // with no category and default order.
        productTypeId = typeId;
        resetList = true;
        // Any tab other than 203 turns must-eat mode off, so an empty-view tap reloads products.
        mustEatMode = 203 == typeId;
        // Makes the next successful product load rebuild the spinner items for the new type.
        categoriesLoaded = false;
        categoryNs.setSelectedIndex(0);
        orderNs.setSelectedIndex(0);
        categoryId = 0;
        orderBy = 0;
        pageNo = 1;

        // Must-eat allows neither pull nor load-more; the web tabs only allow pull refresh, which
        // reloads the page; product tabs get both and reopen load-more.
        if (203 == typeId) {
            xRefreshView.setPullLoadEnable(false);
            xRefreshView.setAutoLoadMore(false);
            xRefreshView.setPullRefreshEnable(false);
        } else if (204 == typeId || 205 == typeId) {
            xRefreshView.setPullLoadEnable(false);
            xRefreshView.setAutoLoadMore(false);
            xRefreshView.setPullRefreshEnable(true);
        } else {
            xRefreshView.setPullRefreshEnable(true);
            xRefreshView.setPullLoadEnable(true);
            xRefreshView.setAutoLoadMore(true);
            xRefreshView.setLoadComplete(false);
            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
        }
        applyTypeLayout(typeId);
    }

    /**
     * 切换子页面类型时，界面显示随之变动
     */
    private void applyTypeLayout(int typeId) {
        switch (typeId) {
            case 202:
                baseTopBarView.setTitle(R.string.ease_eat_eatery);
                baseTopBarView.setButton4(R.drawable.top_search, clickListener);

                listContentLl.setVisibility(View.VISIBLE);
                mustEatLv.setVisibility(View.GONE);
                webViewContentRl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);

                eateryV.setVisibility(View.VISIBLE);
                eatGroupV.setVisibility(View.GONE);
                eatMustV.setVisibility(View.GONE);
                eatLimitV.setVisibility(View.GONE);
                seafoodV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);
                loadProducts(true, 1, 10);
                break;

            case 201:
                baseTopBarView.setTitle(R.string.ease_eat_group);
                baseTopBarView.setButton4(R.drawable.top_search, clickListener);

                listContentLl.setVisibility(View.VISIBLE);
                mustEatLv.setVisibility(View.GONE);
                webViewContentRl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);

                eateryV.setVisibility(View.GONE);
                eatGroupV.setVisibility(View.VISIBLE);
                eatMustV.setVisibility(View.GONE);
                eatLimitV.setVisibility(View.GONE);
                seafoodV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);
                loadProducts(true, 1, 10);
                break;

            case 203:
                baseTopBarView.setTitle(R.string.ease_eat_must);
                baseTopBarView.setButton4(R.drawable.top_search, clickListener);

                listContentLl.setVisibility(View.GONE);
                mustEatLv.setVisibility(View.VISIBLE);
                webViewContentRl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);

                eateryV.setVisibility(View.GONE);
                eatGroupV.setVisibility(View.GONE);
                eatMustV.setVisibility(View.VISIBLE);
                eatLimitV.setVisibility(View.GONE);
                seafoodV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.GONE);
                dispatchForeground();
                break;

            case 204:
                baseTopBarView.setTitle(R.string.ease_eat_limit);
                // With a null listener the search button has no click action on this tab.
                baseTopBarView.setButton4(R.drawable.top_search, null);

                listContentLl.setVisibility(View.GONE);
                mustEatLv.setVisibility(View.GONE);
                webViewContentRl.setVisibility(View.VISIBLE);
                emptyViewLl.setVisibility(View.GONE);

                eateryV.setVisibility(View.GONE);
                eatGroupV.setVisibility(View.GONE);
                eatMustV.setVisibility(View.GONE);
                eatLimitV.setVisibility(View.VISIBLE);
                seafoodV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.GONE);
                loadWebPage(204);
                break;

            case 205:
                baseTopBarView.setTitle(R.string.ease_eat_order);
                baseTopBarView.setButton4(R.drawable.top_search, null);

                listContentLl.setVisibility(View.GONE);
                mustEatLv.setVisibility(View.GONE);
                webViewContentRl.setVisibility(View.VISIBLE);
                emptyViewLl.setVisibility(View.GONE);

                eateryV.setVisibility(View.GONE);
                eatGroupV.setVisibility(View.GONE);
                eatMustV.setVisibility(View.GONE);
                eatLimitV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.GONE);
                loadWebPage(205);
                break;

            case 206:
                baseTopBarView.setTitle(R.string.ease_eat_seafood);
                baseTopBarView.setButton4(R.drawable.top_search, clickListener);

                listContentLl.setVisibility(View.VISIBLE);
                mustEatLv.setVisibility(View.GONE);
                webViewContentRl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);

                eateryV.setVisibility(View.GONE);
                eatGroupV.setVisibility(View.GONE);
                eatMustV.setVisibility(View.GONE);
                eatLimitV.setVisibility(View.GONE);
                seafoodV.setVisibility(View.VISIBLE);
                spinnerLl.setVisibility(View.VISIBLE);
                loadProducts(true, 1, 10);
                break;
        }
    }

    private void loadWebPage(int type) {
        // For 205 the current coordinates are appended, e.g. "0.0" for both before any valid
        // location; an unknown type leaves webUrl as it was.
        switch (type) {

            case 204:
                webUrl = "http://data.tripguide.example/wechat/a_chi3_2.html";
                break;
            case 205:
                webUrl = "http://app.tripguide.example:9090/app/api/product/getFoodOrder?longitude="
                        + longitude + "&latitude=" + latitude;
                break;
            default:
                break;
        }
        // The client is set before each load so shouldOverrideUrlLoading compares links against
        // the new webUrl.
        baseWebView.setWebViewClient(webViewClient);
        baseWebView.loadUrl(webUrl);
    }

    private void updateEmptyView() {
        // Emptiness is judged by the must-eat list in must-eat mode, otherwise by productList.
        boolean isEmpty = mustEatMode ? (null == mustEatList || mustEatList.isEmpty())
                : productList.size() == 0;
        // Switches between contentRl and emptyViewLl; called after every success and error of both
        // tasks.
        if (isEmpty) {
            contentRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            // A new dialog is built only when none is marked as shown; autoDismiss(false) keeps it
            // up until dismissed here.
            if (!loadingShown) {
                loadingDialog = new MaterialDialog.Builder(context)
                        .content(R.string.loading_data)
                        .contentGravity(GravityEnum.CENTER)
                        .autoDismiss(false)
                        .progress(true, 0)
                        .progressIndeterminateStyle(false)
                        .widgetColor(getResources().getColor(R.color.dialog_progress_color))
                        .show();
                loadingShown = true;
            }
        } else {
            // Nothing to close when no dialog is marked as shown or none was ever built.
            if (!loadingShown) {
                return;
            }
            if (null == loadingDialog) {
                return;
            }

            // Dismissal of this dialog waits 1000 ms. loadingShown is cleared at once, so a show
            // request during that second brings up a new dialog.
            final MaterialDialog dialog = loadingDialog;
            loadingShown = false;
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
