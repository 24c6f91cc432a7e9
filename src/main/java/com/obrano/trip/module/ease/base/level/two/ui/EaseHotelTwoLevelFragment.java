/*
 * Shows a tabbed product screen in which four tabs pick a numeric product type; types 302, 303 and
 * 305 show a paged product list with category and sort spinners, and types 306 and 307 show a web
 * page instead. Tab clicks go through loadProductType and updateTopBar, which either call
 * loadProducts or loadWebPage. loadProducts fills the shared productCallback task and runs it, and
 * its onSuccess merges results into products and hands them to the adapter. The fields page,
 * reloading, resetList, filtersLoaded, categoryId and orderBy are shared by the spinners, the
 * pull-to-refresh listener and the task callback. The reloading flag decides whether a blocking
 * progress dialog is shown.
 */
package com.obrano.trip.module.ease.base.level.two.ui;

import android.content.Context;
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
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.BaseWebView;
import com.obrano.trip.base.vo.ProductCategoryVO;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductOrderVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.ease.base.level.three.ui.Level3lProductListAdapter;
import com.obrano.trip.module.search.ui.SearchFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.BaseLocationListener;
import unnamed.MapLocationHelper;
import unnamed.ProductListTask2;
import unnamed.TravelWebFragment;

public class EaseHotelTwoLevelFragment extends BaseFragment {

