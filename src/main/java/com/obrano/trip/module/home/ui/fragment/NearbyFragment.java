/*
 * Shows nearby products in a three-column grid with scrolling turned off, plus a location row that
 * opens NearListFragment. onAttach fetches the MapLocationHelper instance, onViewCreated builds
 * the grid, the adapter and the click listeners, and showProducts later hands the adapter its
 * data. A tapped static product opens SortWebActivity with its static URL; any other product opens
 * a detail activity chosen from its product type.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.ProductInfoVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.home.ui.adapter.NearbyAdapter;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.BaseLocationListener;
import unnamed.MapLocationHelper;

public class NearbyFragment extends BaseFragment {

    @BindView(R.id.nearby_rv)
    RecyclerView nearbyRv;

    @BindView(R.id.location_ll)
    LinearLayout locationLl;

    private NearbyAdapter adapter;

    /**
     * Assigned in onAttach, so it is null until the fragment is attached.
     */
    private MapLocationHelper locationHelper;

    private View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.location_ll:
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(NearListFragment.class, null, true), 500L);
                    break;
                default:
                    break;
            }
        }
    };


    private BaseLocationListener locationCallback = new BaseLocationListener() {
        @Override
        public void onLocationUpdated(AMapLocation location) {
            try {
                locationHelper.removeLocationListener(this);
                locationHelper.stopLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private NearbyAdapter.OnItemClickListener itemClickListener
            = new NearbyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(ProductInfoVO vo) {
            try {
                Intent intent = new Intent();
                // Static entries skip the type switch and go to SortWebActivity with title, URL
                // and raw product type; no ProductVO is built for them.
                if (vo.isStatic()) {
                    intent.setClass(context, SortWebActivity.class);
                    intent.putExtra("data_key_title", vo.getTitle());
                    intent.putExtra("data_key_url", vo.getStaticUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", vo.getProductType());
                    startActivity(intent);
                } else {
                    // Integer division groups types by hundreds: 305 / 100 is 3 and opens
                    // HotelDetailActivity, while a type outside 100 to 399 sets no target class.
                    switch (vo.getProductType() / 100) {
                        case 1:// 景点
                            intent.setClass(context, ScenicDetailActivity.class);
                            break;
                        case 2:// 餐厅
                            intent.setClass(context, RestaurantDetailActivity.class);
                            break;
                        case 3:// 酒店
                            intent.setClass(context, HotelDetailActivity.class);
                            break;
                        default:
                            break;
                    }
                    // The detail screen receives a ProductVO holding only the id and title, plus
                    // the raw type under productType.
                    ProductVO product = new ProductVO();
                    product.setId(vo.getProductId());
                    product.setTitle(vo.getTitle());
                    intent.putExtra("ProductVO", product);
                    intent.putExtra("productType", vo.getProductType());
                    startActivity(intent);
                }
            } catch (Exception e) {
                // Any failure, for example a null product, is only printed, and the tap is
                // dropped.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        locationHelper = MapLocationHelper.getInstance();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // A span count of 3 lays products out in rows of three; for example, seven products fill
        // rows of 3, 3 and 1.
        GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        nearbyRv.setLayoutManager(gridLayout);
        // The adapter starts with a null list until showProducts supplies products.
        adapter = new NearbyAdapter(getContext(), null);
        adapter.setOnItemClickListener(itemClickListener);
        nearbyRv.setAdapter(adapter);
        locationLl.setOnClickListener(locationClickListener);
    }


    /**
     * 显示周边产品
     *
     * @param products 产品信息
     */
    public void showProducts(List<ProductInfoVO> products) {
        try {
            // Called before onViewCreated, the adapter is still null; the exception is caught and
            // printed, and the products are not kept for later.
            adapter.setProducts(products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
