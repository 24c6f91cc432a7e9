/*
 * Shows a paged list of products of one product type, with category and sort spinners, a slide
 * banner, pull-to-refresh and load-more. The fragment arguments give the type id and name.
 * loadProducts passes the type, filters, position and page to the ProductListRequest presenter.
 * Its callbacks append each page to productList, fill the spinners and banner once, and switch
 * between the list and the empty view. A scroll listener moves the filter bar between two
 * containers so it stays at the top once the header has scrolled away. Item, buy and banner taps
 * open TravelWebFragment with the matching URL.
 */
package com.obrano.trip.module.ease.base.level.three.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.helper.image.GlideImageLoader;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ProductCategoryVO;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductOrderVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.SliderVO;
import com.obrano.trip.module.search.ui.SearchFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.MapLocationHelper;
import unnamed.ProductListRequest;
import unnamed.TravelWebFragment;

/**
 * 三级景点列表。
 */
public class Level3ProductListFragment extends BaseFragment{
    // 用于确定筛选条的位置，滚动超过头部时会固定在顶部
    private int headBottom;
    /**
     * Filled by Level3ProductListFragment_ViewBinding, which writes these fields directly.
     */
    @BindView(R.id.base_top_bar_view) BaseTopBarView baseTopBarView;
    @BindView(R.id.refresh_view) XRefreshView refreshView;
    @BindView(R.id.x_scroll_view) XScrollView scrollView;
    @BindView(R.id.head_ll) LinearLayout headLl;

    @BindView(R.id.three_level_banner) Banner threeLevelBanner;
    @BindView(R.id.recycle_view) RecyclerView recycleView;
    @BindView(R.id.spinner_one_ll) LinearLayout spinnerOneLl;
    @BindView(R.id.spinner_two_ll) LinearLayout spinnerTwoLl;
    @BindView(R.id.spinner_ll) LinearLayout spinnerLl;
    @BindView(R.id.category_ns) MaterialSpinner categoryNs;
    @BindView(R.id.order_ns) MaterialSpinner orderNs;
    @BindView(R.id.content_view_rl) RelativeLayout contentViewRl;
    @BindView(R.id.empty_view_ll) LinearLayout emptyViewLl;

    /**
     * Page number of the latest list request. It starts at 1, load-more increments it, and refresh
     * and filter changes reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * 0 is what gets sent when the first spinner entry ("全部" or "智能排序") is chosen. Otherwise each
     * holds the value of the chosen server entry.
     */
    private int categoryId = 0;
    private int orderId = 0;
    private int productTypeId;
    private String productTypeName;

    /**
     * Holds every page loaded so far; the same list is handed to the adapter on each success.
     */
    private List<ProductVO> productList = new ArrayList<>();
    /**
     * These hold only the server entries, without the leading default label, so spinner position p
     * maps to index p - 1.
     */
    private List<ProductCategoryVO> categoryList = new ArrayList<>();
    private List<ProductOrderVO> orderList = new ArrayList<>();
    private List<SliderVO> sliders;
    private Level3lProductListAdapter adapter;
    /**
     * onStart shows the loading dialog only while this is true. Refresh, load-more and filter
     * changes clear it before loading; the empty-view retry leaves it unchanged.
     */
    private boolean initialLoad = true;