    /**
     * Bundle key for the product type; postInitialization reads it, and dispatchBackground passes
     * it on to SearchFragment.
     */
    private static final String PRODUCT_TYPE_ID_DATA_KEY = "PRODUCT_TYPE_ID_DATA_KEY";

    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.hotel_ll)
    LinearLayout hotelLl;
    @BindView(R.id.moment_ll)
    LinearLayout momentLl;
    @BindView(R.id.apartment_ll)
    LinearLayout apartmentLl;
    @BindView(R.id.health_ll)
    LinearLayout healthLl;
    @BindView(R.id.base_web_view)
    BaseWebView baseWebView;
    @BindView(R.id.hotel_v)
    View hotelV;
    @BindView(R.id.apartment_v)
    View apartmentV;
    @BindView(R.id.health_v)
    View healthV;
    @BindView(R.id.moment_v)
    View momentV;
    @BindView(R.id.spinner_ll)
    LinearLayout spinnerLl;
    @BindView(R.id.tab_ll)
    LinearLayout tabLl;
    @BindView(R.id.spinner_one_ll)
    LinearLayout spinnerOneLl;
    @BindView(R.id.spinner_two_ll)
    LinearLayout spinnerTwoLl;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    @BindView(R.id.category_ns)
    MaterialSpinner categoryNs;
    @BindView(R.id.order_ns)
    MaterialSpinner orderNs;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_view)
    XRefreshView xRefreshView;
    @BindView(R.id.x_scroll_view)
    XScrollView xScrollView;
    @BindView(R.id.web_view_content_rl)
    RelativeLayout webViewContentRl;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    @BindView(R.id.list_content_ll)
    LinearLayout listContentLl;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;

    /**
     * Current product type; 306 and 307 mean web-page mode, and other values mean list mode.
     */
    private int productType;
    /**
     * Category filter sent with each request; 0 means no filter, which is what spinner position 0
     * ("全部") selects.
     */
    private int categoryId = 0;
    /**
     * Sort key sent with each request and passed to the adapter; 0 is used for spinner position 0
     * ("智能排序").
     */
    private int orderBy = 0;
    private Level3lProductListAdapter productAdapter;
    private List<ProductVO> products = new ArrayList<ProductVO>();
    private List<ProductCategoryVO> categories = new ArrayList<ProductCategoryVO>();
    private List<ProductOrderVO> orders = new ArrayList<ProductOrderVO>();
    /**
     * One-based page for load-more; onLoadMore increments it, and every refresh path resets it to
     * 1.
     */
    private int page = 1;
    /**
     * True when the next load should show the blocking progress dialog and treat an empty result
     * as "nothing at all" rather than "no more pages"; cleared after a successful list load or a
     * finished page load.
     */
    private boolean reloading = true;
    /**
     * Copied from loadProducts' isRefreshUi so onSuccess knows whether to drop the old items
     * before appending the new page.
     */
    private boolean resetList = false;
    private int tabBottom;
    private String webUrl;
    /**
     * Context captured in onAttach; it is used to build the refresh header and footer views, so it
     * must be set before postInitialization runs.
     */
    private Context context3;

    /**
     * Takes one location update and then unregisters itself and stops location, so location runs
     * only until the first fix after onViewCreated.
     */
    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onLocationUpdated(AMapLocation location) {
            try {
                MapLocationHelper helper = MapLocationHelper.getInstance();
                helper.removeLocationListener(this);
                helper.stopLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared click handler for the top-bar buttons, the empty view and the four tabs, dispatched
     * on view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_bar_left_button1: // 返回
                    dispatchForeground();
                    break;
                case R.id.top_bar_right_button4: // 搜索
                    dispatchBackground();
                    break;
                // Tapping the empty view retries page 1 with the dialog shown; with isRefreshUi
                // false, loadProducts does not clear products, but onSuccess still appends to
                // them.
                case R.id.empty_view_ll: // 重新加载
                    reloading = true;
                    loadProducts(false, 1, 10);
                    break;
                // 下面几项是切换最外层Tab
                case R.id.hotel_ll:
                    loadProductType(302);
                    break;
                case R.id.apartment_ll:
                    loadProductType(303);
                    break;
                case R.id.health_ll:
                    loadProductType(305);
                    break;
                case R.id.moment_ll:
                    loadProductType(307);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the tapped product's link in TravelWebFragment, passing its title and URL under the
     * keys that fragment reads; exceptions, such as a null product, are only logged.
     */
    private Level3lProductListAdapter.ItemClickListener itemClickListener = new Level3lProductListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ProductVO object, int position) {
            try {
                String title = object.getTitle();
                String linkUrl = object.getLinkUrl();
                Bundle bundle = new Bundle();
                bundle.putString("data_key_title", title);
                bundle.putString("data_key_url", linkUrl);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, bundle, true), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles the buy button; the adapter is expected to put the row's ProductVO in the view tag,
     * and only clicks on buyIv open the ticket link.
     */
    private Level3lProductListAdapter.BuyClickListener ticketClickListener = new Level3lProductListAdapter.BuyClickListener() {
        @Override
        public void onBuyClick(View view) {
            ProductVO object = (ProductVO) view.getTag();
            switch (view.getId()) {
                case R.id.buyIv: // 门票界面
                    String ticketLinkUrl = object.getTicketLinkUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_url", ticketLinkUrl);
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, bundle, true), 500L);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Category spinner handler: it resets paging and the load-more footer, then reloads page 1
     * without the dialog.
     */
    private MaterialSpinner.OnItemSelectedListener categorySelectedListener = new MaterialSpinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
            onCategorySelected(view, position, id, (String) item);
        }

        public void onCategorySelected(final MaterialSpinner view, final int position, final long id, final String item) {
            products.clear();
            categoryId = 0;
            reloading = false;
            // Position 0 is the "全部" entry that onSuccess puts ahead of the server categories, so
            // real entries sit one index lower; for example, position 2 reads categories.get(1).
            if (position != 0) {
                ProductCategoryVO prd = categories.get(position - 1);
                categoryId = prd.getCategory();
            }

            page = 1;
            // Re-arms load-more, since an earlier empty page may have marked loading as complete,
            // and hides the end-of-list prompt.
            xRefreshView.setLoadComplete(false);
            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context3));
            loadProducts(true, 1, 10);
        }
    };

    /**
     * Sort spinner handler, with the same flow as the category one but setting orderBy.
     */
    private MaterialSpinner.OnItemSelectedListener orderSelectedListener = new MaterialSpinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
            onOrderSelected(view, position, id, (String) item);
        }

        public void onOrderSelected(final MaterialSpinner view, final int position, final long id, final String item) {
            products.clear();
            orderBy = 0;
            reloading = false;
            // As with categories, position 0 is the "智能排序" entry, so position n maps to
            // orders.get(n - 1).
            if (position != 0) {
                ProductOrderVO prd = orders.get(position - 1);
                orderBy = prd.getOrderBy();
            }
            page = 1;
            xRefreshView.setLoadComplete(false);
            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context3));
            loadProducts(true, 1, 10);
        }
    };

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        // Pull-to-refresh: after a fixed 2000 ms delay it reloads the WebView in web mode, or
        // resets to page 1 and reloads the list; either way the header is stopped right after the
        // reload is started, not when data arrives.
        @Override
        public void onRefresh() {
            try {
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (306 == productType || 307 == productType) {
                            baseWebView.reload();
                        } else {
                            page = 1;
                            reloading = false;
                            xRefreshView.setLoadComplete(false);
                            bottomPromptLl.setVisibility(View.GONE);
                            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context3));
                            loadProducts(true, 1, 10);
                        }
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
                        ++page;
                        reloading = false;
                        loadProducts(false, page, 10);
                        xRefreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Used only in web mode; it ties the progress dialog to page loading.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The dialog appears only for loads started with reloading set, so pull-to-refresh
            // reloads, which follow a finished page load, show no dialog.
            if (reloading) {
                showLoading(true);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                reloading = false;
                showLoading(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returning false lets the WebView load every link itself instead of handing it to another
        // app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    };

    /**
     * Filled from the last valid location in loadProducts.
     */
    double longitude = 0.00;
    double latitude = 0.00;

    /**
     * When true, onSuccess leaves the spinner items alone; loadProductType clears it so a new type
     * rebuilds its own filter lists.
     */
    private boolean filtersLoaded = false;
    private ProductListTask2 productCallback = new ProductListTask2() {
        @Override
        public void onStart() {
            if (reloading) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(ProductHolderVO cargo) {
            showLoading(false);
            // Results are used only when the task reports successCode and a non-null holder; any
            // other outcome just refreshes the empty view with the current list.
            if (getStatusCode() == successCode && cargo != null) {
                List<String> categorieStrs = new ArrayList<String>();
                categorieStrs.add("全部");
                List<String> orderStrs = new ArrayList<String>();
                orderStrs.add("智能排序");
                // Spinner items are always built with the default entry first, so their positions
                // are one ahead of the categories and orders lists the selection handlers index.
                if (!filtersLoaded) {
                    List<ProductCategoryVO> categoryList = cargo.getCategoryList();
                    List<ProductOrderVO> orderList = cargo.getOrderList();

                    // When the server sends no categories, only "全部" is shown, and the old
                    // categories list stays as it was.
                    if (categoryList != null && categoryList.size() > 0) {
                        categories.clear();
                        categories.addAll(categoryList);
                        for (ProductCategoryVO gc : categoryList) {
                            categorieStrs.add(gc.getName());
                        }
                    }
                    categoryNs.setItems(categorieStrs);

                    if (orderList != null && orderList.size() > 0) {
                        orders.clear();
                        orders.addAll(orderList);
                        for (ProductOrderVO rp : orderList) {
                            orderStrs.add(rp.getName());
                        }
                    }
                    orderNs.setItems(orderStrs);

                    filtersLoaded = true;
                }

                // Refresh loads drop the old items here as well as in loadProducts, so items added
                // by another response in between are also removed.
                if (resetList) {
                    products.clear();
                }

                List<ProductVO> productList = cargo.getProductList();
                // On a full reload, an empty result stops load-more and also pull-to-refresh; on a
                // page load, an empty result means the end was reached, so load-more stops and the
                // bottom prompt is shown.
                if (reloading) { // 是否是重新加载
                    if (productList == null || productList.size() <= 0) {
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.setPullRefreshEnable(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context3));
                    }
                } else {
                    if (productList == null || productList.size() <= 0) {
                        xRefreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }
                }

                if (productList != null && productList.size() > 0) {
                    products.addAll(productList);
                }

                // The adapter gets the whole accumulated list each time, together with the current
                // sort key and type.
                productAdapter.setData(products, orderBy, productType);
                updateEmptyView();
                reloading = false;
            } else {
                updateEmptyView();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String content) {
            // Failures clear the dialog, show a generic error toast, and show the empty view if
            // nothing has been loaded yet.
            showLoading(false);
            Toast.makeText(getActivity(), getString(R.string.fatal_error), Toast.LENGTH_SHORT).show();
            updateEmptyView();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context3 = context;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ease_hotel_two_level, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts location with 2 * 60 * 1000 = 120000 as the first argument; locationListener
        // stops it after the first update.
        MapLocationHelper.getInstance().startLocation(2 * 60 * 1000, locationListener);
        postInitialization();
    }

    /**
     * Wires the views and starts the first list load; the fragment needs PRODUCT_TYPE_ID_DATA_KEY
     * in its arguments, since a null arguments bundle throws here.
     */
    private void postInitialization() {
        Bundle arguments = getArguments();
        productType = arguments.getInt(PRODUCT_TYPE_ID_DATA_KEY);

        baseTopBarView.setTitle(R.string.ticket_hotel);
        baseTopBarView.setButton1(R.mipmap.topbar_back, clickListener);
        baseTopBarView.setButton4(R.mipmap.topbar_search, clickListener);

        // The screen always opens showing the hotel tab marker and list layout, whatever type came
        // in the arguments.
        hotelV.setVisibility(View.VISIBLE);

        listContentLl.setVisibility(View.VISIBLE);
        emptyViewLl.setVisibility(View.GONE);

        bottomPromptLl.setVisibility(View.GONE);

        productAdapter = new Level3lProductListAdapter(getActivity(), null, orderBy, productType);
        recycleView.setHasFixedSize(true);
        // Scrolling is turned off in both directions so the RecyclerView lays out all its rows,
        // and the enclosing XScrollView does the scrolling.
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
        productAdapter.setOnItemClickListener(itemClickListener);
        productAdapter.setOnBuyClickListener(ticketClickListener);
        recycleView.setAdapter(productAdapter);

        categoryNs.setOnItemSelectedListener(categorySelectedListener);
        orderNs.setOnItemSelectedListener(orderSelectedListener);

        // 滚过Tab栏后把筛选栏移到顶部的容器中
        xScrollView.setOnScrollListener(new XScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                tabBottom = tabLl.getBottom();
                if (t > tabBottom) {
                    // The parent check makes the move happen only on crossing, not on every scroll
                    // event, because adding a view that already has a parent throws.
                    if (spinnerLl.getParent() != spinnerOneLl) {
                        spinnerTwoLl.removeView(spinnerLl);
                        spinnerOneLl.addView(spinnerLl);
                    }
                } else {
                    if (spinnerLl.getParent() != spinnerTwoLl) {
                        spinnerOneLl.removeView(spinnerLl);
                        spinnerTwoLl.addView(spinnerLl);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(ScrollView scrollView, int scrollState, boolean scrollIdle) {

            }
        });

        // The list starts with load-more on and auto-loading near the bottom, and the first page
        // is requested by hand at the end of this method rather than by auto-refresh.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedContent(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setLoadComplete(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(context3));
        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context3));
        xRefreshView.setXRefreshViewListener(refreshListener);

        hotelLl.setOnClickListener(clickListener);
        apartmentLl.setOnClickListener(clickListener);
        momentLl.setOnClickListener(clickListener);
        healthLl.setOnClickListener(clickListener);
        emptyViewLl.setOnClickListener(clickListener);

        // Keeps the WebView from taking focus.
        baseWebView.setFocusable(false);

        loadProducts(true, 1, 10);
    }

    /**
     * Goes back through the navigator; nothing happens when no navigator is set.
     */
    private void dispatchForeground() {
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }
    }

    /**
     * Opens SearchFragment for the current product type.
     */
    private void dispatchBackground() {
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_TYPE_ID_DATA_KEY, productType);
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchFragment.class, bundle, true), 500L);
    }

    /**
     * Switches between the content area and the tap-to-retry empty view, based only on whether the
     * accumulated products list is empty.
     */
    private void updateEmptyView() {
        boolean emptyView = products.size() == 0;
        if (emptyView) {
            contentRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换最外层的Tab
     */
    private void loadProductType(int type) {
        productType = type;
        reloading = true;
        filtersLoaded = false;
        categoryNs.setSelectedIndex(0);
        orderNs.setSelectedIndex(0);
        categoryId = 0;
        orderBy = 0;

        page = 1;
        // Web types turn off load-more but keep pull-to-refresh, which onRefresh turns into a
        // WebView reload; list types turn everything back on, undoing an earlier empty-result
        // reload that turned pull-to-refresh off.
        if (306 == type || 307 == type) {
            xRefreshView.setPullLoadEnable(false);
            xRefreshView.setAutoLoadMore(false);
            xRefreshView.setPullRefreshEnable(true);
        } else {
            xRefreshView.setPullRefreshEnable(true);
            xRefreshView.setPullLoadEnable(true);
            xRefreshView.setAutoLoadMore(true);
            xRefreshView.setLoadComplete(false);
            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context3));
        }

        updateTopBar(type);
    }

    /**
     * Shows the views for the given type and starts its content load; types without a case change
     * nothing and load nothing.
     */
    private void updateTopBar(int type) {
        switch (type) {
            case 302:
                baseTopBarView.setTitle(R.string.ticket_hotel);
                baseTopBarView.setButton4(R.mipmap.topbar_search, clickListener);

                listContentLl.setVisibility(View.VISIBLE);
                emptyViewLl.setVisibility(View.GONE);
                webViewContentRl.setVisibility(View.GONE);

                hotelV.setVisibility(View.VISIBLE);
                apartmentV.setVisibility(View.GONE);
                healthV.setVisibility(View.GONE);
                momentV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);

                loadProducts(true, 1, 10);
                break;
            case 303:
                baseTopBarView.setTitle(R.string.apartment);
                baseTopBarView.setButton4(R.mipmap.topbar_search, clickListener);

                listContentLl.setVisibility(View.VISIBLE);
                emptyViewLl.setVisibility(View.GONE);
                webViewContentRl.setVisibility(View.GONE);

                hotelV.setVisibility(View.GONE);
                apartmentV.setVisibility(View.VISIBLE);
                healthV.setVisibility(View.GONE);
                momentV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);

                loadProducts(true, 1, 10);
                break;
            case 305:
                baseTopBarView.setTitle(R.string.spa);
                baseTopBarView.setButton4(R.mipmap.topbar_search, clickListener);

                listContentLl.setVisibility(View.VISIBLE);
                emptyViewLl.setVisibility(View.GONE);
                webViewContentRl.setVisibility(View.GONE);

                hotelV.setVisibility(View.GONE);
                apartmentV.setVisibility(View.GONE);
                healthV.setVisibility(View.VISIBLE);
                momentV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);

                loadProducts(true, 1, 10);
                break;
            case 306:
                baseTopBarView.setTitle(R.string.micro_holiday);
                // Passing null as the listener for the search button in web mode.
                baseTopBarView.setButton4(R.mipmap.topbar_search, null);

                listContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);
                webViewContentRl.setVisibility(View.VISIBLE);

                hotelV.setVisibility(View.GONE);
                apartmentV.setVisibility(View.GONE);
                healthV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.GONE);

                loadWebPage(type);
                break;
            case 307:
                baseTopBarView.setTitle(R.string.hotel_yaso);
                baseTopBarView.setButton4(R.mipmap.topbar_search, null);
                listContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);
                webViewContentRl.setVisibility(View.VISIBLE);

                hotelV.setVisibility(View.GONE);
                apartmentV.setVisibility(View.GONE);
                healthV.setVisibility(View.GONE);
                momentV.setVisibility(View.VISIBLE);
                spinnerLl.setVisibility(View.GONE);

                loadWebPage(type);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the fixed URL for a web type through webViewClient; for any other type webUrl keeps
     * its previous value.
     */
    private void loadWebPage(int type) {
        switch (type) {
            case 306:
                webUrl = "http://api.example:9090/app/api/product/hotel/curdata";
                break;
            case 307:
                webUrl = "https://m.tujia.com/sanya_gongyu/?previouspageid=198b1951-f458-4ebb-84f3-145b37e3eb30&previouspagename=portal";
                break;
            default:
                break;
        }

        baseWebView.setWebViewClient(webViewClient);
        baseWebView.loadUrl(webUrl);
    }

    /**
     * Sends one product request with the current type, category, sort and coordinates; a refresh
     * forces page 1 with 10 rows and empties the list first, and exceptions are only logged.
     */
    private void loadProducts(boolean isRefreshUi, int page, int rows) {
        resetList = isRefreshUi;
        try {
            MapLocationHelper helper = MapLocationHelper.getInstance();
            // The fields are updated only from a valid location, so they keep their last values,
            // starting at 0.00, otherwise.
            if (helper.isLocationValid()) {
                longitude = helper.getLastLocation().getLongitude();
                latitude = helper.getLastLocation().getLatitude();
            }
            productCallback.setType(productType);
            productCallback.setCategory(categoryId);
            productCallback.setOrderBy(orderBy);
            productCallback.setLongitude(TripApplication.getInstance().getLatitude());
            productCallback.setLatitude(TripApplication.getInstance().getLongitude());
            productCallback.setNeedsTerms(true);
            // 如果刷新界面，则接口调用时获取第一页的数据
            if (isRefreshUi) {
                page = 1;
                rows = 10;
                products.clear();
            }
            productCallback.setPage(page);
            productCallback.setRows(rows);
            productCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The most recently created progress dialog; showLoading(false) dismisses this one.
     */
    private MaterialDialog progressDialog6 = null;

    @Override
    public void showLoading(boolean show) {
        if (show) {
            progressDialog6 = new MaterialDialog.Builder(getActivity()).content(R.string.please_wait)
                .contentGravity(GravityEnum.CENTER).autoDismiss(false).progress(true, 0)
                .progressIndeterminateStyle(false).widgetColor(getResources().getColor(R.color.colorPrimary)).show();
        } else if (progressDialog6 != null) {
            // Takes a local copy so that a dialog created during the pause does not change which
            // dialog gets dismissed.
            final MaterialDialog dialog = progressDialog6;
            new Thread() {
                @Override
                public void run() {
                    try {
                        // 线程睡眠1000毫秒后,隐藏dialog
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
