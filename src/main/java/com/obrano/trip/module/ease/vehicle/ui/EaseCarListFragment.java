/*
 * Loads one page of car products of a given type, using the app's stored coordinates, and shows
 * them in a non-scrolling list inside a pull-down refresh container, with an empty view in its
 * place when nothing is loaded. All requests go through the single dataCallback: loadProducts sets
 * its parameters and executes it, and its callbacks run the loading dialog, merge results into
 * products, push them to a ProductListCarAdapter and toggle the empty view. A load runs on each
 * onResume, two seconds after a pull-down refresh, and on a tap on the empty view. Tapping a car
 * opens a web page built from its title and link.
 */
package com.obrano.trip.module.ease.vehicle.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapLocationHelper;
import android.support.annotation.NonNull;
import unnamed.ProductListRequest;
import unnamed.SimpleFragment;
import unnamed.TravelWebFragment;

public class EaseCarListFragment extends SimpleFragment {

    /**
     * These three views are assigned by EaseCarListFragment_ViewBinding from the content view and
     * are null again after unbind.
     */
    @BindView(R.id.empty_view) View emptyView;
    @BindView(R.id.refresh_view) XRefreshView refreshView;
    @BindView(R.id.car_rv) RecyclerView carRv;
    private ProductListCarAdapter adapter;
    /**
     * Controls whether onStart shows the loading dialog: true at first and after an empty-view
     * tap, false after a success and once a pull-down refresh starts, so a refresh with its own
     * header does not also show the dialog.
     */
    private boolean needRefresh = true;
    /**
     * When true, onSuccess clears products before adding the new page; loadProducts sets it
     * whenever called with reset.
     */
    private boolean resetList = false;
    private int productTypeId;
    /**
     * The fragment owns this accumulating list and passes the same object to the adapter on each
     * success.
     */
    private List<ProductVO> products = new ArrayList<ProductVO>();

    /**
     * One request object serves every load; loadProducts overwrites its type, coordinates, page
     * and page size before each execute.
     */
    private ProductListRequest dataCallback = new ProductListRequest() {

        @Override public void onStart() {
            if (needRefresh) {
                showLoading(true);
            }
        }

        @Override public void onSuccess(ProductHolderVO data) {
            showLoading(false);
            // A null response only closes the dialog; the current list and the empty view stay as
            // they were.
            if (data == null) {
                return;
            }
            final List<ProductVO> productList = data.getProductList();
            // Example: with resetList set, a page of 10 cars replaces the list, leaving 10 rows;
            // without it they are appended, so 10 existing plus 10 new gives 20.
            if (resetList) {
                products.clear();
            }
            products.addAll(productList);
            adapter.setProductList(products);

            needRefresh = false;

            dispatchForeground();
        }

        @Override public void onRequestError(Throwable error, int statusCode, String content) {
            // On failure the loaded cars are kept, a short toast reports that the data request
            // failed, and dispatchForeground shows the empty view if nothing was loaded yet, so
            // the user can tap it to retry.
            showLoading(false);

            Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();

            dispatchForeground();
        }

    };

    private ProductListCarAdapter.OnCarClickListener itemClickListener = new ProductListCarAdapter.OnCarClickListener() {
        @Override public void onCarClick(ProductVO product) {
            // Any exception while reading the car or starting the page is printed and the tap has
            // no further effect.
            try {
                final String productTitle = product.getTitle();
                final String productUrl = product.getLinkUrl();
                Bundle data = new Bundle();
                // Title and link travel in the bundle under these two keys to the
                // TravelWebFragment intent built by IntentHelper.
                data.putString("data_key_title", productTitle);
                data.putString("data_key_url", productUrl);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, data, true), 500L);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    };


    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override public void onRefresh() {
            try {
                // Cleared first so the request's onStart does not show the dialog during a
                // pull-down refresh.
                needRefresh = false;
                // The reload begins 2000 ms after the pull, and stopRefresh runs as soon as
                // loadProducts returns, without waiting for the response.
                refreshView.postDelayed(new Runnable() {
                                            @Override public void run() {
                                                loadProducts(true, 1, 10);
                                                refreshView.stopRefresh();
                                            }
                                        }
                    , 2000);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }


    };

    private MaterialDialog progressDialog = null;

    @Override public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base fragment decides where the returned view goes.
        return inflater.inflate(R.layout.layout_frag_car_list, null);
    }

    @Override public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        postInitialization();
    }

    private void postInitialization() {
        Bundle data = this.getArguments();
        // The fragment must be created with arguments; the type id comes from this key and is 0 if
        // the key is missing.
        productTypeId = data.getInt("PRODUCT_TYPE_ID_DATA_KEY");
        // The default constructor gives a vertical list; both scroll checks return false, so the
        // RecyclerView cannot scroll its rows itself.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override public boolean canScrollHorizontally() {
                return false;
            }

            @Override public boolean canScrollVertically() {
                return false;
            }
        };
        carRv.setLayoutManager(manager);
        // The adapter starts with no list, so no rows appear until the first successful load.
        adapter = new ProductListCarAdapter(getActivity(), null);
        adapter.setOnCarClickListener(itemClickListener);
        carRv.setAdapter(adapter);

        emptyView.setOnClickListener(emptyClickListener);
        // 下拉刷新
        refreshView.setAutoRefresh(false);
        // Only pull-down refresh remains; loading more at the bottom is switched off by this and
        // the following setters.
        refreshView.setPullLoadEnable(false);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setXRefreshViewListener(refreshListener);
    }

    @Override public void onResume() {
        super.onResume();
        // Each resume reloads page 1 with reset, so coming back from a car page replaces the list
        // rather than adding to it.
        loadProducts(true, 1, 10);
    }

    /**
     * 加载产品数据
     */
    private void loadProducts(boolean reset, int page, int pageSize) {
        try {
            MapLocationHelper locationHelper = MapLocationHelper.getInstance();
            if (locationHelper.isLocationValid()) {
                locationHelper.getLastLocation().getLongitude();
                locationHelper.getLastLocation().getLatitude();
            }
            dataCallback.setProductTypeId(productTypeId);
            dataCallback.setLatitude(TripApplication.getInstance().getLatitude());
            dataCallback.setLongitude(TripApplication.getInstance().getLongitude());
            // With reset the page arguments are ignored; for example loadProducts(true, 2, 30)
            // still asks for page 1 with 10 items.
            if (reset) {
                resetList = reset;
                page = 1;
                pageSize = 10;
            }
            dataCallback.setPage(page);
            dataCallback.setPageSize(pageSize);
            dataCallback.execute();
        } catch (final Exception e) {
            // Errors while setting up or executing the request are printed and swallowed, leaving
            // the list and views unchanged.
            e.printStackTrace();
        }
    }


    private void dispatchForeground() {
        // The list is shown only when at least one car is held; otherwise the empty view replaces
        // it.
        final boolean empty = products.size() == 0;
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            carRv.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            carRv.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showLoading(boolean loading) {
        if (loading) {
            // An earlier dialog is dismissed before a new one is built, so repeated onStart calls
            // show just one dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.dialog_loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorAccent))
                    .show();

        } else {
            if (progressDialog != null) {
                // The dialog is captured in a local so the background thread dismisses that same
                // instance about one second later, even if a newer one has been stored by then.
                final MaterialDialog dialog = progressDialog;
                new Thread() {
                    @Override public void run() {
                        try {
                            SystemClock.sleep(1000);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }.start();
            }
        }
    }

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Setting needRefresh makes this retry show the loading dialog, then page 1 is
            // reloaded with reset.
            needRefresh = true;
            loadProducts(true, 1, 10);
        }
    };


}