    // 跳转到是详情界面
    private Level3lProductListAdapter.ItemClickListener productClickListener = new Level3lProductListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ProductVO vo, int pos) {
            // Any failure while opening the page is printed and the tap has no effect.
            try {
                String title = vo.getTitle();
                String linkUrl = vo.getLinkUrl();

                Bundle bundle = new Bundle();
                bundle.putString("data_key_title", title);
                bundle.putString("data_key_url", linkUrl);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, bundle, true), 500l);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 打开下单界面
    private Level3lProductListAdapter.BuyClickListener ticketClickListener = new Level3lProductListAdapter.BuyClickListener() {
        @Override
        public void onBuyClick(View v) {
            // The clicked view's tag must hold its ProductVO. Only the buyIv id opens the ticket
            // link, and unlike an item tap no title is passed.
            ProductVO productVO = (ProductVO)v.getTag();
            switch (v.getId()) {
                case R.id.buyIv:
                    String ticketLinkUrl = productVO.getTicketLinkUrl();
                    Bundle args = new Bundle();
                    args.putString("data_key_url", ticketLinkUrl);
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, args, true), 500l);
                    break;
            }
        }
    };

    // 旅游分类发生变化时的数据刷新
    private MaterialSpinner.OnItemSelectedListener categorySelectedListener = new MaterialSpinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
            selectCategory(view, position, id, (String) item);
        }

        public void selectCategory(MaterialSpinner view, int position, long id, String item) {
            // Changing the category starts over from page 1 but keeps the current orderId, so both
            // filters apply together. For example, position 0 gives categoryId 0, and position 2
            // takes categoryList.get(1).getCategory().
            productList.clear();
            categoryId = 0;
            initialLoad = false;
            pageIndex = 1;
            if (position != 0) {
                ProductCategoryVO productCategoryVO = categoryList.get(position - 1);
                categoryId = productCategoryVO.getCategory();
            }
            // firstLoad true makes loadProducts force page 1, size 10, and clear the list again.
            loadProducts(true, 1, 10);
        }
    };

    // 旅游排序方式发生变化时的数据刷新
    private MaterialSpinner.OnItemSelectedListener orderSelectedListener = new MaterialSpinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
            selectOrder(view, position, id, (String) item);
        }

        public void selectOrder(MaterialSpinner view, int position, long id, String item) {
            // Same reset as the category spinner, keeping categoryId. Position p above 0 reads
            // orderList.get(p - 1).getOrderBy().
            productList.clear();
            orderId = 0;
            initialLoad = false;
            pageIndex = 1;
            if (position != 0) {
                ProductOrderVO productOrderVO = orderList.get(position - 1);
                orderId = productOrderVO.getOrderBy();
            }
            loadProducts(true, 1, 10);
        }
    };
    // 点击空视图时重新加载
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.empty_view_ll:
                    // Retries page 1 without clearing. productList is already empty whenever this
                    // view is visible, because dispatchForeground shows it only in that case.
                    loadProducts(false, 1, 10);
                    break;
            }
        }
    };

    // 筛选数据是否已加载
    private boolean hasFilterData = false;
    private ProductListRequest presenter = new ProductListRequest() {

        @Override
        public void onStart() {
            if (initialLoad) {
                showLoading(true);
            }
        }

        @Override
        public void onSuccess(ProductHolderVO result) {
            showLoading(false);

            // A null result leaves the lists unchanged and only refreshes which of the list and
            // empty views is shown.
            if (result == null) {
                dispatchForeground();
                return;
            }

            // The label lists are rebuilt on every call but used only before the filter data has
            // been loaded.
            List<String> categoryArray = new ArrayList<>();
            categoryArray.add("全部");
            List<String> orderArray = new ArrayList<>();
            orderArray.add("智能排序");
            if (!hasFilterData) {   // 尚未加载筛选数据时填充
                List<ProductCategoryVO> tempCategoryList = result.getCategoryList();
                List<ProductOrderVO> tempOrderList = result.getOrderList();
                if (tempCategoryList != null && tempCategoryList.size() > 0) {
                    categoryList.clear();
                    categoryList.addAll(tempCategoryList);
                    for (ProductCategoryVO product : tempCategoryList) {
                        categoryArray.add(product.getName());
                    }
                }
                // setItems runs even when the server sends no categories, leaving "全部" as the only
                // choice; the order spinner below does the same with "智能排序".
                categoryNs.setItems(categoryArray);

                if (tempOrderList != null && tempOrderList.size() > 0) {
                    orderList.clear();
                    orderList.addAll(tempOrderList);
                    for (ProductOrderVO order : tempOrderList) {
                        orderArray.add(order.getName());
                    }
                }
                orderNs.setItems(orderArray);
                // the banner shows once the list brings its slides
                List<SliderVO> sliderList = result.getSliderList();
                // Without slides the banner stays GONE, as postInitialization left it.
                if (sliderList != null && sliderList.size() > 0) {
                    threeLevelBanner.setVisibility(View.VISIBLE);
                    setBannerData(sliderList);
                }
                hasFilterData = true;
            }
            // New items are appended, so a load-more page extends the list. Pages that should
            // replace it rely on the clearing done before the request.
            List<ProductVO> tempList = result.getProductList();
            productList.addAll(tempList);
            adapter.setData(productList, orderId, productTypeId);
            dispatchForeground();
        }

        @Override
        public void onRequestError(Throwable exception, int errorCode, String errorMessage) {
            // On error the items already loaded stay in place; the toast reports the failure and
            // the visible view still follows productList.
            showLoading(false);

            Toast.makeText(getActivity(), getString(R.string.data_load_failed), Toast.LENGTH_SHORT).show();
            dispatchForeground();
        }
    };

    /**
     * Most recently shown loading dialog. showLoading(false) dismisses whichever one is stored
     * here at that moment.
     */
    private MaterialDialog loadingDialog = null;

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // After a 2000 ms delay the list reloads from page 1 with clearing. stopRefresh is
                // called as soon as loadProducts returns.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        initialLoad = false;
                        loadProducts(true, pageIndex, 10);
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadMore(boolean isSlience) {
            try {
                // Each load-more asks for the next page after a 2000 ms delay. For example, after
                // page 1 is shown, pageIndex becomes 2 and loadProducts(false, 2, 10) appends its
                // items.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        initialLoad = false;
                        loadProducts(false, pageIndex, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 点击打开轮播条
    private OnBannerClickListener bannerClickListener = new OnBannerClickListener() {
        @Override
        public void OnBannerClick(int position) {
            try {
                // Banner positions are taken as starting at 1, so position 1 opens sliders.get(0).
                // An out-of-range index is caught below and the tap is ignored.
                int index = position - 1;
                SliderVO sl = sliders.get(index);
                String linkUrl = sl.getLinkUrl();

                Bundle bundle = new Bundle();
                bundle.putString("data_key_url", linkUrl);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, bundle, true), 500l);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout_* attributes on the layout's root are not applied.
        View root = inflater.inflate(R.layout.ease_base_level_three_product_list, null);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // The fragment requires arguments here. A missing type name becomes "" and a missing type
        // id becomes 0.
        Bundle bundle = getArguments();
        productTypeName = bundle.getString("PRODUCT_TYPE_NAME_DATA_KEY", "");
        productTypeId = bundle.getInt("PRODUCT_TYPE_ID_DATA_KEY");

        // 头部
        initTopBar(bundle);

        // banner条
        threeLevelBanner.setVisibility(View.GONE);

        // 景点列表
        adapter = new Level3lProductListAdapter(getActivity(), null, orderId, productTypeId);
        recycleView.setHasFixedSize(true);
        // The RecyclerView does not scroll by itself, so the outer XScrollView scrolls the header,
        // the filter bar and the list as one page.
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        adapter.setOnItemClickListener(productClickListener);
        adapter.setOnBuyClickListener(ticketClickListener);
        recycleView.setAdapter(adapter);

        // 旅游分类和排序
        categoryNs.setOnItemSelectedListener(categorySelectedListener);
        orderNs.setOnItemSelectedListener(orderSelectedListener);

        // 滚动监听
        scrollView.setOnScrollListener(new XScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ScrollView scrollView, int scrollState, boolean arriveBottom) {

            }

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // headBottom is read again on each scroll event, so it follows changes in the
                // header's height. With a header bottom of 400, t = 450 moves spinnerLl into
                // spinnerOneLl, and scrolling back to t = 300 returns it to spinnerTwoLl.
                headBottom = headLl.getBottom();
                if(t > headBottom){
                    // The parent check skips a move when the bar is already in the target
                    // container. Calling addView on a view that still has a parent throws.
                    if(spinnerLl.getParent() != spinnerOneLl){
                        spinnerTwoLl.removeView(spinnerLl);
                        spinnerOneLl.addView(spinnerLl);
                    }
                }else{
                    if(spinnerLl.getParent() != spinnerTwoLl){
                        spinnerOneLl.removeView(spinnerLl);
                        spinnerTwoLl.addView(spinnerLl);
                    }
                }
            }
        });

        emptyViewLl.setOnClickListener(emptyClickListener);

        // 刷新控件
        refreshView.setAutoRefresh(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);
    }

    // 支持搜索界面跳转
    private void initTopBar(final Bundle args) {
        baseTopBarView.setTitle(productTypeName);
        baseTopBarView.setButton1(R.drawable.top_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fragmentNavigator != null) {
                        fragmentNavigator.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        baseTopBarView.setButton6(R.drawable.location_say_not_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fragmentNavigator != null && args != null) {
                        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchFragment.class, args, true), 500l);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the current type, filters and application coordinates into the shared presenter, then
     * starts the request. Results arrive in the presenter's callbacks above.
     */
    private void loadProducts(boolean firstLoad, int pageIndex, int pageSize) {
        try {
            MapLocationHelper locationHelper = MapLocationHelper.getInstance();
            if (locationHelper.isLocationValid()) {
                double lng = locationHelper.getLastLocation().getLongitude();
                double lat = locationHelper.getLastLocation().getLatitude();
            }

            presenter.setProductTypeId(productTypeId);
            presenter.setCategory(categoryId);
            presenter.setOrderBy(orderId);
            presenter.setLatitude(TripApplication.getInstance().getLatitude());
            presenter.setLongitude(TripApplication.getInstance().getLongitude());
            // The pageIndex here is the parameter, which hides the field of the same name, so
            // forcing it to 1 leaves the field unchanged. A first load always requests page 1 with
            // 10 items and clears the list.
            if (firstLoad) {
                pageIndex = 1;
                pageSize = 10;
                productList.clear();
            }
            presenter.setPage(pageIndex);
            presenter.setPageSize(pageSize);
            // Any exception while preparing or starting the request is printed and no callback
            // follows.
            presenter.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(boolean visible) {
        // Each call with true builds and shows a new indeterminate dialog. autoDismiss(false)
        // keeps it open until dismiss is called.
        if (visible) {
            loadingDialog = new MaterialDialog.Builder(Level3ProductListFragment.this.getActivity())
                    .content(R.string.data_loading).contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false).progress(true, 0).progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.base_theme_color))
                    .show();
        } else  {
            // Dismissal happens about 1000 ms later on a new thread. The dialog is copied into a
            // final local first, so the thread dismisses this dialog even if loadingDialog is
            // replaced meanwhile.
            if (loadingDialog != null) {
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

    // 设置轮播条数据
    private List<String> bannerImages;
    private void setBannerData(List<SliderVO> sliderVOs) {
        // Kept for bannerClickListener, which maps a tapped position back to a slider.
        sliders = sliderVOs;
        if (bannerImages == null) {
            bannerImages = new ArrayList<>();
        } else {
            bannerImages.clear();
        }
        for (SliderVO sl : sliderVOs) {
            bannerImages.add(sl.getCoverUrl());
        }
        setupBanner(threeLevelBanner);
    }

    private void setupBanner(Banner banner) {
        // The banner plays automatically, showing each slide for 1500 ms. The click listener is
        // attached after start.
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerImages);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setOnBannerClickListener(bannerClickListener);
    }

    private void dispatchForeground() {
        // Called after every result or error, so the view that shows follows whether productList
        // holds anything.
        boolean isEmpty = productList.size() == 0 ? true : false;

        if (isEmpty) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

}
