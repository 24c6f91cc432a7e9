/*
 * Runs a keyword search and shows the results as a paged list with pull-to-refresh and load-more.
 * onViewCreated reads the keyword and product type from the arguments, sets up the top bar,
 * adapter and refresh view, then requests the first page of 10 rows. Every request goes through
 * loadData into the one shared SearchTask. Its callbacks add to or replace resultList, hand it to
 * the adapter and switch between the empty view and the content view. pageNum, firstPage and
 * refreshing are shared by loadData, the refresh listener and the callbacks, which read them as
 * the most recent loadData call left them.
 */
package com.obrano.trip.module.search.ui;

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
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.SearchVO;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapLocationHelper;
import unnamed.SearchTask;
import unnamed.SimpleFragment;

public class SearchResultFragment extends SimpleFragment {
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.content_view_rl)
    RelativeLayout contentViewRl;
    @BindView(R.id.empty_view_ll)
    LinearLayout emptyViewLl;
    @BindView(R.id.search_result_rv)
    RecyclerView searchResultRv;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;


    /**
     * One list instance for the fragment's whole life. After the first success the adapter holds
     * this same list, and refreshes clear it in place instead of replacing it.
     */
    private List<SearchVO> resultList;
    private SearchListAdapter searchAdapter;

    private String keyword;
    private int productTypeId;
    /**
     * Only the load-more path advances it, and a refresh sets it back to 1. The first request
     * leaves it at 1, so the first load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * True until a response succeeds. While it is true, onStart shows the loading dialog and an
     * empty page is not read as the end of the list.
     */
    private boolean firstPage = true;
    /**
     * Mirrors the refresh flag of the latest loadData call. On success it clears the old results
     * first. On failure it decides whether pageNum is stepped back.
     */
    private boolean refreshing = false;

    public SearchResultFragment() {
        super();
        resultList = new ArrayList<>();
    }

    /**
     * Shared by the empty view, which retries from the first page, and the top bar's back button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.empty_view_ll:
                    dispatchForeground();
                    break;
                case R.id.top_bar_left_button1:
                    goBack();
                    break;
                default:
                    break;
            }
        }
    };


    private SearchTask searchCallback = new SearchTask() {
        @Override
        public void onStart() {
            // Later pages and pull-to-refresh use the refresh view's own header and footer, so the
            // dialog appears only while no page has loaded, or after a retry resets firstPage.
            if (firstPage) {
                showLoading(true);
            }

        }

        @Override
        public void onSuccess(List<SearchVO> list) {
            showLoading(false);
            // Only status 1000 with a non-null list counts as success. Anything else leaves the
            // list untouched, steps a load-more's page back and updates the empty or content view.
            if (getStatusCode() == successCode && list != null) {

                if (refreshing) {
                    resultList.clear();
                }
                // An empty page after the first marks the end of the list. For example, with pages
                // 1 and 2 full (20 rows), an empty page 3 marks load-more complete, shows the
                // bottom prompt and keeps the 20 rows.
                if (!firstPage && list.size() <= 0) {
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }
                if (list != null && list.size() > 0) {
                    resultList.addAll(list);
                }
                // Passing resultList itself makes the adapter share it, so the clears and
                // additions made here are what the adapter reads on its next redraw.
                searchAdapter.setData(resultList);
                dispatchBackground();
                // Cleared only after a successful response, so until a page arrives an empty
                // result never ends the list.
                firstPage = false;
            } else {
                if (!refreshing) {
                    pageNum--;
                }
                dispatchBackground();
            }
        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            // This is the same rollback as for a non-success response. With pageNum advanced to 3,
            // a network error returns it to 2, and the next load-more asks for page 3 again.
            if (!refreshing) {
                pageNum--;
            }
            showLoading(false);
            // The empty or content view is updated even though resultList is unchanged, so the
            // retry view appears when no page has loaded yet.
            dispatchBackground();
        }
    };
    private SearchListAdapter.OnItemClickListener itemClickListener = new
            SearchListAdapter.OnItemClickListener() {


                @Override
                public void onItemClick(SearchVO item) {
                    try {
                        Intent intent = new Intent();
                        // Static items open a web page from their link url. All others open a
                        // native detail screen, keyed by the item's id.
                        if (item.isStatic()) {
                            intent.setClass(context, SortWebActivity.class);
                            intent.putExtra("data_key_title", item.getTitle());
                            intent.putExtra("data_key_url", item.getLinkUrl());
                            intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", item
                                    .getCategory());
                            startActivity(intent);

                        } else {
                            // Unknown urls fall back to the scenic detail screen. A switch on a
                            // null String throws NullPointerException, which the catch below
                            // prints, and no screen opens.
                            switch (item.getUrl()) {
                                case "/api/product/scenic/detail":
                                    intent.setClass(context, ScenicDetailActivity.class);
                                    break;
                                case "/api/product/restaurant/detail":
                                    intent.setClass(context, RestaurantDetailActivity.class);
                                    break;
                                case "/api/product/hotel/detail":
                                    intent.setClass(context, HotelDetailActivity.class);
                                    break;
                                default:
                                    intent.setClass(context, ScenicDetailActivity.class);
                                    break;
                            }
                            // Only the id and title are copied into a new ProductVO. Passing it as
                            // an extra requires ProductVO to be Parcelable or Serializable.
                            ProductVO product = new ProductVO();
                            product.setId(item.getId());
                            product.setTitle(item.getTitle());
                            intent.putExtra("ProductVO", product);
                            intent.putExtra("category", item
                                    .getCategory());
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result,
                null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    /**
     * When the arguments or the keyword are missing, it returns before any view setup, so no
     * listeners are attached and nothing is loaded.
     */
    private void postInitialization() {
        Bundle args = getArguments();
        if (args == null) {
            Toast.makeText(getActivity(), R.string.param_check_fail, Toast.LENGTH_SHORT).show();
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
            return;
        } else {
            keyword = args.getString("community_search_data_key");
            // Only a missing keyword is rejected. An empty string passes and is searched as is.
            if (keyword == null) {
                Toast.makeText(getActivity(), R.string.param_check_fail, Toast.LENGTH_SHORT)
                        .show();
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
                return;
            }
            // Bundle.getInt returns 0 for an absent key, so a missing product type searches with
            // type 0.
            productTypeId = args.getInt("PRODUCT_TYPE_ID_DATA_KEY");
        }
        baseTopBarView.setTitle(R.string.app_name_trip);
        baseTopBarView.setButton1(R.drawable.ic_ab_back, clickListener);
        emptyViewLl.setOnClickListener(clickListener);
        bottomPromptLl.setVisibility(View.GONE);

        // The adapter starts with no list and shows nothing until the first successful response
        // calls setData.
        searchAdapter = new SearchListAdapter(getActivity(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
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
        searchResultRv.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(itemClickListener);
        // Refresh does not start on attach. The first page is requested explicitly at the end of
        // this method, and load-more is left on and not complete.
        refreshView.setAutoRefresh(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);// 设置自动加载更多
        refreshView.setLoadComplete(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        refreshView.setXRefreshViewListener(refreshListener);

        loadData(true, 1, 10);
    }

    /**
     * Loads the given page through the shared SearchTask, whose callbacks are searchCallback. A
     * refresh ignores the page and rows passed in and uses page 1 with 10 rows.
     */
    private void loadData(boolean refresh, int page, int rows) {
        try {
            MapLocationHelper mapLocationHelper = MapLocationHelper.getInstance();
            if (mapLocationHelper.isLocationValid()) {
                mapLocationHelper.getLastLocation().getLongitude();
                mapLocationHelper.getLastLocation().getLatitude();
            }
            // Set before execute, so the callbacks for this request see which mode started it.
            refreshing = refresh;
            // a refresh always starts again from the first page
            if (refresh) {
                page = 1;
                rows = 10;
            }
            searchCallback.setWords(keyword);
            searchCallback.setProductType(this.productTypeId);
            searchCallback.setLongitude(TripApplication.getInstance().getLatitude());
            searchCallback.setLatitude(TripApplication.getInstance().getLongitude());
            searchCallback.setPage(page);
            searchCallback.setRows(rows);
            // The same SearchTask object serves every request, so each call overwrites the
            // previous request's parameters.
            searchCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Retries from scratch. Resetting firstPage makes onStart show the loading dialog again.
     */
    private void dispatchForeground() {
        firstPage = true;
        loadData(true, 1, 10);
    }

    /**
     * Decides by resultList alone, so it must run after the list has been updated for the current
     * response.
     */
    private void dispatchBackground() {
        boolean noItem = resultList.size() == 0;
        if (noItem) {
            emptyViewLl.setVisibility(View.VISIBLE);
            contentViewRl.setVisibility(View.GONE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    private void goBack() {
        try {
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            // Shows an indeterminate progress dialog with the loading prompt, kept in
            // progressDialog15 until showLoading(false) dismisses it.
            progressDialog15 = new MaterialDialog.Builder(getActivity())
                    .content(R.string.loading_prompt)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorAccent))
                    .show();
        } else {
            if (progressDialog15 != null) {
                final MaterialDialog dialog = progressDialog15;
                // Dismissal waits one second on a separate thread, so the dialog stays up at least
                // that long after the response arrives.
                Thread thread = new Thread() {

                    @Override
                    public void run() {
                        try {
                            SystemClock.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                };
                thread.start();
            }
        }
    }

    private MaterialDialog progressDialog15 = null;

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh() {
            try {
                // After a 2000 ms delay, resets the page counter and the end-of-list state, then
                // requests page 1. stopRefresh runs as soon as loadData returns.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        refreshView.setLoadComplete(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                        loadData(true, 1, 10);
                        refreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onLoadMore(boolean silence) {
            try {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances the page before the request. A failed request moves the
                        // counter back.
                        pageNum = ++pageNum;
                        // Passes the already advanced counter, for example page 2 on the first
                        // load-more. stopLoadMore runs as soon as loadData returns.
                        loadData(false, pageNum, 10);
                        refreshView.stopLoadMore();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
}
