/*
 * Shows one paged product list inside a lazily loaded fragment, with pull-to-refresh, automatic
 * load-more, an empty-state view and a loading dialog. The host sets the sort key, sort type and
 * category, and setFilterId restarts the list from page 1. Every request goes through
 * loadProducts, which copies these settings and the page and row counts into the shared presenter
 * task and runs it. The task's callbacks append results to productList, hand the list to the
 * adapter and switch between the list and the empty view. The shared flags firstLoad and
 * refreshing decide whether the dialog shows and whether the list is cleared first.
 */
package com.obrano.trip.module.ease.sort.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.obrano.trip.base.ui.view.BaseWebView;
import com.obrano.trip.base.vo.ProductCategoryVO;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductOrderVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.ease.base.level.three.ui.Level3lProductListAdapter;
import com.obrano.trip.module.journey.ui.activity.HospitalDetailActivity;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LazyFragment;
import unnamed.ProductListTask2;
import unnamed.TravelWebFragment;

/**
 * Loading waits for two things, checked in lazyLoad: the views must be bound and the fragment must
 * be visible to the user.
 */
public class SortShowfragment extends LazyFragment {

    /**
     * These view fields are filled by SortShowfragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.refresh_view)
    XRefreshView xRefreshView;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.web_view_content_ll)
    LinearLayout webViewContentLl;
    @BindView(R.id.base_web_view)
    BaseWebView baseWebView;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;
    /**
     * Set in onViewCreated. It keeps lazyLoad from loading before the bound views exist.
     */
    private boolean viewCreated;
    /**
     * Passed to the presenter as its API path, so it chooses which endpoint the list comes from.
     */
    private String sortKey;
    private int sortType;
    private int categoryId;
    /**
     * Sent to the presenter as the order-by value, and passed to the adapter together with
     * sortType in setData.
     */
    private int filterId;
    private Level3lProductListAdapter adapter;
    private List<ProductVO> productList = new ArrayList<>();
    /**
     * The last requested page, starting at 1. onLoadMore increments it, while a refresh and
     * setFilterId reset it.
     */
    private int pageIndex = 1;

    /**
     * True until a load succeeds. While it is true, onStart shows the loading dialog, and an empty
     * result disables both paging and pull-to-refresh.
     */
    private boolean firstLoad = true;
    /**
     * Copied from the firstLoad argument of loadProducts. When it is set, onSuccess clears
     * productList before adding the new page.
     */
    private boolean refreshing = false;
    private List<ProductCategoryVO> categories = new ArrayList<>();
    private List<ProductOrderVO> orders = new ArrayList<>();

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Changing the filter restarts the list. The flags and page go back to the first-load state,
     * paging is reopened and the bottom prompt is hidden, then page 1 with 10 rows is requested at
     * once. The null check covers calls made before the views are bound; the request is still sent
     * in that case.
     */
    public void setFilterId(int filterId) {
        this.filterId = filterId;
        firstLoad = true;
        pageIndex = 1;
        if (xRefreshView != null) {
            xRefreshView.setLoadComplete(false);
            xRefreshView.setPullRefreshEnable(true);
            bottomPromptLl.setVisibility(View.GONE);
        }
        loadProducts(true, 1, 10);
    }

