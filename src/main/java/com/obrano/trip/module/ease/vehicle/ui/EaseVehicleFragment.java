/*
 * Builds a screen with a car product list and a list of nearby bus stations, under a top bar and a
 * hosted ProductTypeFragment tab. onViewCreated reads the product type from the arguments and sets
 * up the bar. It then wires the adapters and the pull-to-refresh view before starting the product
 * request and the location-based bus request. The bus request runs at once when the location
 * helper reports a valid location; otherwise a location listener waits for an update, unregisters
 * itself and re-enters loadLocation. The flags canShowLoading and showErrorToast are shared by the
 * refresh, click and task callbacks and decide whether a loading dialog and error toasts appear.
 */
package com.obrano.trip.module.ease.vehicle.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseScrollListView;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.BusVO;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductTypeVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.product.ui.ProductTypeFragment;
import com.obrano.trip.module.search.ui.SearchFragment;
import com.obrano.trip.module.web.ui.WebFragment;

import java.util.List;

import unnamed.BaseLocationListener;
import unnamed.BusAdapter;
import unnamed.MapLocationHelper;
import unnamed.NearbyBusTask;
import unnamed.ProductTask;
import unnamed.SimpleFragment;
import unnamed.TravelWebFragment;
import android.support.v4.app.FragmentTransaction;

/**
 * 租车subtab页
 */
public class EaseVehicleFragment extends SimpleFragment {

    /**
     * Read from the "product_type_key_data" argument in postInitialization. The title, the search
     * request and the hosted tab all read it, so it must be set before dispatchForeground runs.
     */
    public ProductTypeVO productType;
    @BindView(R.id.basetopview_view_testtopview)
    BaseTopBarView baseTopBarView;

    @BindView(R.id.refresh_view)
    XRefreshView refreshView;

    @BindView(R.id.car_product_list)
    RecyclerView carRv;

    @BindView(R.id.refresh_ll_in_bus_station_title)
    View refreshLl;

    @BindView(R.id.refresh_iv_in_bus_station_title)
    ImageView refreshIv;

    @BindView(R.id.fragment_bus_lv)
    BaseScrollListView busLv;

    @BindView(R.id.tip_has_no_bus_station_around)
    View emptyView;

    // tab
    private ProductTypeFragment productTypeFragment;

    // car list
    private List<ProductVO> productList;
    private CarAdapter carAdapter;

    // bus list
    private List<BusVO> busList;
    private BusAdapter busAdapter;

    /**
     * Read in the product task's onStart. Pull-to-refresh sets it to false and nothing in this
     * class sets it back, so after the first pull no later product load shows the dialog.
     */
    private boolean canShowLoading = true;
    /**
     * Starts false, so a bus request started automatically fails without a toast. The refresh icon
     * click sets it to true; pull-to-refresh sets it back to false.
     */
    private boolean showErrorToast = false;

    @Override
    public View createContentView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        return inflate.inflate(R.layout.fragment_car_rental_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Post initialization
        postInitialization();

    }

