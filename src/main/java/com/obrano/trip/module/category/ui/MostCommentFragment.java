/*
 * Shows a paged list of products of one product type under the title 最多评论, requesting ten rows at
 * a time through the ProductRankTask held in productCallback. postInitialization wires the top
 * bar, the list and the pull-to-refresh view, then asks for the first page. loadData fills in the
 * task's parameters and runs it. The task's callbacks append results to productList, hand the list
 * to the adapter and switch between the list and the empty view. The fields page, isInitialLoad
 * and refreshing are shared by the refresh listener, the empty-view click and the callbacks, which
 * read them to decide whether to clear the list, show the loading dialog or mark the end of the
 * data. Item taps open a detail or web screen chosen from the tapped product, and buy taps open
 * its ticket link.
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

import unnamed.ProductRankTask;
import unnamed.SimpleFragment;
import unnamed.TravelWebFragment;

public class MostCommentFragment extends SimpleFragment {
    @BindView(R.id.baseTopBarView)
    BaseTopBarView baseTopBarView;//顶部文字

    @BindView(R.id.xRefreshView)
		XRefreshView xRefreshView;//RefreshView

    @BindView(R.id.contentRl)
		RelativeLayout contentRl;//主体部分

    @BindView(R.id.recycleView)
		RecyclerView recycleView;//列表

    @BindView(R.id.emptyViewLl)
		LinearLayout emptyViewLl;//空视图

    @BindView(R.id.bottomPromptLl)
		LinearLayout bottomPromptLl;//列表底部提示

    private Level3lProductListAdapter adapter;
    private int productType;//产品类型
    /**
     * Holds the rows of every loaded page. The adapter receives the whole list after each
     * successful response, and its size alone decides whether the empty view or the list is shown.
     */
    private List<ProductVO> productList = new ArrayList<>();
    /**
     * Page number of the latest load-more. onLoadMore increments it before requesting,
     * onRequestError steps it back after a failure, and onRefresh sets it to 1.
     */
    private int page = 1;
    /**
     * True until the first successful response, and set true again by a tap on the empty view.
     * While it is true, onStart shows the blocking loading dialog, and an empty response turns off
     * both pull refresh and further loading.
     */
    private boolean isInitialLoad = true;
    /**
     * Copy of the refresh flag from the latest loadData call. onSuccess reads it to drop old rows,
     * and onRequestError reads it to leave page unchanged.
     */
    private boolean refreshing = false;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_moreproduct, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // Arguments are optional; without them productType stays 0.
        Bundle args = getArguments();
        if (args != null) {
            productType = args.getInt("PRODUCT_TYPE_ID_DATA_KEY");
        }
        baseTopBarView.setTitle("最多评论");
        // The back arrow pops this screen through the navigator, but only when one is set.
        baseTopBarView.setButton1(R.drawable.arrow_left, new View.OnClickListener() {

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

        adapter = new Level3lProductListAdapter(context);
        recycleView.setHasFixedSize(true);
        // The layout manager reports that it can scroll in neither direction, so the RecyclerView
        // does not scroll by itself.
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
        adapter.setOnItemClickListener(productClickListener);
        adapter.setOnBuyClickListener(ticketClickListener);
        recycleView.setAdapter(adapter);

        // No refresh runs on start, loading more is enabled and triggered automatically, and the
        // load-complete state is cleared so that later pages can be requested.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedContent(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setLoadComplete(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(context));
        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
        xRefreshView.setXRefreshViewListener(refreshListener);
        emptyViewLl.setOnClickListener(emptyClickListener);

        // Asks for the first page of ten rows. Because refresh is true, productList is emptied
        // before the request.
        loadData(true, 1, 10);
    }

    /**
     * Configures the shared task and starts it. The refresh flag is stored first so the callbacks
     * can tell a refresh from a load-more. When refresh is true, the page and rows arguments are
     * replaced by 1 and 10 and productList is emptied, so a refresh always starts again from the
     * first page; otherwise the given page is sent as it is. Any exception while setting up or
     * starting the task is printed and dropped, which leaves the screen unchanged.
     */
    private void loadData(boolean refresh, int page, int rows) {
        refreshing = refresh;
        try {
            productCallback.setProductType(productType);
            // The location values are read from the application singleton again on every request.
            productCallback.setLongitude(TripApplication.getInstance().getLatitude());
            productCallback.setLatitude(TripApplication.getInstance().getLongitude());
            if (refresh) {
                page = 1;
                rows = 10;
                productList.clear();
            }
            productCallback.setPage(page);
            productCallback.setRows(rows);
            productCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty view only when productList holds no rows, and the list content otherwise.
     * Both the success path and the error path end here, so the two views are never shown at the
     * same time.
     */
    private void dispatchForeground() {
        boolean b = (productList.size() == 0);
        if (b) {
            contentRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dialog created by the latest showLoading(true); the next showLoading(false) dismisses it.
     */
    private MaterialDialog loadingDialog = null;

    /**
     * true builds and shows a new indeterminate progress dialog. false dismisses the stored dialog
     * one second later from a new thread, so the dialog stays visible for at least that long even
     * after a fast response. If no dialog was ever shown, false does nothing.
     */
    @Override
    public void showLoading(boolean showLoading) {
        if (showLoading) {
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.text_yellow))
                    .show();
        } else {
            if (loadingDialog != null) {
                final MaterialDialog dialog = loadingDialog;
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            SystemClock.sleep(1000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                    ;
                }.start();
            }
        }
    }


    /*get ProductList*/
    private ProductRankTask productCallback = new ProductRankTask() {

        @Override
        public void onStart() {
            // Only the first load, or a retry from the empty view, shows the dialog. Later loads
            // call showLoading(false) instead, which dismisses any earlier dialog that is still
            // stored.
            if (isInitialLoad) {

                showLoading(true);

            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(List<ProductVO> response) {

            showLoading(false);
            // A response counts only when the task reports successCode and the list is non-null.
            // In any other case only the views are switched and isInitialLoad stays as it is, so
            // the next start still shows the dialog.
            if (getStatusCode() == successCode && response != null) {
                if (refreshing) {
                    productList.clear();
                }
                // An empty first page means there is nothing to page through. Further loading is
                // marked complete, pull refresh is turned off and the bottom prompt stays hidden.
                if (isInitialLoad) {
                    if (response == null || response.size() <= 0) {
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.setPullRefreshEnable(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    }
                } else {
                    // 如果下拉的时候，加载到最后一页，则显示，“没有更多数据..."
                    if (response == null || response.size() <= 0) {
                        xRefreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }
                }
                if (response != null && response.size() > 0) {
                    productList.addAll(response);
                }
                // The full accumulated list goes to the adapter every time, not just the new page.
                adapter.setData(productList, 0, productType);
                dispatchForeground();
                // From now on, loads no longer show the blocking dialog, and an empty page counts
                // as the end of the data.
                isInitialLoad = false;
            } else {
                dispatchForeground();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String errorMsg) {
            showLoading(false);
            // Undoes the increment made by onLoadMore so the failed page is requested again. For
            // example, if loading page 3 fails, page drops to 2 and the next load-more asks for
            // page 3 again. A refresh or the first load never changes page.
            if (!refreshing && !isInitialLoad && page > 1) {
                page = page - 1;
            }
            Toast.makeText(getActivity(), getString(R.string.network_error_msg), Toast.LENGTH_SHORT).show();
            dispatchForeground();
        }

    };

    private Level3lProductListAdapter.ItemClickListener productClickListener = new Level3lProductListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ProductVO item, int position) {
            try {
                Intent intent = new Intent();
                // The row is looked up in productList by the tapped position.
                ProductVO productVO = productList.get(position);
                // Static products open SortWebActivity with their title, link and type. Any other
                // product opens a detail activity, and the whole ProductVO is passed along with
                // it.
                if (productVO.isStatic()) {
                    intent.setClass(context, SortWebActivity.class);
                    intent.putExtra("data_key_title", productVO.getTitle());
                    intent.putExtra("data_key_url", productVO.getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", productVO.getProductType());
                    startActivity(intent);
                } else {
                    // Integer division keeps the hundreds digit. For example, 205 / 100 = 2
                    // selects RestaurantDetailActivity; 1 selects the scenic screen and 3 the
                    // hotel screen.
                    int type = productVO.getProductType() / 100;//一级类型
                    switch (type) {
                        case 1:
                            intent.setClass(context, ScenicDetailActivity.class);
                            break;
                        case 2:
                            intent.setClass(context, RestaurantDetailActivity.class);
                            break;
                        case 3:
                            intent.setClass(context, HotelDetailActivity.class);
                            break;
                    }
                    intent.putExtra("ProductVO", productVO);
                    intent.putExtra("productType", productVO.getProductType());
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Level3lProductListAdapter.BuyClickListener ticketClickListener = new Level3lProductListAdapter.BuyClickListener() {
        @Override
        public void onBuyClick(View view) {
            ProductVO productVO = (ProductVO) view.getTag();
            // Only taps on the buy icon do anything. The product stored in the view's tag supplies
            // a ticket link, which opens in TravelWebFragment through the navigator.
            switch (view.getId()) {
                case R.id.buyIv:
                    String linkUrl = productVO.getTicketLinkUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_url", linkUrl);
                    MostCommentFragment.this.fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, bundle, true), 500L);
                    break;
            }
        }

    };

    /**
     * Both handlers wait two seconds on the refresh view before loading, then stop the pull or
     * load animation right after starting the request.
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-to-refresh restarts paging at page 1, re-enables load-more, hides
                        // the no-more-data prompt and puts in a fresh footer, which undoes what an
                        // empty page had set.
                        page = 1;
                        isInitialLoad = false;
                        xRefreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadData(true, 1, 10);
                        xRefreshView.stopRefresh();
                    }
                }, 2000L);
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
                        // Load-more advances page before requesting it; onRequestError rolls the
                        // increment back if the request fails.
                        page = page + 1;
                        isInitialLoad = false;
                        loadData(false, page, 10);
                        xRefreshView.stopLoadMore();
                    }
                }, 2000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.emptyViewLl:
                    // A tap retries as a first load, so the dialog shows again. Passing refresh as
                    // false keeps productList as it is, and the list is always empty here because
                    // dispatchForeground shows this view only in that case.
                    isInitialLoad = true;
                    loadData(false, 1, 10);
                    break;

                default:
                    break;
            }
        }
    };
}
