/*
 * Shows a paged list of candidate products with pull-down refresh and load-more. The user can open
 * a product's detail page or pick it, which hands it back to the host activity as the result. The
 * first load fires half a second after the view is created, and only once the view exists and the
 * fragment is visible. Every load reconfigures and executes the single ProductListTask2 instance,
 * whose callbacks append to the list shared with the adapter and switch between the loading,
 * content and empty views. A ProductHolder event on EventBus closes the host activity.
 */
package com.obrano.trip.module.journey.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;
import com.obrano.trip.module.journey.ui.adapter.ChooseProductAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LazyFragment;
import android.support.annotation.NonNull;
import unnamed.ProductHolder;
import unnamed.ProductListTask2;

/**
 * 备选商品 fragment
 */

public class ChooseProductFragment extends LazyFragment {

    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.contentRl)
    RelativeLayout contentRl;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_rl)
    RelativeLayout loadingRl;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;

    //商品类型
    private int productTypeId;
    //加载第几页
    private int pageIndex = 1;
    //是否刷新数据
    private boolean isRefresh = false;
    //是否是第一页或第一次加载
    private boolean isFirstPage = true;
    /**
     * Set in onViewCreated. lazyLoad ignores any call that arrives before the views are bound.
     */
    private boolean viewCreated;
    private ChooseProductAdapter adapter;
    /**
     * The adapter is built with this very list, and setProducts is passed it again. Rows therefore
     * come from this list, which is only cleared or appended to in place.
     */
    private List<ProductVO> products = new ArrayList<>();
    //关键词
    private String keyword;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus refuses to register the same subscriber twice, so this guard keeps a repeated
        // content-view creation from throwing. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_choose_product, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewCreated = true;
        initViews();
    }

    private void initViews() {
        contentRl.setVisibility(View.GONE);
        loadingRl.setVisibility(View.VISIBLE);
        emptyViewLl.setVisibility(View.GONE);
        bottomPromptLl.setVisibility(View.GONE);
        loading.show();
        setupRecyclerView();
        // The empty view shows when a load ends with no products. Tapping it restarts from the
        // first page.
        emptyViewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加载失败重新加载
                reload();
            }
        });
        Handler handler = new Handler();
        // The first load is deferred by 500 ms through a Handler on the main thread. lazyLoad
        // still returns early if the fragment is not visible by then.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                lazyLoad();
            }
        }, 500);

    }

    private void setupRecyclerView() {
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(context));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                try {
                    // After a 1 s delay, a refresh restarts at page 1 and clears the list.
                    // stopRefresh runs right after the request is started, so the header closes
                    // without waiting for the result.
                    refreshView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pageIndex = 1;
                            isFirstPage = false;

                            refreshView.setLoadComplete(false);
                            bottomPromptLl.setVisibility(View.GONE);

                            loadProducts(true, pageIndex, 10, keyword);
                            refreshView.stopRefresh();
                        }
                    }, 1000);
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
                            // The page counter advances before the request. If the request fails,
                            // the callbacks step it back: page 3 failing leaves pageIndex at 2,
                            // and the next load-more asks for page 3 again.
                            pageIndex++;
                            isFirstPage = false;
                            loadProducts(false, pageIndex, 10, keyword);
                            refreshView.stopLoadMore();
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter = new ChooseProductAdapter(context, products);

        // 选择按钮 点击
        adapter.setOnSelectClickListener(new ChooseProductAdapter.SelectClickListener() {
            @Override
            public void onSelectClick(ChooseProductAdapter.ViewHolder holder, int position) {
                // Picking a row returns its product, cast to Parcelable, under the "ProductVO"
                // extra with RESULT_OK, then closes the host activity.
                Intent intent = new Intent();
                //把数据传给上一个页面
                intent.putExtra("ProductVO", (Parcelable) products.get(position));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        // item 点击
        adapter.setOnItemClickListener(new ChooseProductAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ChooseProductAdapter.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // 告诉详情页面，是从备选商品中点击进去的
                intent.putExtra("isFromSelect",true);

                // 静态页面数据
                if (products.get(position).isStatic()) {
                    // Static products open in a web page built from their title and link URL
                    // instead of a detail screen.
                    intent.setClass(context, SortWebActivity.class);
                    intent.putExtra("data_key_title", products.get(position).getTitle());
                    intent.putExtra("data_key_url", products.get(position).getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    startActivity(intent);
                } else {
                    // The hundreds digit of productTypeId picks the detail screen: 1 for scenic, 2
                    // for restaurant and 3 for hotel, so 205 opens RestaurantDetailActivity. For
                    // any other value, no class is set before startActivity.
                    switch (productTypeId / 100) {
                        case 1:
                            intent.setClass(context, ScenicDetailActivity.class);
                            break;
                        case 2:
                            intent.setClass(context, RestaurantDetailActivity.class);
                            break;
                        case 3:
                            intent.setClass(context, HotelDetailActivity.class);
                            break;
                        default:
                            break;
                    }
                    intent.putExtra("ProductVO", (Parcelable) products.get(position));
                    intent.putExtra("productType", productTypeId);
                    startActivity(intent);
                }

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Goes back to the spinner-only state and requests page 1 again as a first-page load, so
     * onStart shows the full spinner.
     */
    private void reload() {
        isFirstPage = true;
        contentRl.setVisibility(View.GONE);
        loadingRl.setVisibility(View.VISIBLE);
        emptyViewLl.setVisibility(View.GONE);
        bottomPromptLl.setVisibility(View.GONE);
        loading.show();
        loadProducts(true, 1, 10, keyword);
    }

    @Override
    public void lazyLoad() {
        // Loads only when the views are bound and the inherited userVisible flag is set. It loads
        // only until a first page has succeeded; later pages come from refresh and load-more.
        if (!viewCreated || !userVisible) {
            return;
        }

        if (isFirstPage) {
            loadProducts(true, 1, 10, keyword);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The parameters shadow the fields of the same names. The page and keyword given here apply
     * only to this request, and the fragment's own pageIndex is not touched.
     */
    public void loadProducts(boolean isRefresh, int pageIndex, int pageSize, String keyword) {
        this.isRefresh = isRefresh;
        // A refresh always asks for page 1 with 10 rows and empties the list before the request,
        // so if the request fails the empty view appears.
        if (isRefresh) {
            pageIndex = 1;
            pageSize = 10;
            this.products.clear();
        }
        productListener.setLongitude(TripApplication.getInstance().getLatitude());
        productListener.setLatitude(TripApplication.getInstance().getLongitude());
        // The keyword reaches the task through setApiPath. It is whatever setKeyword last stored,
        // and null if that was never called.
        productListener.setApiPath(keyword);
        productListener.setPage(pageIndex);
        productListener.setRows(pageSize);
        productListener.execute();
    }

    private ProductListTask2 productListener = new ProductListTask2() {
        @Override
        public void onStart() {
            // The full spinner is shown only for a first-page load. Refresh and load-more rely on
            // the pull header and footer instead.
            if (isFirstPage) {
                loading.show();
            } else {
                loading.hide();
            }
        }

        @Override
        public void onSuccess(ProductHolderVO holderVO) {
            loading.hide();
            // Only status 1000 with a non-null list counts as success. Otherwise the shown list is
            // kept, a load-more's page is stepped back and the visibility is updated.
            if (1000 == getStatusCode() && holderVO.getProductList() != null) {

                // An empty page after the first marks the list complete: page 4 returning no rows
                // stops further load-more and shows the bottom prompt. An empty first page takes
                // the else branch and ends as the empty view.
                if (!isFirstPage && holderVO.getProductList().size() <= 0) { //加载完成
                    refreshView.setLoadComplete(true);
                    //显示加载完成提示
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else{
                    refreshView.setLoadComplete(false);
                    //隐藏加载完成提示
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setPullLoadEnable(true);
                }

                products.addAll(holderVO.getProductList());
                adapter.setProducts(products);
                updateContentVisibility();
                // Cleared only on success, so lazyLoad keeps retrying the first page
                // until one arrives.
                isFirstPage = false;
            } else {
                // A failed load-more undoes its pageIndex++, so the same page is requested next
                // time. A refresh, or a counter already at 1, is left alone.
                if (!isRefresh && ChooseProductFragment.this.pageIndex > 1) {
                    ChooseProductFragment.this.pageIndex--;
                }
                updateContentVisibility();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String content) {
            loading.hide();
            // Any request error shows a short toast, then applies the same page rollback as an
            // unsuccessful response.
            Toast.makeText(context, getString(R.string.prompt_loading_failed_string), Toast.LENGTH_SHORT).show();
            if (!isRefresh && ChooseProductFragment.this.pageIndex > 1) {
                ChooseProductFragment.this.pageIndex--;
            }
            updateContentVisibility();
        }
    };

    /**
     * Hides the loading area and shows either the list or the empty view. The choice rests only on
     * whether the list holds any product.
     */
    private void updateContentVisibility() {
        loadingRl.setVisibility(View.GONE);
        boolean showEmptyView = products.size() == 0;

        if (showEmptyView) {
            contentRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置关键词
     */
    public void setKeyword(String keyword) {
        // Takes effect from the next load. To shape the first page, it has to be set before the
        // delayed lazyLoad fires.
        this.keyword = keyword;
    }

    /**
     * 商品类型
     */
    public void setProductTypeId(int productTypeId) {
        // Read only when a row is tapped, to pick the detail screen and to pass along as an extra.
        // Loading does not use it.
        this.productTypeId = productTypeId;
    }

    /**
     * Runs on the main thread for any ProductHolder event posted while the fragment is registered,
     * and closes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductHolder holder) {
        getActivity().finish();
    }

}