    @Override
    public View createContentView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sort_index_child, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initViews();
    }

    private void initViews() {

        adapter = new Level3lProductListAdapter(context);
        recycleView.setHasFixedSize(true);
        // Both scroll directions are switched off on the layout manager, so the RecyclerView never
        // scrolls its items itself.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleView.setLayoutManager(mLayoutManager);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnBuyClickListener(subItemClickListener);
        recycleView.setAdapter(adapter);

        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedContent(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setLoadComplete(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(context));
        xRefreshView.setXRefreshViewListener(refreshListener);

        emptyViewLl.setOnClickListener(emptyClickListener);
        // The first load is posted 500 ms later on the main thread. By then, lazyLoad loads only
        // if the fragment is visible and firstLoad is still true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lazyLoad();
            }
        }, 500);
    }

    /**
     * Configures the shared presenter and runs it. When firstLoad is true, the caller's page and
     * rows are overridden to page 1 and 10 rows, and productList is cleared before the request.
     * For example, loadProducts(true, 5, 30) still requests page 1 with 10 rows. Any exception is
     * only printed, and refreshing keeps the value already set.
     */
    private void loadProducts(boolean firstLoad, int pageIndex, int rows) {
        // The parameter firstLoad shadows the field. This line sets refreshing, which onSuccess
        // reads, and leaves the firstLoad field unchanged.
        refreshing = firstLoad;
        try {
            presenter.setApiPath(sortKey);
            presenter.setType(sortType);
            presenter.setCategory(this.categoryId);
            presenter.setOrderBy(this.filterId);
            presenter.setLongitude(TripApplication.getInstance().getLatitude());
            presenter.setLatitude(TripApplication.getInstance().getLongitude());
            presenter.setNeedsTerms(true);
            if (firstLoad) {
                rows = 10;
                productList.clear();
                pageIndex = 1;
            }
            presenter.setPage(pageIndex);
            presenter.setRows(rows);

            presenter.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the product from productList at the clicked position instead of using the passed item.
     * Static products open SortWebActivity with the title, link URL and product type. Other
     * products pick a detail activity by their API path, fall back to ScenicDetailActivity for any
     * other path, and receive the whole ProductVO plus its category. Any exception, such as a null
     * URL reaching the switch, is printed and the click is ignored.
     */
    private Level3lProductListAdapter.ItemClickListener itemClickListener = new Level3lProductListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ProductVO item, int position) {
            try {
                Intent intent = new Intent();
                ProductVO product = productList.get(position);
                if (product.isStatic()) {
                    intent.setClass(context, SortWebActivity.class);
                    intent.putExtra("data_key_title", product.getTitle());
                    intent.putExtra("data_key_url", product.getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", product.getProductType());
                    startActivity(intent);

                    return;
                }

                String url = product.getUrl();
                switch (url) {
                    case "/api/product/scenic/detail":
                        intent.setClass(context, ScenicDetailActivity.class);
                        break;
                    case "/api/product/hotel/detail":
                        intent.setClass(context, HotelDetailActivity.class);
                        break;
                    case "/api/product/hospital/detail":
                        intent.setClass(context, HospitalDetailActivity.class);
                        break;
                    case "/api/product/restaurant/detail":
                        intent.setClass(context, RestaurantDetailActivity.class);
                        break;
                    default:
                        intent.setClass(context, ScenicDetailActivity.class);
                        break;
                }
                intent.putExtra("ProductVO", product);
                intent.putExtra("category", product.getCategory());
                startActivity(intent);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Only the buy icon reacts. Its view tag must hold the ProductVO, and that product's ticket
     * link URL is passed to TravelWebFragment through the fragment navigator.
     */
    private Level3lProductListAdapter.BuyClickListener subItemClickListener = new Level3lProductListAdapter.BuyClickListener() {
        @Override
        public void onBuyClick(View view) {
            ProductVO product = (ProductVO) view.getTag();
            if (view.getId() == R.id.buyIv) {
                String url = product.getTicketLinkUrl();
                Bundle bundle = new Bundle();
                bundle.putString("data_key_url", url);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, bundle, true), 500);
            }

        }
    };

    /**
     * Tapping the empty view retries page 1. It sets firstLoad so that onStart shows the dialog,
     * but it passes false to loadProducts, so the list is not cleared up front and refreshing
     * stays false. The list is already empty whenever this view is visible.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.empty_view_ll:
                    firstLoad = true;
                    loadProducts(false, 1, 10);
                    break;

                default:
                    break;
            }
        }
    };

    private boolean dialogShowing = false;
    /**
     * A single task instance is reused for every request. loadProducts rewrites the parameters it
     * sets before each execute.
     */
    private ProductListTask2 presenter = new ProductListTask2() {
        @Override
        public void onStart() {
            if (firstLoad) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(ProductHolderVO data) {
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
            showLoading(false);
            // Results count only when the task reports the success code and a holder came back.
            // Otherwise only the empty view is updated, and firstLoad keeps its value.
            if (getStatusCode() == successCode && data != null) {
                if (refreshing) {
                    productList.clear();
                }
                List<ProductVO> pl = data.getProductList();

                // An empty first page ends paging, turns off pull-to-refresh and keeps the bottom
                // prompt hidden. An empty later page ends paging and shows the bottom prompt.
                if (firstLoad) {
                    if (pl == null || pl.size() <= 0) {
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.setPullRefreshEnable(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    }
                } else {
                    if (pl == null || pl.size() <= 0) {
                        xRefreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }
                }
                if (pl != null && pl.size() > 0) {
                    productList.addAll(pl);

                }
                // The adapter receives the whole accumulated list, not just the new page.
                adapter.setData(productList, filterId, sortType);
                updateEmptyView();
                // This stays true after failures, so the next lazyLoad while visible
                // loads page 1 again.
                firstLoad = false;

            } else {
                updateEmptyView();
            }
        }

        @Override
        public void onRequestError(Throwable t, int errorNo, String strMsg) {
            showLoading(false);
            Toast.makeText(getActivity(), getString(R.string.network_error),
                    Toast.LENGTH_SHORT).show();
            updateEmptyView();
        }
    };

    /**
     * Shows exactly one of the content area and the empty view, based only on whether productList
     * has items.
     */
    private void updateEmptyView() {
        boolean empty = productList.size() == 0;
        if (empty) {
            contentRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    private MaterialDialog progressDialog8 = null;

    @Override
    public void showLoading(boolean show) {
        if (show) {
            progressDialog8 = new MaterialDialog.Builder(getActivity())
                    .content(R.string.category_loading)
                    .contentGravity(GravityEnum.CENTER).autoDismiss(false)
                    .progress(true, 0).progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorPrimary))
                    .show();
        } else if (progressDialog8 != null) {
            // Keep the dialog up for a second before dismissing it
            final MaterialDialog dialog = progressDialog8;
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

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh() {
            try {
                // After 2000 ms, this resets to page 1, reopens paging, hides the bottom prompt
                // and reloads with refreshing set. Setting firstLoad to false means no dialog
                // shows during a pull refresh. stopRefresh runs as soon as loadProducts returns.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        firstLoad = false;
                        xRefreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadProducts(true, pageIndex, 10);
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
                // After 2000 ms, this advances the page and requests 10 more rows to append. For
                // example, after the first page, pageIndex goes from 1 to 2. stopLoadMore runs as
                // soon as loadProducts returns.
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        firstLoad = false;
                        loadProducts(false, pageIndex, 10);
                        xRefreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void lazyLoad() {
        if (viewCreated && this.userVisible) {
            if (firstLoad) {
                loadProducts(true, 1, 10);
            }

        }
    }

}
