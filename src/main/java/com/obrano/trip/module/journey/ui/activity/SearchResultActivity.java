/*
 * Shows product results for a search keyword taken from the launching intent, loads them page by
 * page through one SearchTask, and lets the user open or pick a result. initView binds the views,
 * wires the adapter and the pull-to-refresh control, then starts the first load. loadProducts
 * fills the task and runs it, and the task callbacks turn each SearchVO into a ProductVO, append
 * it to productList and switch between the list and the empty view. The fields firstPage,
 * refreshing and pageIndex are shared by the refresh listener, loadProducts and the callbacks.
 * They decide whether the list is cleared, whether a loading indicator shows and which page comes
 * next.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.SearchVO;
import com.obrano.trip.module.journey.ui.adapter.ChooseProductAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.MapLocationHelper;
import unnamed.ProductHolder;
import unnamed.SearchTask;

/**
 * 搜索结果界面
 */

public class SearchResultActivity extends BaseActivity {

    /**
     * Pull-to-refresh container; its refresh and load-more events drive paging through
     * refreshListener.
     */
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.content_view_rl)
    RelativeLayout contentViewRl;// 内容界面
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;// 空界面
    @BindView(R.id.activity_search_result_rv)
    RecyclerView searchResultRv;
    @BindView(R.id.base_top_bar)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;

    /**
     * Keyword read from the intent; when it is missing the screen closes before any view is wired.
     */
    private String searchKeyword;
    /**
     * Passed as the product type of every search request.
     */
    private int searchType;// 搜索项的分类ID
    private ChooseProductAdapter productAdapter;
    /**
     * Results gathered across pages. The list is cleared only when a refresh response arrives, and
     * both click listeners look items up in it by adapter position.
     */
    private List<ProductVO> productList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        searchKeyword = getIntent().getStringExtra("community_search_data_key");
        // Without a keyword there is nothing to search, so the screen shows a message and
        // finishes. The return skips all further setup, so the adapter and listeners are never
        // set.
        if (searchKeyword == null) {
            Toast.makeText(SearchResultActivity.this, R.string.search_key_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        baseTopBarView.setTitle(R.string.search_result_title);
        baseTopBarView.setButton1(R.drawable.top_bar_close_svg, clickListener);
        emptyViewLl.setOnClickListener(clickListener);
        // The end-of-results prompt stays hidden until a later page comes back empty.
        bottomPromptLl.setVisibility(View.GONE);
        // 初始化列表
        productAdapter = new ChooseProductAdapter(this, null);
        // Both scroll directions are turned off, so the RecyclerView does not scroll its own
        // contents.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        searchResultRv.setLayoutManager(layoutManager);
        searchResultRv.setAdapter(productAdapter);
        productAdapter.setOnSelectClickListener(new ChooseProductAdapter.SelectClickListener() {
            @Override
            public void onSelectClick(ChooseProductAdapter.ViewHolder holder, int position) {
                // The chosen product goes to subscribers wrapped in a ProductHolder on the default
                // EventBus, and this screen closes right after posting.
                ProductHolder ph = new ProductHolder();
                ph.setProduct(productList.get(position));
                EventBus.getDefault().post(ph);
                finish();
            }
        });
        productAdapter.setOnItemClickListener(new ChooseProductAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ChooseProductAdapter.ViewHolder holder, int position) {
                Intent intent = new Intent();
                ProductVO product = productList.get(position);
                // Static results open as a web page built from the product's title and link, and
                // the product type is passed along with them.
                if (product.isStatic()) {// 是静态页面
                    intent.setClass(SearchResultActivity.this, SortWebActivity.class);
                    intent.putExtra("data_key_title", product.getTitle());
                    intent.putExtra("data_key_url", product.getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", product.getProductType());
                    startActivity(intent);
                } else {
                    // The hundreds digit of the product type picks the detail screen. For example,
                    // 205 / 100 = 2 opens RestaurantDetailActivity, 1xx opens the scenic screen
                    // and 3xx the hotel screen; any other value sets no target class.
                    switch (product.getProductType()/100) {
                        case 1:
                            intent.setClass(SearchResultActivity.this, ScenicDetailActivity.class);
                            break;
                        case 2:
                            intent.setClass(SearchResultActivity.this, RestaurantDetailActivity.class);
                            break;
                        case 3:
                            intent.setClass(SearchResultActivity.this, HotelDetailActivity.class);
                            break;
                        default:
                            break;
                    }
                    // Detail screens receive the whole ProductVO and, under a separate key, its
                    // type.
                    intent.putExtra("ProductVO", product);
                    intent.putExtra("productType", product.getProductType());
                    startActivity(intent);
                }
            }
        });
        // The control does not load on attach, because initView starts the first load itself;
        // load-more is enabled and starts on its own near the end of the list.
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        // 设置刷新样式
        refreshView.setCustomHeaderView(new XRefreshViewHeader(this));
        refreshView.setCustomFooterView(new XRefreshViewFooter(this));
        refreshView.setXRefreshViewListener(refreshListener);

        // The first request fetches page 1 with 10 rows while firstPage is still true, so onStart
        // shows the loading indicator.
        loadProducts(true, 1, 10);
    }

    /**
     * 获取产品信息
     */
    private void loadProducts(boolean refreshEvent, int page, int rows) {
        // Exceptions thrown while setting up or starting the request are printed and otherwise
        // ignored.
        try {
            MapLocationHelper locationHelper = MapLocationHelper.getInstance();
            double longitude = 0;
            double latitude = 0;
            if (locationHelper.isLocationValid()) {// 已定位
                longitude = locationHelper.getLastLocation().getLongitude();
                latitude = locationHelper.getLastLocation().getLatitude();
            }
            // Recorded before the request so the callbacks know whether to clear productList, or
            // to step pageIndex back on error.
            refreshing = refreshEvent;
            // A refresh always restarts at page 1 with 10 rows, whatever page and rows were passed
            // in.
            if (refreshEvent) {
                page = 1;
                rows = 10;
            }
            searchCallback.setWords(searchKeyword);
            searchCallback.setProductType(searchType);
            searchCallback.setLongitude(TripApplication.getInstance().getLatitude());
            searchCallback.setLatitude(TripApplication.getInstance().getLongitude());
            // One task instance serves every request, so its fields are overwritten on each call
            // before execute.
            searchCallback.setPage(page);
            searchCallback.setRows(rows);
            searchCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the top bar close button and taps on the empty view; a tap on the empty view runs
     * the search again.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_bar_left_button1:
                    close();
                    break;
                case R.id.empty_view_ll:
                    reload();
                    break;
                default:
                    break;
            }
        }
    };

    private void close() {
        finish();
    }

    /**
     * Setting firstPage again makes the retry show the loading indicator. It also makes an empty
     * result count as no results rather than as the end of the list.
     */
    private void reload() {
        firstPage = true;
        loadProducts(true, 1, 10);
    }

    /**
     * 根据数据更新空界面 ***
     */
    private void updateEmptyView() {
        // An empty list hides the content and shows the tappable empty view; a non-empty list does
        // the reverse.
        boolean isEmpty = productList.size() == 0;
        if (isEmpty) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    private SearchTask searchCallback = new SearchTask() {
        @Override
        public void onStart() {
            // Only the first load shows the loading indicator; refresh and load-more rely on the
            // refresh control's own header and footer.
            if (firstPage) {
                showLoading(true);
            }
        }

        @Override
        public void onSuccess(List<SearchVO> result) {
            showLoading(false);
            // A response with another status code or a null list leaves productList unchanged and
            // only updates the empty view.
            if (getStatusCode() == successCode && result != null) {
                // A refresh replaces the list, so old items are dropped before the new page is
                // appended.
                if (refreshing) {
                    productList.clear();
                }
                // An empty page after the first one means there is nothing more to load, so
                // load-more is marked complete and the bottom prompt is shown. In every other case
                // loading is reopened and a fresh footer is installed.
                if (!firstPage && result.size() <= 0) {
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(SearchResultActivity.this));
                }
                ProductVO product;
                // Each SearchVO is copied field by field into a ProductVO, so the adapter and the
                // detail screens work with one type.
                for (SearchVO searchVO : result) {
                    product = new ProductVO();
                    product.setId(searchVO.getId());
                    product.setProductType(searchVO.getProductType());
                    product.setTitle(searchVO.getTitle());
                    product.setStatic(searchVO.isStatic());
                    product.setLatitude(searchVO.getLatitude());
                    product.setLongitude(searchVO.getLongitude());
                    product.setSummary(searchVO.getSummary());
                    product.setCoverUrl(searchVO.getCoverUrl());
                    product.setLinkUrl(searchVO.getLinkUrl());
                    product.setDistance(searchVO.getDistance());
                    product.setPrice(searchVO.getPrice());
                    product.setScore(searchVO.getScore());
                    productList.add(product);
                }
                productAdapter.setProducts(productList);
                updateEmptyView();
                // Cleared only after a successful response, so after a failed first load a retry
                // still shows the loading indicator.
                firstPage = false;
            } else {
                updateEmptyView();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String content) {
            showLoading(false);
            // A failed load-more steps the page back so that the same page is asked for again.
            if (!refreshing) {
                // For example, if the request for page 3 fails, pageIndex drops back to 2, so the
                // next load-more asks for page 3 again.
                pageIndex = pageIndex - 1;
            }
            updateEmptyView();
        };
    };

    /**
     * True until the first successful response; reload sets it back to true.
     */
    private boolean firstPage = true;

    /**
     * Page last requested by load-more; a refresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Whether the request in flight replaces the list (refresh) or appends to it (load-more).
     */
    private boolean refreshing = false;
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {// 刷新监听器
        @Override
        public void onRefresh() {
            try {
                // The work runs 2000 ms after the pull. stopRefresh is called right after the
                // request starts, not when its response arrives.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting pageIndex and reopening load-more lets paging start over after
                        // an earlier end of results.
                        pageIndex = 1;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(SearchResultActivity.this));
                        loadProducts(true, pageIndex, 10);
                        refreshView.stopRefresh();// 延时2秒执行
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page before requesting it; onRequestError undoes this
                        // step when the request fails.
                        pageIndex = pageIndex + 1;
                        loadProducts(false, pageIndex, 10);
                        refreshView.stopLoadMore();// 延时2秒执行
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
