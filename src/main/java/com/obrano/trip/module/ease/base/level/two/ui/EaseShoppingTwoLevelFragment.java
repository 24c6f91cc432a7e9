/*
 * Shows a product list for one of several product types, picked from a row of tabs, or a web page
 * in place of the list for types 504 and 509. A tab click goes to switchType, which resets paging
 * and filter state and hands off to applyTypeLayout; that method toggles views and then calls
 * loadProducts or loadWebPage. loadProducts configures the shared productLoader task, whose
 * onSuccess builds the category and order spinners once per type, replaces or extends the products
 * list, and feeds the adapter. The flags firstPageLoad, clearOnLoad and filtersLoaded are shared
 * by these callbacks and decide whether a blocking dialog appears, whether the list is replaced,
 * and whether the spinners are rebuilt. Location updates start when the view is created and stop
 * after the first fix or when the view is destroyed.
 */
package com.obrano.trip.module.ease.base.level.two.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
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

/**
 * 好料到三亚 悠闲购物二级页面
 */
public class EaseShoppingTwoLevelFragment extends BaseFragment {

    /**
     * ButterKnife fills these fields from ids in the layout inflated by createContentView, so each
     * id must exist in that layout.
     */
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.x_scroll_view)
    XScrollView xScrollView;
    @BindView(R.id.refresh_view)
    XRefreshView xRefreshView;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    /**
     * The five tab containers below all share clickListener, which maps each container to a
     * product type code and calls switchType with it.
     */
    @BindView(R.id.online_ll)
    LinearLayout onlineLl;
    @BindView(R.id.fruit_ll)
    LinearLayout fruitLl;
    @BindView(R.id.mall_ll)
    LinearLayout mallLl;
    @BindView(R.id.duty_free_ll)
    LinearLayout dutyFreeLl;
    @BindView(R.id.guide_ll)
    LinearLayout guideLl;
    /**
     * Tab indicators: applyTypeLayout makes exactly one of these five visible for each of the five
     * type codes it handles.
     */
    @BindView(R.id.online_v)
    View onlineV;
    @BindView(R.id.fruit_v)
    View fruitV;
    @BindView(R.id.mall_v)
    View mallV;
    @BindView(R.id.duty_free_v)
    View dutyFreeV;
    @BindView(R.id.guide_v)
    View guideV;
    /**
     * spinnerLl holds both filter spinners and is moved between the two slots below by the scroll
     * listener; it goes into spinnerOneLl once the page scrolls past the tab row and back into
     * spinnerTwoLl otherwise.
     */
    @BindView(R.id.spinner_ll)
    LinearLayout spinnerLl;
    @BindView(R.id.spinner_one_ll)
    LinearLayout spinnerOneLl;
    @BindView(R.id.spinner_two_ll)
    LinearLayout spinnerTwoLl;

    @BindView(R.id.category_ns)
    MaterialSpinner categoryNs;

    @BindView(R.id.order_ns)
    MaterialSpinner orderNs;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * The bottom edge of this tab row is the scroll threshold that decides which slot holds
     * spinnerLl.
     */
    @BindView(R.id.tab_ll)
    LinearLayout tabLl;

    @BindView(R.id.list_content_ll)
    LinearLayout listContentLl;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;

    /**
     * Made visible only when a load that is not the first page returns no items; every filter
     * change, refresh and list tab switch hides it again.
     */
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;

    /**
     * Refreshed from tabLl on every scroll event, so a layout change of the tab row is picked up
     * on the next scroll.
     */
    private int tabBottomY;

    // ===========================V3l begin=============================//
    @BindView(R.id.base_web_view)
    BaseWebView baseWebView;
    /**
     * Shown in place of listContentLl for types 504 and 509, whose content comes from baseWebView
     * instead of productLoader.
     */
    @BindView(R.id.web_view_content_ll)
    RelativeLayout webViewContentLl;

    // ===========================V3l end=============================//


    private Level3lProductListAdapter productAdapter;
    /**
     * Read from the fragment arguments during setup and overwritten by switchType; onRefresh reads
     * it to choose between reloading the web page and reloading the list.
     */
    private int productTypeId;

    /**
     * Zero stands for the first spinner entry (all categories, default order); any other value is
     * copied from the selected category or order object.
     */
    private int categoryId = 0;
    private int orderBy = 0;

    /**
     * Items gathered across pages; the adapter is handed this same list after each successful
     * load, so clearing it here empties what the adapter shows.
     */
    private List<ProductVO> products = new ArrayList<ProductVO>();
    /**
     * These lists are offset by one from spinner positions, because spinner position 0 is the
     * fixed first entry added in onSuccess.
     */
    private List<ProductCategoryVO> categories = new ArrayList<ProductCategoryVO>();
    private List<ProductOrderVO> orders = new ArrayList<ProductOrderVO>();

    /**
     * Page number of the last requested page; load-more increments it, while filter changes,
     * refresh and tab switches set it back to 1.
     */
    private int pageIndex = 1;

    /**
     * True means the next load shows the blocking dialog, and an empty result turns off pull
     * refresh instead of showing the bottom prompt; onSuccess and onPageFinished set it back to
     * false.
     */
    private boolean firstPageLoad = true;
    /**
     * Holds the isFirstPage argument of the most recent loadProducts call so onSuccess knows
     * whether the response replaces or extends products.
     */
    private boolean clearOnLoad = false;
    private String linkUrl;

    /**
     * One-shot listener: on the first location update it unregisters itself and stops location
     * updates; exceptions there are only printed.
     */
    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onLocationUpdated(AMapLocation location) {
            try {
                MapLocationHelper locationHelper = MapLocationHelper.getInstance();
                locationHelper.removeLocationListener(this);
                locationHelper.stopLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared by the tabs, the top bar buttons and the empty view; any other id is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.online_ll:
                    switchType(506);
                    break;
                case R.id.fruit_ll:
                    switchType(502);
                    break;
                case R.id.mall_ll:
                    switchType(505);
                    break;
                case R.id.duty_free_ll:
                    switchType(504);
                    break;
                case R.id.guide_ll:
                    //webview settings
                    WebSettings settings = baseWebView.getSettings();
                    settings.setSupportZoom(true);
                    settings.setBuiltInZoomControls(true);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    settings.setDisplayZoomControls(false);

                    switchType(509);
                    break;
                case R.id.top_bar_left_button1:
                    dispatchForeground();
                    break;
                case R.id.top_bar_right_button4:
                    dispatchBackground();
                    break;

                // Tapping the empty view retries page 1 with the dialog shown; isFirstPage is
                // false, so clearOnLoad stays false and results are added to whatever products
                // holds.
                case R.id.empty_view_ll:
                    firstPageLoad = true;
                    loadProducts(false, 1, 10);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens TravelWebFragment with the tapped product's title and link under the keys
     * data_key_title and data_key_url; exceptions are printed so a bad item does not crash the
     * list.
     */
    private Level3lProductListAdapter.ItemClickListener itemClickListener = new Level3lProductListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ProductVO product, int index) {
            try {
                String productName = product.getTitle();
                String productUrl = product.getLinkUrl();

                Bundle args = new Bundle();
                args.putString("data_key_title", productName);
                args.putString("data_key_url", productUrl);

                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                        TravelWebFragment.class, args, true), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The adapter must set the ProductVO as the tag of the clicked view; only clicks on buyIv open
     * its ticket link, and other ids do nothing.
     */
    private Level3lProductListAdapter.BuyClickListener ticketClickListener = new Level3lProductListAdapter.BuyClickListener() {
        @Override
        public void onBuyClick(View v) {
            ProductVO product = (ProductVO) v.getTag();
            int viewId = v.getId();

            if (viewId == R.id.buyIv) {
                String ticketUrl = product.getTicketLinkUrl();

                Bundle args = new Bundle();
                args.putString("data_key_url", ticketUrl);

                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                        TravelWebFragment.class, args, true), 500L);
            }
        }
    };

    /**
     * Category filter: position 0 means all categories, and any other position selects from
     * categories.
     */
    private MaterialSpinner.OnItemSelectedListener categorySelectedListener = new MaterialSpinner.OnItemSelectedListener() {

        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
            onCategorySelected(view, position, id, (String) item);
        }

        public void onCategorySelected(MaterialSpinner view, int position, long id, String item) {
            // Clearing before the request means the list empties at once, and clearOnLoad will be
            // true so the response replaces rather than extends it.
            products.clear();

            categoryId = 0;
            // With firstPageLoad false no blocking dialog is shown, and an empty result shows the
            // bottom prompt instead of turning off pull refresh.
            firstPageLoad = false;

            if (position != 0) {
                // Example: position 2 is the second server category, categories.get(1), since
                // position 0 is the fixed first entry.
                ProductCategoryVO category = categories.get(position - 1);
                categoryId = category.getCategory();
            }

            pageIndex = 1;

            // Resetting load-complete and installing a fresh footer lets load-more work again
            // after an earlier page reached the end.
            xRefreshView.setLoadComplete(false);

            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));

            loadProducts(true, 1, 10);
        }
    };

    /**
     * Order filter, mirroring the category filter: position 0 keeps orderBy at 0, and position n
     * takes orders.get(n - 1).
     */
    private MaterialSpinner.OnItemSelectedListener orderSelectedListener = new MaterialSpinner.OnItemSelectedListener() {

        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
            onOrderSelected(view, position, id, (String) item);
        }

        public void onOrderSelected(MaterialSpinner view, int position, long id, String item) {
            products.clear();

            orderBy = 0;
            firstPageLoad = false;

            if (position != 0) {
                // Example: position 1 takes the first server order, orders.get(0), and its
                // getOrderBy value is sent with the next request.
                ProductOrderVO order = orders.get(position - 1);
                orderBy = order.getOrderBy();
            }

            pageIndex = 1;

            xRefreshView.setLoadComplete(false);

            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));

            loadProducts(true, 1, 10);
        }
    };


    /**
     * Pull-to-refresh and load-more both defer their work by 2000 ms through postDelayed on the
     * refresh view.
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh() {
            try {
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Web-backed types just reload the page; list types reset paging and the
                        // footer, then request page 1 again.
                        if (504 == productTypeId || 509 == productTypeId) {

                            baseWebView.reload();
                        } else {

                            pageIndex = 1;

                            firstPageLoad = false;

                            xRefreshView.setLoadComplete(false);

                            bottomPromptLl.setVisibility(View.GONE);
                            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));

                            loadProducts(true, 1, 10);
                        }

                        // stopRefresh runs in the same delayed run, right after the reload or
                        // loadProducts call returns.
                        xRefreshView.stopRefresh();
                    }
                }, 2000L);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Load-more advances pageIndex before requesting; after page 1 the next call asks for page
        // 2 with 10 rows and, since isFirstPage is false, appends results.
        @Override
        public void onLoadMore(boolean isSlience) {
            try {
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        firstPageLoad = false;

                        loadProducts(false, pageIndex, 10);

                        // stopLoadMore runs right after loadProducts returns, inside the same
                        // delayed run.
                        xRefreshView.stopLoadMore();
                    }
                }, 2000L);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    double longitude = 0.0;
    double latitude = 0.0;

    /**
     * Reset by switchType, so the spinner entries are rebuilt only from the first successful
     * response after each tab switch.
     */
    private boolean filtersLoaded = false;
    /**
     * A single task object reused by every load; loadProducts sets type, filters, page and rows on
     * it before each execute.
     */
    private ProductListTask2 productLoader = new ProductListTask2() {
        @Override
        public void onStart() {
            // Only a load with firstPageLoad true shows the blocking dialog; any other load
            // dismisses a dialog left open.
            if (firstPageLoad) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(ProductHolderVO response) {

            showLoading(false);

            // A non-success status or null body leaves products unchanged and only refreshes the
            // empty view.
            int statusCode = getStatusCode();
            if (statusCode != successCode) {
                updateEmptyView();
                return;
            }

            if (response == null) {
                updateEmptyView();
                return;
            }

            // Every spinner list starts with a fixed entry at position 0, which is why the
            // selection listeners subtract one.
            List<String> categoryData = new ArrayList<String>();
            categoryData.add("全部");

            List<String> orderData = new ArrayList<String>();
            orderData.add("智能排序");

            if (!filtersLoaded) {
                List<ProductCategoryVO> pcs = response.getCategoryList();
                List<ProductOrderVO> pos = response.getOrderList();

                if (pcs != null && pcs.size() > 0) {
                    categories.clear();
                    categories.addAll(pcs);

                    for (ProductCategoryVO category : pcs) {
                        categoryData.add(category.getName());
                    }
                }
                // setItems runs even when the server sent no categories, leaving only the fixed
                // entry; the same holds for orders.
                categoryNs.setItems(categoryData);

                if (pos != null && pos.size() > 0) {
                    orders.clear();
                    orders.addAll(pos);

                    for (ProductOrderVO order : pos) {
                        orderData.add(order.getName());
                    }
                }
                orderNs.setItems(orderData);

                filtersLoaded = true;
            }

            // For a first-page load the list is cleared here as well, so the response replaces any
            // items held before it.
            if (clearOnLoad) {
                products.clear();
            }

            List<ProductVO> data = response.getProductList();

            // An empty first load marks loading complete and turns off pull refresh; an empty
            // later page marks loading complete and shows the bottom prompt instead.
            if (firstPageLoad) {
                if (data == null || data.size() <= 0) {
                    xRefreshView.setLoadComplete(true);
                    xRefreshView.setPullRefreshEnable(false);

                    bottomPromptLl.setVisibility(View.GONE);
                    xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }
            } else {
                if (data == null || data.size() <= 0) {
                    xRefreshView.setLoadComplete(true);

                    bottomPromptLl.setVisibility(View.VISIBLE);
                }
            }

            // A null or empty product list adds nothing, so updateEmptyView then shows the empty
            // view only if products was already empty.
            if (data != null && data.size() > 0) {
                products.addAll(data);
            }

            // The adapter also receives the current orderBy and productTypeId along with the list.
            productAdapter.setData(products, orderBy, productTypeId);

            updateEmptyView();

            // Cleared only after a successful response, so an error keeps the dialog behaviour for
            // the next attempt.
            firstPageLoad = false;
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String content) {
            // A failed request dismisses the dialog, shows a toast and refreshes the empty view,
            // leaving products and pageIndex as they were.
            showLoading(false);

            Toast.makeText(getActivity(),
                    getString(R.string.queryproductfaid), Toast.LENGTH_SHORT)
                    .show();

            updateEmptyView();
        }
    };

    /**
     * dialog
     */
    private MaterialDialog progressDialog7 = null;

    /**
     * Loads every clicked link inside the same web view by calling loadUrl and returning true.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The dialog appears only while firstPageLoad is true; onPageFinished clears that
            // flag, so later navigation in the page shows no dialog.
            if (firstPageLoad) {
                showLoading(true);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                firstPageLoad = false;

                showLoading(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {

            // On any SSL error the load is cancelled.
            handler.cancel();
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {

        // The layout is inflated without a parent, so its root gets no layout params from the
        // container.
        return inflater.inflate(R.layout.travel_online_two_level_layout, null);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Location updates start with the one-shot listener before setup; setup's first product
        // load happens before any fix arrives.
        MapLocationHelper.getInstance().startLocation(120000L, locationListener);
        postInitialization();
    }

    @Override
    public void onDestroyView() {
        // Unregisters and stops location here as well, for the case where no fix arrived before
        // the view went away.
        try {
            MapLocationHelper locationHelper = MapLocationHelper.getInstance();
            locationHelper.removeLocationListener(locationListener);
            locationHelper.stopLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private void postInitialization() {

        // The fragment needs an arguments bundle; Bundle.getInt returns 0 when the key is absent,
        // which matches none of the handled type codes.
        productTypeId = getArguments().getInt("PRODUCT_TYPE_ID_DATA_KEY");

        baseTopBarView.setTitle(R.string.haosantypeof);
        baseTopBarView.setButton1(R.drawable.default_back, clickListener);
        baseTopBarView.setButton4(R.drawable.default_search, clickListener);

        // ==============================view show begin=========================//
        onlineV.setVisibility(View.VISIBLE);
        // Setup always starts in list mode with the onlineV indicator shown, whatever type the
        // arguments gave.
        listContentLl.setVisibility(View.VISIBLE);
        webViewContentLl.setVisibility(View.GONE);

        emptyViewLl.setVisibility(View.GONE);
        bottomPromptLl.setVisibility(View.GONE);

        // ==============================view show end=========================//

        // ========================RecycleView begin===========================//
        productAdapter = new Level3lProductListAdapter(getActivity(), null, orderBy, productTypeId);

        // Fixed size lets RecyclerView skip re-measuring itself when items change.
        recycleView.setHasFixedSize(true);

        // Both scroll directions are refused so that scroll gestures are left to the enclosing
        // XScrollView.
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

        // Item and buy listeners are attached before the adapter is set on the RecyclerView.
        productAdapter.setOnItemClickListener(itemClickListener);
        productAdapter.setOnBuyClickListener(ticketClickListener);

        recycleView.setAdapter(productAdapter);

        // ========================RecycleView end===========================//

        // ==============================spinner begin=========================//
        categoryNs.setOnItemSelectedListener(categorySelectedListener);

        // Both spinners get their selection listeners here, before any load fills their entries.
        orderNs.setOnItemSelectedListener(orderSelectedListener);

        // ==============================spinner end=========================//

        // keep the filter spinners pinned at the top once the tabs are scrolled away
        xScrollView.setOnScrollListener(new XScrollView.OnScrollListener() {
            // Example: with the tab row bottom at 240 px, a scroll offset of 300 moves spinnerLl
            // into spinnerOneLl, and 200 moves it back.
            @Override
            public void onScroll(int l, int t, int oldL, int oldt) {
                tabBottomY = tabLl.getBottom();

                if (t > tabBottomY) {
                    // The parent check avoids moving the view when it is already in the right
                    // slot, since a view can have only one parent.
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
            public void onScrollStateChanged(ScrollView view, int state,
                                             boolean isTouchScroll) {
            }
        });

        // ==============================refresh begin=========================//

        xRefreshView.setAutoRefresh(false);
        // Auto refresh is off and auto load-more is on; the first load comes from the explicit
        // loadProducts call at the end of setup.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedContent(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setLoadComplete(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);

        // Custom header and footer views replace the library defaults; the footer is recreated in
        // several places to reset its state.
        XRefreshViewHeader refreshHeader = new XRefreshViewHeader(getActivity());
        xRefreshView.setCustomHeaderView(refreshHeader);

        XRefreshViewFooter refreshFooter = new XRefreshViewFooter(context);
        xRefreshView.setCustomFooterView(refreshFooter);

        // The listener is attached after all refresh options are set.
        xRefreshView.setXRefreshViewListener(refreshListener);

        // ==============================refresh end==========================//

        onlineLl.setOnClickListener(clickListener);
        // All tab containers and the empty view share clickListener.
        fruitLl.setOnClickListener(clickListener);
        mallLl.setOnClickListener(clickListener);
        dutyFreeLl.setOnClickListener(clickListener);
        guideLl.setOnClickListener(clickListener);
        emptyViewLl.setOnClickListener(clickListener);

        // The first load uses productTypeId from the arguments directly, without going through
        // switchType.
        loadProducts(true, 1, 10);
    }

    /**
     * Back button: returns through the navigator when one is present.
     */
    private void dispatchForeground() {
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }
    }

    /**
     * Search button: opens SearchFragment with the current product type under
     * PRODUCT_TYPE_ID_DATA_KEY.
     */
    private void dispatchBackground() {
        Bundle args = new Bundle();
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);

        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchFragment.class, args, true), 500L);
    }

    /**
     * Toggles only contentRl and the empty view; the list and web containers are not changed here.
     */
    private void updateEmptyView() {
        boolean isEmpty = products.size() == 0 ? true : false;
        if (isEmpty) {
            contentRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets type, filters and paging before applyTypeLayout, so the request that follows uses the
     * defaults and rebuilds the spinners.
     */
    private void switchType(int productId) {
        productTypeId = productId;
        firstPageLoad = true;

        filtersLoaded = false;

        // Spinner selection is set back to the fixed first entry so it matches categoryId and
        // orderBy of 0.
        categoryNs.setSelectedIndex(0);
        orderNs.setSelectedIndex(0);

        categoryId = 0;
        orderBy = 0;

        pageIndex = 1;


        // For the web types only load-more is switched off here; applyTypeLayout also turns off
        // pull refresh for them.
        if (504 == productId || 509 == productId) {

            xRefreshView.setPullLoadEnable(false);
            xRefreshView.setAutoLoadMore(false);
        } else {


            // Pull refresh is switched back on because an empty first page or a web type may have
            // turned it off.
            xRefreshView.setPullRefreshEnable(true);
            xRefreshView.setPullLoadEnable(true);
            xRefreshView.setAutoLoadMore(true);

            xRefreshView.setLoadComplete(false);

            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
        }

        applyTypeLayout(productId);
    }

    /**
     * 根据不同的type切换标题和内容显示
     */
    private void applyTypeLayout(int type) {
        // Each case sets the title, search button, container visibility and the matching
        // indicator; the list cases then load page 1, and the web cases load a page instead.
        switch (type) {
            case 506:
                baseTopBarView.setTitle(R.string.haosantypeof);
                baseTopBarView.setButton4(R.drawable.default_search, clickListener);

                listContentLl.setVisibility(View.VISIBLE);
                emptyViewLl.setVisibility(View.GONE);

                webViewContentLl.setVisibility(View.GONE);

                onlineV.setVisibility(View.VISIBLE);
                fruitV.setVisibility(View.GONE);
                mallV.setVisibility(View.GONE);
                dutyFreeV.setVisibility(View.GONE);
                guideV.setVisibility(View.GONE);

                spinnerLl.setVisibility(View.VISIBLE);

                // Loads page 1 as a replacing load; switchType already set firstPageLoad, so the
                // dialog shows.
                loadProducts(true, 1, 10);
                break;
            case 502:
                baseTopBarView.setTitle(R.string.productfruitparent);
                baseTopBarView.setButton4(R.drawable.default_search, clickListener);

                listContentLl.setVisibility(View.VISIBLE);
                emptyViewLl.setVisibility(View.GONE);

                webViewContentLl.setVisibility(View.GONE);

                onlineV.setVisibility(View.GONE);
                fruitV.setVisibility(View.VISIBLE);
                mallV.setVisibility(View.GONE);
                dutyFreeV.setVisibility(View.GONE);
                guideV.setVisibility(View.GONE);

                spinnerLl.setVisibility(View.VISIBLE);

                loadProducts(true, 1, 10);

                break;
            case 505:
                baseTopBarView.setTitle(R.string.productmallparent);
                baseTopBarView.setButton4(R.drawable.default_search, clickListener);

                listContentLl.setVisibility(View.VISIBLE);
                emptyViewLl.setVisibility(View.GONE);

                webViewContentLl.setVisibility(View.GONE);

                onlineV.setVisibility(View.GONE);
                fruitV.setVisibility(View.GONE);
                mallV.setVisibility(View.VISIBLE);
                dutyFreeV.setVisibility(View.GONE);
                guideV.setVisibility(View.GONE);

                spinnerLl.setVisibility(View.VISIBLE);

                loadProducts(true, 1, 10);
                break;
            case 504:
                baseTopBarView.setTitle(R.string.productdutyfreeparent);
                baseTopBarView.setButton4(R.drawable.default_search, clickListener);

                //view显示begin
                listContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);

                webViewContentLl.setVisibility(View.VISIBLE);
                //view显示end

                spinnerLl.setVisibility(View.GONE);

                onlineV.setVisibility(View.GONE);
                fruitV.setVisibility(View.GONE);
                mallV.setVisibility(View.GONE);
                dutyFreeV.setVisibility(View.VISIBLE);
                guideV.setVisibility(View.GONE);

                // Pull refresh and load-more are both off, and their header and footer do not move
                // when the user pulls.
                xRefreshView.setPullLoadEnable(false);
                xRefreshView.setPullRefreshEnable(false);

                xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
                xRefreshView.setMoveFootWhenDisablePullLoadMore(false);

                // Shows the web page for type 504 in place of the product list.
                loadWebPage(504);
                break;
            case 509:


                baseTopBarView.setTitle(R.string.shoppingteamtitle);
                baseTopBarView.setButton4(R.drawable.default_search, clickListener);

                //view显示begin
                listContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);

                webViewContentLl.setVisibility(View.VISIBLE);
                //view显示end

                spinnerLl.setVisibility(View.GONE);

                onlineV.setVisibility(View.GONE);
                fruitV.setVisibility(View.GONE);
                mallV.setVisibility(View.GONE);
                dutyFreeV.setVisibility(View.GONE);
                guideV.setVisibility(View.VISIBLE);

                xRefreshView.setPullLoadEnable(false);
                xRefreshView.setPullRefreshEnable(false);

                xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
                xRefreshView.setMoveFootWhenDisablePullLoadMore(false);

                // Shows the web page for type 509 in place of the product list.
                loadWebPage(509);

                break;
            default:
                break;
        }
    }

    /**
     * 加载网页
     */
    private void loadWebPage(int productTypeId) {
        // Only 504 gets the first URL; any other value gets the second.
        if (504 == productTypeId) {
            linkUrl = "http://www.dutyfree.example/mobile";
        } else {
            linkUrl = "http://app.travel.example:8080/static/market_price.html";
        }
        // The client is set before every load so link handling and the loading dialog apply to
        // this page.
        baseWebView.setWebViewClient(webViewClient);
        baseWebView.loadUrl(linkUrl);
    }

    private void loadProducts(boolean isFirstPage, int page, int rows) {
        // Recorded before the request starts so onSuccess can tell whether to replace products.
        clearOnLoad = isFirstPage;
        try {
            MapLocationHelper locationHelper = MapLocationHelper.getInstance();
            //判断定位是否成功
            if (locationHelper.isLocationValid()) {
                longitude = locationHelper.getLastLocation().getLongitude();
                latitude = locationHelper.getLastLocation().getLatitude();
            }

            // Type and filters come from fields, so callers must update productTypeId, categoryId
            // and orderBy before calling.
            productLoader.setType(productTypeId);
            productLoader.setCategory(categoryId);
            productLoader.setOrderBy(orderBy);


            productLoader.setLongitude(TripApplication.getInstance().getLatitude());
            productLoader.setLatitude(TripApplication.getInstance().getLongitude());

            productLoader.setNeedsTerms(true);

            // A first-page load overrides the arguments: loadProducts(true, 5, 20) still requests
            // page 1 with 10 rows and clears products first.
            if (isFirstPage) {
                rows = 10;

                products.clear();
                page = 1;
            }

            productLoader.setPage(page);
            productLoader.setRows(rows);

            // Any exception while building or starting the request is only printed, and no
            // callback runs for that load.
            productLoader.execute();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Shows the dialog when loading is true and dismisses it when false; the dialog is built once
     * and reused.
     */
    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            if (progressDialog7 == null) {
                // The dialog is indeterminate and has autoDismiss off, so it stays until
                // showLoading(false) dismisses it.
                progressDialog7 = new MaterialDialog.Builder(getActivity())
                        .content(R.string.pleasewaiting)
                        .contentGravity(GravityEnum.CENTER).autoDismiss(false)
                        .progress(true, 0).progressIndeterminateStyle(false)
                        .widgetColor(getResources().getColor(R.color.themecolor))
                        .show();

            } else {
                progressDialog7.show();
            }
        } else {
            if (progressDialog7 != null) {
                progressDialog7.dismiss();
            }
        }

    }

    private DisplayMetrics getScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
