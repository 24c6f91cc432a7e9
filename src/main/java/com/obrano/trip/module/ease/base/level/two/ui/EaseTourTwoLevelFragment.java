/*
 * Shows a tabbed browser of travel products: eight tabs each set a numeric product type, and every
 * type in the switch except 102 loads a paged, filterable product list through ProductListTask2,
 * while 102 shows a location-based web page instead. A tab click goes through switchProductType,
 * which resets filters and paging and then calls applyTypeLayout to change the views and send the
 * first request. Spinner choices, pull-to-refresh and load-more all end in requestProducts as
 * well. The shared task callback fills the spinners once per type, appends or replaces rows in
 * productList and hands them to the adapter. The fields pageNumber, resetPage and refreshMode
 * carry paging and loading-dialog state from each request to its callbacks.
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
import android.support.annotation.Nullable;
import unnamed.ProductListTask2;
import unnamed.TravelWebFragment;

public class EaseTourTwoLevelFragment extends BaseFragment {

    /**
     * Views are bound by ButterKnife from the layout inflated in createContentView. In the tab
     * row, each clickable *_ll container is paired with a *_v indicator view, and applyTypeLayout
     * shows only the indicator of the active tab.
     */
    @BindView(R.id.recycle_view)//
    RecyclerView recycleView;
    @BindView(R.id.category_ns) //
    MaterialSpinner categoryNs;
    @BindView(R.id.order_ns) //
    MaterialSpinner orderNs;
    @BindView(R.id.x_scroll_view) //
    XScrollView xScrollView;
    @BindView(R.id.tab_ll) //
    LinearLayout tabLl;
    @BindView(R.id.content_rl) //
    RelativeLayout contentRl;
    @BindView(R.id.spinner_one_ll) //
    LinearLayout spinnerOneLl;
    @BindView(R.id.spinner_two_ll) //
    LinearLayout spinnerTwoLl;
    @BindView(R.id.list_content_ll) //
    LinearLayout listContentLl;
    @BindView(R.id.refresh_view) //
    XRefreshView xRefreshView;
    @BindView(R.id.scenic_ticket_ll) //
    LinearLayout scenicTicketLl;
    @BindView(R.id.scenic_ticket_v) //
    View scenicTicketV;
    @BindView(R.id.park_product_ll) //
    LinearLayout parkProductLl;
    @BindView(R.id.park_product_v) //
    View parkProductV;
    @BindView(R.id.country_product_ll) //
    LinearLayout countryProductLl;
    @BindView(R.id.country_product_v) //
    View countryProductV;
    @BindView(R.id.travel_product_ll) //
    LinearLayout travelProductLl;
    @BindView(R.id.travel_product_v) //
    View travelProductV;
    @BindView(R.id.oneday_tour_ll) //
    LinearLayout onedayTourLl;
    @BindView(R.id.oneday_tour_v) //
    View onedayTourV;
    @BindView(R.id.new_type_tour_ll) //
    LinearLayout newTypeTourLl;
    @BindView(R.id.new_type_tour_v) //
    View newTypeTourV;
    @BindView(R.id.real_time_number_ll) //
    LinearLayout realTimeNumberLl;
    @BindView(R.id.real_time_number_v) //
    View realTimeNumberV;
    @BindView(R.id.guide_ll) //
    LinearLayout guideLl;
    @BindView(R.id.guide_v) //
    View guideV;
    @BindView(R.id.web_view_content_ll) //
    LinearLayout webViewContentLl;
    @BindView(R.id.base_web_view) //
    BaseWebView baseWebView;
    @BindView(R.id.base_top_bar_view) //
    BaseTopBarView baseTopBarView;
    /**
     * Holds both spinners and is moved between spinnerOneLl and spinnerTwoLl by the scroll
     * listener set in postInitialization.
     */
    @BindView(R.id.spinner_ll) //
    LinearLayout spinnerLl;
    @BindView(R.id.empty_view_ll) //
    LinearLayout emptyViewLl;
    @BindView(R.id.bottom_prompt_ll) //
    LinearLayout bottomPromptLl;

    /**
     * Host context saved in onAttach; it is used to build the adapter, the layout manager and the
     * refresh header and footers.
     */
    private Context context4;
    private Level3lProductListAdapter productAdapter;
    /**
     * Current product type code; it is first read from the fragment arguments and is then replaced
     * by switchProductType on each tab click.
     */
    private int productTypeId;
    /**
     * Bottom edge of the tab strip, read again on every scroll event.
     */
    private int tabBottom;
    /**
     * Filter values sent with each request; each is 0 while its spinner's first entry is selected,
     * and otherwise holds the value taken from categories or orders.
     */
    private int categoryId = 0;
    private int orderId = 0;
    /**
     * Rows shown across all loaded pages; the list is cleared on refresh requests and spinner
     * changes and is appended to on load-more.
     */
    private List<ProductVO> productList = new ArrayList<>();
    /**
     * Hold the server-supplied entries behind spinner positions 1 and up; position 0 is the fixed
     * entry that onSuccess adds first.
     */
    private List<ProductCategoryVO> categories = new ArrayList<>();
    private List<ProductOrderVO> orders = new ArrayList<>();
    /**
     * 1-based number of the last page requested; it goes back by one when a non-refresh request
     * fails.
     */
    private int pageNumber = 1;
    /**
     * True when the next response or page load counts as a fresh start. onStart and onPageStarted
     * then show the blocking dialog, and an empty first page turns off pull refresh; onSuccess and
     * onPageFinished set it back to false.
     */
    private boolean resetPage = true;
    /**
     * Copy of the argument of the last requestProducts call, read by the callback to decide
     * whether to clear rows and whether to roll back pageNumber.
     */
    private boolean refreshMode = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context4 = context;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_ease_tour_two_level, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes 120000 (2 * 60 * 1000) and locationCallback. The callback stops updates after the
        // first result, so requestProducts and loadScenicWeb read that last known location.
        MapLocationHelper.getInstance().startLocation(2 * 60 * 1000, locationCallback);
        postInitialization();
    }

    private void postInitialization() {
        // The key matches the one dispatchBackground writes. Bundle.getInt yields 0 when the key
        // is absent, and getArguments() must not be null here.
        productTypeId = getArguments().getInt("PRODUCT_TYPE_ID_DATA_KEY");
        baseTopBarView.setTitle(R.string.home_ease_tour_scenic_ticket);
        baseTopBarView.setButton1(R.drawable.icon_app_back, viewClickListener);
        baseTopBarView.setButton4(R.drawable.icon_app_search, viewClickListener);
        // The first tab's indicator and the list area start visible; the web container, empty view
        // and end-of-list prompt start hidden until a type switch or a response changes them.
        scenicTicketV.setVisibility(View.VISIBLE);
        listContentLl.setVisibility(View.VISIBLE);
        webViewContentLl.setVisibility(View.GONE);
        emptyViewLl.setVisibility(View.GONE);
        bottomPromptLl.setVisibility(View.GONE);

        productAdapter = new Level3lProductListAdapter(context4);
        recycleView.setHasFixedSize(true);
        // Both scroll directions are turned off so the list never scrolls by itself; scrolling is
        // observed through xScrollView's listener below.
        recycleView.setLayoutManager(new LinearLayoutManager(context4) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        });
        // Item taps and buy taps come back to this fragment, which opens the matching web page.
        productAdapter.setOnItemClickListener(productItemListener);
        productAdapter.setOnBuyClickListener(ticketClickListener);
        recycleView.setAdapter(productAdapter);
        categoryNs.setOnItemSelectedListener(categorySpinnerListener);
        orderNs.setOnItemSelectedListener(orderSpinnerListener);
        // Moves the spinner row between two containers as the page scrolls: once scrollY passes
        // the bottom of the tab strip it goes into spinnerOneLl, otherwise it goes back into
        // spinnerTwoLl.
        xScrollView.setOnScrollListener(new XScrollView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(ScrollView view, int scrollState, boolean scrollOtherState) {
            }

            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Read on every scroll because the tab strip's position is only known after
                // layout.
                tabBottom = tabLl.getBottom();
                if (scrollY > tabBottom) {
                    // The parent check makes the move happen once per crossing. A View can have
                    // only one parent, so it is removed from the old container before addView,
                    // which would throw otherwise.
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
        });

        // No automatic refresh on attach. Paging runs through load-more, which fires automatically
        // and calls refreshListener.onLoadMore.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedContent(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setLoadComplete(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(context4));
        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context4));
        xRefreshView.setXRefreshViewListener(refreshListener);
        // The tabs, the top-bar buttons and the empty view share viewClickListener, which tells
        // them apart by view id.
        scenicTicketLl.setOnClickListener(viewClickListener);
        parkProductLl.setOnClickListener(viewClickListener);
        countryProductLl.setOnClickListener(viewClickListener);
        travelProductLl.setOnClickListener(viewClickListener);
        onedayTourLl.setOnClickListener(viewClickListener);
        newTypeTourLl.setOnClickListener(viewClickListener);
        realTimeNumberLl.setOnClickListener(viewClickListener);
        guideLl.setOnClickListener(viewClickListener);
        emptyViewLl.setOnClickListener(viewClickListener);
        // First request for the initial type: refresh mode, page 1, 10 rows.
        requestProducts(true, 1, 10);
    }

    private void dispatchForeground() {
        // Leaves this screen through the navigator; nothing happens when no navigator is set.
        if (fragmentNavigator != null)
            fragmentNavigator.goBack();
    }

    private void dispatchBackground() {
        Bundle intent = new Bundle();
        intent.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
        // Opens SearchFragment and passes the current type under the same argument key this
        // fragment reads.
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchFragment.class, intent, true), 500);
    }

    private void updateEmptyState() {
        // Shows the empty view in place of the whole content area when no rows are loaded; tapping
        // it retries through viewClickListener.
        if (productList.size() == 0) {
            contentRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    private void switchProductType(int productType) {
        // Every filter and paging field goes back to its start value, so the new type is requested
        // from page 1 with no category or order filter. categoriesLoaded is cleared so the next
        // successful response rebuilds both spinners for this type.
        productTypeId = productType;
        resetPage = true;
        categoriesLoaded = false;
        categoryNs.setSelectedIndex(0);
        orderNs.setSelectedIndex(0);
        categoryId = 0;
        orderId = 0;
        pageNumber = 1;
        // type 102 shows a web page instead of the paged product list
        if (102 != productType) {
            // An earlier empty page may have marked loading complete and shown the end prompt.
            // Both are reset and a new footer is installed so that load-more works again.
            xRefreshView.setPullLoadEnable(true);
            xRefreshView.setAutoLoadMore(true);
            xRefreshView.setLoadComplete(false);
            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context4));
        } else {
            // The web type has no pages, so load-more is switched off.
            xRefreshView.setPullLoadEnable(false);
            xRefreshView.setAutoLoadMore(false);
        }
        applyTypeLayout(productType);
    }

    private void applyTypeLayout(int productType) {
        // Each case sets the title, shows only its own indicator view and sends a first-page
        // refresh request. A code that matches no case changes no views and sends no request.
        switch (productType) {
            case 101:
                baseTopBarView.setTitle(R.string.home_ease_tour_scenic_ticket);
                baseTopBarView.setButton4(R.drawable.icon_app_search, viewClickListener);
                listContentLl.setVisibility(View.VISIBLE);
                webViewContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);
                scenicTicketV.setVisibility(View.VISIBLE);
                parkProductV.setVisibility(View.GONE);
                countryProductV.setVisibility(View.GONE);
                travelProductV.setVisibility(View.GONE);
                onedayTourV.setVisibility(View.GONE);
                newTypeTourV.setVisibility(View.GONE);
                realTimeNumberV.setVisibility(View.GONE);
                guideV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);
                requestProducts(true, 1, 10);
                break;
            case 109:
                baseTopBarView.setTitle(R.string.home_ease_tour_park_ticket);
                baseTopBarView.setButton4(R.drawable.icon_app_search, viewClickListener);
                listContentLl.setVisibility(View.VISIBLE);
                webViewContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);
                scenicTicketV.setVisibility(View.GONE);
                parkProductV.setVisibility(View.VISIBLE);
                countryProductV.setVisibility(View.GONE);
                travelProductV.setVisibility(View.GONE);
                onedayTourV.setVisibility(View.GONE);
                newTypeTourV.setVisibility(View.GONE);
                realTimeNumberV.setVisibility(View.GONE);
                guideV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);
                requestProducts(true, 1, 10);
                break;
            case 110:
                baseTopBarView.setTitle(R.string.home_ease_tour_country_ticket);
                baseTopBarView.setButton4(R.drawable.icon_app_search, viewClickListener);
                listContentLl.setVisibility(View.VISIBLE);
                webViewContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);
                scenicTicketV.setVisibility(View.GONE);
                parkProductV.setVisibility(View.GONE);
                countryProductV.setVisibility(View.VISIBLE);
                travelProductV.setVisibility(View.GONE);
                onedayTourV.setVisibility(View.GONE);
                newTypeTourV.setVisibility(View.GONE);
                realTimeNumberV.setVisibility(View.GONE);
                guideV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);
                requestProducts(true, 1, 10);
                break;
            case 108:
                baseTopBarView.setTitle(R.string.home_ease_tour_travel_route);
                baseTopBarView.setButton4(R.drawable.icon_app_search, viewClickListener);
                listContentLl.setVisibility(View.VISIBLE);
                webViewContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);
                scenicTicketV.setVisibility(View.GONE);
                parkProductV.setVisibility(View.GONE);
                countryProductV.setVisibility(View.GONE);
                travelProductV.setVisibility(View.VISIBLE);
                onedayTourV.setVisibility(View.GONE);
                newTypeTourV.setVisibility(View.GONE);
                realTimeNumberV.setVisibility(View.GONE);
                guideV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);
                requestProducts(true, 1, 10);
                break;
            case 103:
                baseTopBarView.setTitle(R.string.home_ease_tour_oneday_tour);
                baseTopBarView.setButton4(R.drawable.icon_app_search, viewClickListener);
                listContentLl.setVisibility(View.VISIBLE);
                webViewContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);
                scenicTicketV.setVisibility(View.GONE);
                parkProductV.setVisibility(View.GONE);
                countryProductV.setVisibility(View.GONE);
                travelProductV.setVisibility(View.GONE);
                onedayTourV.setVisibility(View.VISIBLE);
                newTypeTourV.setVisibility(View.GONE);
                realTimeNumberV.setVisibility(View.GONE);
                guideV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);
                requestProducts(true, 1, 10);
                break;
            case 107:
                baseTopBarView.setTitle(R.string.home_ease_tour_motor_bike);
                baseTopBarView.setButton4(R.drawable.icon_app_search, viewClickListener);
                listContentLl.setVisibility(View.VISIBLE);
                webViewContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);
                scenicTicketV.setVisibility(View.GONE);
                parkProductV.setVisibility(View.GONE);
                countryProductV.setVisibility(View.GONE);
                travelProductV.setVisibility(View.GONE);
                onedayTourV.setVisibility(View.GONE);
                newTypeTourV.setVisibility(View.VISIBLE);
                realTimeNumberV.setVisibility(View.GONE);
                guideV.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.VISIBLE);
                requestProducts(true, 1, 10);
                break;
            // The web type hides the list and the spinner row, gives the search button no click
            // listener, and loads the page instead of sending a product request.
            case 102:
                baseTopBarView.setTitle(R.string.home_ease_tour_realtime_number);
                baseTopBarView.setButton4(R.drawable.icon_app_search, null);
                listContentLl.setVisibility(View.GONE);
                webViewContentLl.setVisibility(View.VISIBLE);
                emptyViewLl.setVisibility(View.GONE);
                spinnerLl.setVisibility(View.GONE);
                scenicTicketV.setVisibility(View.GONE);
                parkProductV.setVisibility(View.GONE);
                countryProductV.setVisibility(View.GONE);
                travelProductV.setVisibility(View.GONE);
                onedayTourV.setVisibility(View.GONE);
                newTypeTourV.setVisibility(View.GONE);
                realTimeNumberV.setVisibility(View.VISIBLE);
                guideV.setVisibility(View.GONE);
                loadScenicWeb();
                break;
            case 111:
                baseTopBarView.setTitle(R.string.home_ease_tour_guide);
                baseTopBarView.setButton4(R.drawable.icon_app_search, viewClickListener);
                listContentLl.setVisibility(View.VISIBLE);
                webViewContentLl.setVisibility(View.GONE);
                emptyViewLl.setVisibility(View.GONE);
                scenicTicketV.setVisibility(View.GONE);
                parkProductV.setVisibility(View.GONE);
                countryProductV.setVisibility(View.GONE);
                travelProductV.setVisibility(View.GONE);
                onedayTourV.setVisibility(View.GONE);
                newTypeTourV.setVisibility(View.GONE);
                realTimeNumberV.setVisibility(View.GONE);
                guideV.setVisibility(View.VISIBLE);
                spinnerLl.setVisibility(View.VISIBLE);
                requestProducts(true, 1, 10);
                break;
        }
    }

    /**
     * Builds the page address from a fixed base plus longitude and latitude. Those hold the values
     * last copied from the location helper in requestProducts, or 0 if no valid fix was seen.
     * webUrl is stored so that webClient can tell this page from links inside it.
     */
    private void loadScenicWeb() {
        MapLocationHelper.getInstance();
        String url = "http://trip-api.example:9090/app/api/scenicSync?longitude=";
        webUrl = url + longitude + "&latitude=" + latitude;
        baseWebView.setWebViewClient(webClient);
        baseWebView.loadUrl(webUrl);
    }

    private BaseLocationListener locationCallback = new BaseLocationListener() {

        @Override
        public void onLocationUpdated(AMapLocation lastLocation) {
            try {
                MapLocationHelper helper = MapLocationHelper.getInstance();
                // Unregisters itself and stops updates after the first fix, so only one location
                // is taken; exceptions from the helper are printed and ignored.
                helper.removeLocationListener(this);
                helper.stopLocation();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    private Level3lProductListAdapter.ItemClickListener productItemListener = new Level3lProductListAdapter.ItemClickListener() {

        @Override
        public void onItemClick(ProductVO product, int viewTypeId) {
            // Opens the product's page in TravelWebFragment with its title and link; any
            // exception, such as one from a null product, is printed and the tap is ignored.
            try {
                String title = product.getTitle();
                String url = product.getLinkUrl();
                Bundle intent = new Bundle();
                intent.putString("data_key_title", title);
                intent.putString("data_key_url", url);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, intent, true), 500);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    private Level3lProductListAdapter.BuyClickListener ticketClickListener = new Level3lProductListAdapter.BuyClickListener() {

        @Override
        public void onBuyClick(View view) {
            // The tapped view is expected to carry its ProductVO as its tag; only taps on the
            // buyIv view open the product's ticket link.
            ProductVO product = (ProductVO) view.getTag();
            if (view.getId() == R.id.buyIv) {
                String url = product.getTicketLinkUrl();
                Bundle intent = new Bundle();
                intent.putString("data_key_url", url);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, intent, true), 500);
            }
        }
    };

    private View.OnClickListener viewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Each tab id maps to one product type code; the two top-bar ids navigate back or to
            // search.
            switch (view.getId()) {
                case R.id.top_bar_left_button1:
                    dispatchForeground();
                    break;
                case R.id.top_bar_right_button4:
                    dispatchBackground();
                    break;
                case R.id.scenic_ticket_ll:
                    switchProductType(101);
                    break;
                case R.id.park_product_ll:
                    switchProductType(109);
                    break;
                case R.id.country_product_ll:
                    switchProductType(110);
                    break;
                case R.id.travel_product_ll:
                    switchProductType(108);
                    break;
                case R.id.oneday_tour_ll:
                    switchProductType(103);
                    break;
                case R.id.new_type_tour_ll:
                    switchProductType(107);
                    break;
                case R.id.real_time_number_ll:
                    switchProductType(102);
                    break;
                case R.id.guide_ll:
                    switchProductType(111);
                    break;
                case R.id.empty_view_ll:
                    // Retries from page 1 with the dialog shown. The empty view is only made
                    // visible while productList is empty, so nothing needs clearing even though
                    // refresh mode is false.
                    resetPage = true;
                    requestProducts(false, 1, 10);
                    break;
            }
        }
    };

    private MaterialSpinner.OnItemSelectedListener categorySpinnerListener = new MaterialSpinner.OnItemSelectedListener<String>() {

        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            // clear product list
            productList.clear();
            categoryId = 0;
            // resetPage false keeps the blocking dialog off for a filter change.
            resetPage = false;
            if (position != 0) {
                // related category item
                ProductCategoryVO category = categories.get(position - 1);
                categoryId = category.getCategory();
            }

            // reset xrefreshview page parameters
            pageNumber = 1;
            // A new filter may have more pages again, so the complete flag, the end prompt and the
            // footer are reset.
            xRefreshView.setLoadComplete(false);
            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context4));
            requestProducts(true, 1, 10);
        }
    };

    /**
     * Works like categorySpinnerListener but sets orderId, which is also passed to the adapter's
     * setData.
     */
    private MaterialSpinner.OnItemSelectedListener orderSpinnerListener = new MaterialSpinner.OnItemSelectedListener<String>() {

        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            // clear product list
            productList.clear();
            orderId = 0;
            resetPage = false;
            if (position != 0) {
                // related order item
                ProductOrderVO order = orders.get(position - 1);
                orderId = order.getOrderBy();
            }

            // reset xrefreshview page parameters
            pageNumber = 1;
            xRefreshView.setLoadComplete(false);
            bottomPromptLl.setVisibility(View.GONE);
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context4));
            requestProducts(true, 1, 10);
        }
    };

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh() {
            try {
                // The work runs 2000 ms later on the view's handler. stopRefresh is called right
                // after the request is sent, not when its response arrives.
                xRefreshView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The web type has no product list, so a pull just reloads the page.
                        if (102 == productTypeId) {
                            baseWebView.reload();
                        } else {
                            pageNumber = 1;
                            resetPage = false;
                            xRefreshView.setLoadComplete(false);
                            bottomPromptLl.setVisibility(View.GONE);
                            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context4));
                            requestProducts(true, 1, 10);
                        }
                        xRefreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                xRefreshView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // pageNumber advances before the request so that the next page is asked
                        // for. For example, after pages 1 and 2 it becomes 3; a failed response
                        // moves it back to 2, so the next load-more asks for 3 again.
                        pageNumber++;
                        resetPage = false;
                        // Refresh mode is false, so the rows of this page are appended rather than
                        // replacing the list.
                        requestProducts(false, pageNumber, 10);
                        xRefreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    /**
     * Last position copied from the location helper by requestProducts, 0 until a valid fix is
     * seen; it is used only to build the web page address.
     */
    private double longitude = 0, latitude = 0;
    private String webUrl;
    /**
     * True once the spinners have been filled for the current type.
     */
    private boolean categoriesLoaded = false;
    /**
     * One task object is reused for every request. requestProducts sets its parameters before each
     * execute, and its callbacks read the paging fields as they are when the response arrives.
     */
    private ProductListTask2 productCallback = new ProductListTask2() {

        @Override
        public void onStart() {
            // Shows the blocking dialog for a fresh start; otherwise it dismisses any dialog still
            // open.
            if (resetPage)
                showLoading(true);
            else
                showLoading(false);
        }

        @Override
        public void onSuccess(ProductHolderVO product) {
            showLoading(false);
            // A status other than successCode, or a missing body, counts as failure. A load-more
            // page is given back by decrementing pageNumber, refresh requests stay on page 1, and
            // the empty state is recomputed from the rows already held.
            if (getStatusCode() != successCode || null == product) {
                if (!refreshMode && pageNumber > 1) pageNumber--;
                updateEmptyState();
                return;
            }

            // Spinner texts always start with a fixed first entry, which is why spinner position n
            // maps to index n - 1 in categories and orders.
            List<String> categoryTexts = new ArrayList<>();
            categoryTexts.add("\u5168\u90e8");
            List<String> orderTexts = new ArrayList<>();
            orderTexts.add("\u667a\u80fd\u6392\u5e8f");
            // Filled once per type: the flag is set here and cleared by switchProductType, so
            // later pages and filter changes leave the spinner items untouched.
            if (!categoriesLoaded) {
                List<ProductCategoryVO> categories_ = product.getCategoryList();
                List<ProductOrderVO> orders_ = product.getOrderList();

                // init and fill category ns
                if (null != categories_ && categories_.size() > 0) {
                    categories.clear();
                    categories.addAll(categories_);
                    for (ProductCategoryVO productCategory : categories_)
                        categoryTexts.add(productCategory.getName());
                }
                categoryNs.setItems(categoryTexts);

                // init and fill orderby ns
                if (null != orders_ && orders_.size() > 0) {
                    orders.clear();
                    orders.addAll(orders_);
                    for (ProductOrderVO productOrder : orders_)
                        orderTexts.add(productOrder.getName());
                }
                orderNs.setItems(orderTexts);

                categoriesLoaded = true;
            }

            // fill product list
            if (refreshMode)
                productList.clear();
            List<ProductVO> currentPageProductList = product.getProductList();
            // An empty page is handled by whether it is a fresh start. On a fresh start nothing is
            // listed, so loading is marked complete, pull refresh is turned off and no end prompt
            // is shown. On a later page, the end prompt is shown instead.
            if (resetPage) {
                if (currentPageProductList.size() <= 0) {
                    // 不显示"已经是最新数据"，并清除footer样式
                    xRefreshView.setLoadComplete(true);
                    xRefreshView.setPullRefreshEnable(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    xRefreshView.setCustomFooterView(new XRefreshViewFooter(context4));
                }
            } else {
                if (currentPageProductList.size() <= 0) {
                    // 显示"已经是最新数据"
                    xRefreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                }
            }
            // Rows are appended to whatever productList holds, so load-more pages build up in
            // request order.
            if (null != currentPageProductList && currentPageProductList.size() > 0)
                productList.addAll(currentPageProductList);

            // fill product recycler view
            productAdapter.setData(productList, orderId, productTypeId);
            updateEmptyState();
            // Later responses for the same type count as continuations until something sets
            // resetPage again.
            resetPage = false;
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String errorText) {
            // A failed request shows a short toast and gives back a load-more page in the same way
            // as a failed status. It then recomputes the empty state.
            showLoading(false);
            Toast.makeText(getActivity(), getString(R.string.common_validate_card_num_remind), Toast.LENGTH_SHORT).show();
            if (!refreshMode && pageNumber > 1) pageNumber--;
            updateEmptyState();
        }
    };

    /**
     * Sends one product request with the current type, category and order filters. refreshMode is
     * stored for the callback; when it is true, the request uses page 1 with 10 rows and clears
     * the shown rows, whatever page and rows were passed. Exceptions while building or starting
     * the request are printed and the request is dropped.
     */
    private void requestProducts(boolean refreshMode, int page, int rows) {
        this.refreshMode = refreshMode;
        try {
            MapLocationHelper helper = MapLocationHelper.getInstance();
            // Copies the helper's last location only when it is valid; otherwise longitude and
            // latitude keep their earlier values, which are 0 at first.
            if (helper.isLocationValid()) {
                longitude = helper.getLastLocation().getLongitude();
                latitude = helper.getLastLocation().getLatitude();
            }
            productCallback.setType(productTypeId);
            productCallback.setCategory(categoryId);
            productCallback.setOrderBy(orderId);
            productCallback.setLongitude(TripApplication.getInstance().getLatitude());
            productCallback.setLatitude(TripApplication.getInstance().getLongitude());
            productCallback.setNeedsTerms(true);
            if (refreshMode) {
                // a refresh always starts again from the first page
                page = 1;
                rows = 10;
                productList.clear();
            }
            productCallback.setPage(page);
            productCallback.setRows(rows);
            // The result arrives later through productCallback's onStart, onSuccess or
            // onRequestError.
            productCallback.execute();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The dialog most recently shown by showLoading(true).
     */
    private MaterialDialog loadingDialog = null;

    @Override
    public void showLoading(boolean loadingState) {
        if (loadingState) {
            // Indeterminate progress dialog that does not close on its own; only a later
            // showLoading(false) dismisses it.
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.common_validate_constant)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0).progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.color_f58a1f))
                    .show();
        } else {
            if (null != loadingDialog) {
                // The current dialog is captured in a final local, so a new dialog shown during
                // the wait is not the one dismissed.
                final MaterialDialog dialog = loadingDialog;
                new Thread() {

                    public void run() {
                        try {
                            // Dismissal waits 1000 ms on a new thread, so the dialog stays up
                            // about one second after loading ends.
                            SystemClock.sleep(1000);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        dialog.dismiss();
                    }

                }.start();
            }
        }
    }

    private WebViewClient webClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Any address other than the page built in loadScenicWeb opens in TravelWebFragment.
            // Returning true in both branches means the WebView does not handle the link by
            // itself, so the page's own address is loaded explicitly.
            if (!url.equals(webUrl)) {
                Bundle intent = new Bundle();
                intent.putString("data_key_url", url);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, intent, true), 500);
                return true;
            }
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The blocking dialog shows only for a fresh load. onPageFinished clears resetPage, so
            // later navigations and pull reloads run without the dialog.
            if (resetPage)
                showLoading(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                resetPage = false;
                showLoading(false);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };
}
