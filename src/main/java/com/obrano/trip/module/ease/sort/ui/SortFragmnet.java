/*
 * Shows a non-scrolling three-column grid of product types, titled from the fragment arguments.
 * The grid is filled only when the passed type id is 101: dispatchBackground then builds eight
 * fixed entries, each pairing a drawable, a localized name and a product type code. Tapping an
 * entry opens SortListFragment with that entry's type and name in the arguments, and the back row
 * pops this screen.
 */
package com.obrano.trip.module.ease.sort.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.ProductTypeVO;
import com.obrano.trip.module.ease.sort.adapter.SortAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;

/**
 * 分类的首页
 */

public class SortFragmnet extends BaseFragment {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.sort_search_ll)
    LinearLayout searchLl;
    @BindView(R.id.top_bar_title)
    TextView titleTv;
    @BindView(R.id.sort_rv)
    RecyclerView sort_rv;

    /**
     * Read from the arguments in postInitialization; only the value 101 causes the grid list to be
     * built.
     */
    private int productTypeId;
    private String productTypeName;
    /**
     * Holds the list most recently built by dispatchBackground; after a 101 load
     * displayedProductTypes refers to this same list.
     */
    private List<ProductTypeVO> productTypeList;
    private SortAdapter sortAdapter;
    /**
     * Stays null unless productTypeId is 101, and is handed to SortAdapter as is.
     */
    List<ProductTypeVO> displayedProductTypes = null;

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent view, so this call does not attach the root anywhere.
        return layoutInflater.inflate(R.layout.ease_fragment_sort, null);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Setup runs once per view creation, after the base implementation has handled the new
        // view.
        super.onViewCreated(rootView, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent, and 0 is not 101, so the grid list then stays
        // null.
        productTypeId = bundle.getInt("PRODUCT_TYPE_ID_DATA_KEY");
        productTypeName = bundle.getString("PRODUCT_TYPE_NAME_DATA_KEY");
        titleTv.setText(productTypeName);
        // Any other id, for example 0 from a missing key, skips building the list.
        if (productTypeId == 101) {
            displayedProductTypes = dispatchBackground();
        }
        // Three columns with both scroll directions disabled, so the RecyclerView itself never
        // scrolls; the eight entries lay out as three rows of 3, 3 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        };
        sort_rv.setLayoutManager(gridLayoutManager);
        // The adapter gets displayedProductTypes directly, so it receives null when the id was not
        // 101.
        sortAdapter = new SortAdapter(getContext(), displayedProductTypes);
        sortAdapter.setOnItemClickListener(adapterItemListener);
        sort_rv.setAdapter(sortAdapter);
        backLl.setOnClickListener(backClickListener);
        // Both rows share backClickListener, which acts on the view id.
        searchLl.setOnClickListener(backClickListener);
    }

    /**
     * Shared by backLl and searchLl; the id check below means a tap on searchLl triggers nothing
     * here.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // R.id.back_ll is the id bound to backLl, so only that view pops back.
            if (v.getId() == R.id.back_ll) {
                dispatchForeground();
            }
        }
    };

    /**
     * Pops this fragment through fragmentNavigator; a null navigator makes the tap do nothing.
     */
    private void dispatchForeground() {
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }
    }

    /**
     * Builds a new list of eight fixed entries on every call and also stores it in
     * productTypeList. setId receives a drawable resource id for the icon, while setProductType
     * carries the code that onItemClick later passes to SortListFragment. getString is used, so
     * the fragment must be attached to a context.
     */
    private List<ProductTypeVO> dispatchBackground() {
        productTypeList = new ArrayList<>();
        ProductTypeVO vo0 = new ProductTypeVO();
        vo0.setId(R.drawable.sort_scenic_ticket);
        vo0.setName(getString(R.string.home_ease_tour_scenic_ticket));
        vo0.setProductType(101);
        productTypeList.add(vo0);

        ProductTypeVO vo1 = new ProductTypeVO();
        vo1.setId(R.drawable.sort_park_ticket);
        vo1.setName(getString(R.string.home_ease_tour_park_ticket));
        vo1.setProductType(109);
        productTypeList.add(vo1);

        ProductTypeVO vo2 = new ProductTypeVO();
        vo2.setId(R.drawable.sort_country_ticket);
        vo2.setName(getString(R.string.home_ease_tour_country_ticket));
        vo2.setProductType(110);
        productTypeList.add(vo2);

        ProductTypeVO vo3 = new ProductTypeVO();
        vo3.setId(R.drawable.sort_travel_route);
        vo3.setName(getString(R.string.home_ease_tour_travel_route));
        vo3.setProductType(108);
        productTypeList.add(vo3);

        ProductTypeVO vo4 = new ProductTypeVO();
        vo4.setId(R.drawable.sort_oneday_tour);
        vo4.setName(getString(R.string.home_ease_tour_oneday_tour));
        vo4.setProductType(103);
        productTypeList.add(vo4);

        ProductTypeVO vo5 = new ProductTypeVO();
        vo5.setId(R.drawable.sort_motor_bike);
        vo5.setName(getString(R.string.home_ease_tour_motor_bike));
        vo5.setProductType(107);
        productTypeList.add(vo5);

        ProductTypeVO vo6 = new ProductTypeVO();
        vo6.setId(R.drawable.sort_realtime_number);
        vo6.setName(getString(R.string.home_ease_tour_realtime_number));
        vo6.setProductType(102);
        productTypeList.add(vo6);

        ProductTypeVO vo7 = new ProductTypeVO();
        vo7.setId(R.drawable.sort_guide);
        vo7.setName(getString(R.string.home_ease_tour_guide));
        vo7.setProductType(111);
        productTypeList.add(vo7);
        return productTypeList;
    }

    /**
     * Puts the clicked entry's productType under the id key and its name under the title key that
     * SortListFragment reads, then asks fragmentNavigator to start that fragment, passing 500L
     * alongside the built intent.
     */
    private SortAdapter.SortItemClickListener adapterItemListener = new SortAdapter.SortItemClickListener() {
        @Override
        public void onItemClick(ProductTypeVO vo) {
            Bundle bundle = new Bundle();
            bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", vo.getProductType());
            bundle.putString("product_title_key_data", vo.getName());
            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SortListFragment.class, bundle, true), 500L);
        }
    };
}