    @Override
    public void onDestroy() {
        // Unregisters the location callback and stops location updates, so a fix that arrives late
        // does not call back into a destroyed fragment.
        try {
            MapLocationHelper locationHelper = MapLocationHelper.getInstance();
            locationHelper.removeLocationListener(locationCallback);
            locationHelper.stopLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void postInitialization() {
        // Requires arguments to be set on the fragment. This must run before the two dispatch
        // calls because both of them use productType.
        productType = getArguments().getParcelable("product_type_key_data");

        dispatchForeground();
        dispatchBackground();


    }

    // 创建顶部元素
    private void dispatchForeground() {

        baseTopBarView.setButton1(R.drawable.iconfont_jiantou, clickListener);
        baseTopBarView.setTitle(productType.getName());

    }

    // Initialize the background elements
    private void dispatchBackground() {

        try {
            // Hosts the product type tab in R.id.fragment_second_tab and hands it the same product
            // type under the same key.
            productTypeFragment = new ProductTypeFragment();
            Bundle b = new Bundle();
            b.putParcelable("product_type_key_data", productType);
            productTypeFragment.setArguments(b);
            replaceFragment(R.id.fragment_second_tab, productTypeFragment);
            // Recycle view
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            carRv.setLayoutManager(layoutManager);
            // Both adapters start with null data; the product and bus callbacks fill them later.
            carAdapter = new CarAdapter(getContext(), null);
            carAdapter.setOnCarClickListener(carItemListener);

            busAdapter = new BusAdapter(getContext(), null);
            carRv.setAdapter(carAdapter);
            busLv.setAdapter(busAdapter);
            busLv.setOnItemClickListener(busItemListener);

            // The refresh row shares clickListener, which routes its id to onRefreshClick.
            refreshLl.setOnClickListener(clickListener);

            // Refresh view
            refreshView.setAutoRefresh(false);
            // Only pull-down refresh is active: load-more and auto refresh are off, and the
            // content stays pinned while the header moves.
            refreshView.setPullLoadEnable(false);
            refreshView.setPinnedContent(true);
            refreshView.setAutoLoadMore(false);
            refreshView.setMoveFootWhenDisablePullLoadMore(false);

            XRefreshViewHeader header = new XRefreshViewHeader(getActivity());

            refreshView.setCustomHeaderView(header);
            refreshView.setXRefreshViewListener(refreshListener);


            // Both requests start only after the adapters exist, because their callbacks write
            // into those adapters.
            loadProducts();
            loadLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the fragment on top of whatever the container holds. commitAllowingStateLoss keeps a
     * call made after the activity saved its state from throwing.
     */
    private void replaceFragment(int containerViewId, Fragment fragment) {
        try {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(containerViewId, fragment);
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes clicks by view id; any id it does not list is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_bar_left_button1:
                    onBackClick();
                    break;
                case R.id.linearlayout_search_layer:
                    openSearch();
                    break;
                case R.id.refresh_ll_in_bus_station_title:
                    onRefreshClick();
                    break;
                default:
                    break;
            }
        }
    };

    private void onBackClick() {
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }
    }

    private void openSearch() {
        Bundle bundle = new Bundle();
        // The search screen receives only the numeric product type, under
        // "PRODUCT_TYPE_ID_DATA_KEY".
        bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productType.getProductType());
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchFragment.class, bundle, true), 500L);
    }

    private void loadProducts() {

        // Sets the value the task sends, then executes it; onStart, onSuccess or onRequestError
        // below handle the outcome.
        productCallback.setProductType(401);
        productCallback.execute();
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.tucao_tv_color))
                    .show();


        } else {
            if (null != loadingDialog) {
                new Thread() {
                    @Override
                    public void run() {

                        try {
                            SystemClock.sleep(1000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        loadingDialog.dismiss();
                    }
                }.start();
            }
        }
    }

    /**
     * Holds only the most recent dialog; a second showLoading(true) replaces the reference.
     */
    private MaterialDialog loadingDialog = null;

    private ProductTask productCallback = new ProductTask() {

        @Override
        public void onStart() {
            // Respects canShowLoading, so reloads started by pull-to-refresh show no dialog.
            if (canShowLoading) {
                showLoading(true);
            }
        }

        @Override
        public void onSuccess(ProductHolderVO productHolderVO) {

            showLoading(false);

            // Status 1000 with a non-null holder counts as success. Any other status shows the
            // server's getMessage text and leaves the current list in place.
            if (1000 == getStatusCode() && null != productHolderVO) {
                productList = productHolderVO.getProductList();
                carAdapter.setProducts(productList);

            } else {
                Toast.makeText(getContext(), getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String s) {
            showLoading(false);

            Toast.makeText(getActivity(), getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
        }
    };

    private CarAdapter.OnCarClickListener carItemListener = new CarAdapter.OnCarClickListener() {
        @Override
        public void onCarClick(ProductVO product) {

            // Opens the product's link in TravelWebFragment, titled with the product title. Any
            // exception, such as a null product, is caught and nothing opens.
            try {
                Bundle b = new Bundle();
                b.putString("data_key_title", product.getTitle());
                b.putString("data_key_url", product.getLinkUrl());
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, b, true), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void onRefreshClick() {
        // Spins the refresh icon once around its centre in 300 ms. setFillAfter keeps the final
        // frame until the bus success callback clears the animation.
        RotateAnimation animation = new RotateAnimation(0, 360, refreshIv.getWidth() / 2, refreshIv.getHeight() / 2);
        animation.setDuration(300);
        animation.setFillAfter(true);
        refreshIv.startAnimation(animation);

        // Only this manual refresh makes bus request failures show a toast.
        showErrorToast = true;
        loadLocation();
    }

    private void loadLocation() {
        try {
            MapLocationHelper locationHelper = MapLocationHelper.getInstance();
            // With a valid location the bus request runs now. Otherwise startLocation is called
            // with 60 * 1000 = 60000 and locationCallback, which re-enters this method when an
            // update arrives.
            if (locationHelper.isLocationValid()) {
                locationHelper.getLastLocation().getLongitude();
                locationHelper.getLastLocation().getLatitude();

                busCallback.setLongitude(TripApplication.getInstance().getLatitude());
                busCallback.setLatitude(TripApplication.getInstance().getLongitude());
                busCallback.execute();

            } else {
                locationHelper.startLocation(60 * 1000, locationCallback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BaseLocationListener locationCallback = new BaseLocationListener() {
        @Override
        public void onLocationUpdated(AMapLocation location) {

            try {
                MapLocationHelper locationHelper = MapLocationHelper.getInstance();
                // Unregisters and stops location first, then calls loadLocation. That call runs
                // the bus request if the helper now reports a valid location, or starts location
                // again if it does not.
                locationHelper.removeLocationListener(this);
                locationHelper.stopLocation();
                loadLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private NearbyBusTask busCallback = new NearbyBusTask() {

        @Override
        public void onSuccess(List<BusVO> buses) {

            try {
                // The spin stops on every success callback. The list and empty view change only
                // when the status is 1000 and the list is non-null.
                refreshIv.clearAnimation();
                if (1000 == getStatusCode() && null != buses) {
                    busList = buses;
                    busAdapter.setBuses(busList);

                    updateBusEmptyView();

                } else {
                    // On a rejected response the previous bus list stays on screen.
                    if (showErrorToast) {
                        Toast.makeText(getActivity(), R.string.network_exception, Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String s) {

            if (showErrorToast) {
                Toast.makeText(getActivity(), R.string.network_exception, Toast.LENGTH_SHORT).show();
            }

            // After a network error the empty view reflects whatever busList already holds. With
            // no earlier success, busList is null and the tip shows.
            updateBusEmptyView();

        }
    };

    private void updateBusEmptyView() {

        // Null and empty lists both count as empty. For example, if the first request fails,
        // busList stays null, emptyView is shown and the list is hidden.
        boolean isBusEmpty = null == busList || 0 == busList.size();

        if (isBusEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            busLv.setVisibility(View.GONE);

        } else {
            emptyView.setVisibility(View.GONE);
            busLv.setVisibility(View.VISIBLE);
        }
    }

    private AdapterView.OnItemClickListener busItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            try {
                // Reads the BusVO stored on the row under R.id.tag_bus. A missing tag ends in a
                // caught exception, and nothing opens.
                BusVO busVO = (BusVO) view.getTag(R.id.tag_bus);
                String linkUrl = busVO.getLinkUrl();
                Bundle b = new Bundle();
                b.putString("data_key_title", "\u9644\u8fd1\u516c\u4ea4");
                b.putString("data_key_url", linkUrl);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(WebFragment.class, b, true), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh() {

            try {
                // Reloads started from pull-to-refresh show no loading dialog and no error toasts.
                canShowLoading = false;
                showErrorToast = false;

                // Both loads start 2000 ms after the pull. stopRefresh runs right after starting
                // them, so the header closes before any response arrives.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadProducts();
                        loadLocation();

                        refreshView.stopRefresh();

                    }
                }, 2000);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };


}
