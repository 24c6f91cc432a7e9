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

    @BindView(2131296334)
    LinearLayout backLl;
    @BindView(2131297080)
    LinearLayout searchLl;
    @BindView(2131297216)
    TextView titleTv;
    @BindView(2131297137)
    RecyclerView sort_rv;

    private int productTypeId;
    private String productTypeName;
    private List<ProductTypeVO> productTypeList;
    private SortAdapter sortAdapter;
    List<ProductTypeVO> displayedProductTypes = null;

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131427553, null);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        Bundle bundle = getArguments();
        // Arguments are read without a null check, so this fragment expects them to be set before
        // its view is created.
        productTypeId = bundle.getInt("PRODUCT_TYPE_ID_DATA_KEY");
        productTypeName = bundle.getString("PRODUCT_TYPE_NAME_DATA_KEY");
        titleTv.setText(productTypeName);
        // Only product type 101 builds the fixed list; for any other id the adapter is given null
        // as its data.
        if (productTypeId == 101) {
            displayedProductTypes = dispatchBackground();
        }
        // Three columns per row. Both overrides return false unconditionally.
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
        sortAdapter = new SortAdapter(getContext(), displayedProductTypes);
        sortAdapter.setOnItemClickListener(adapterItemListener);
        sort_rv.setAdapter(sortAdapter);
        backLl.setOnClickListener(backClickListener);
        // Both views share one listener, but it acts only on the id bound to backLl.
        searchLl.setOnClickListener(backClickListener);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 2131296334 is the id bound to backLl, so only that view pops back.
            if (v.getId() == 2131296334) {
                dispatchForeground();
            }
        }
    };

    private void dispatchForeground() {
        // The navigator may be null here, so popping back is skipped rather than throwing.
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }
    }

    /**
     * Builds eight fixed entries, and their insertion order is the display order. The first entry
     * carries product type 101, the same id that triggers this list. Each call replaces
     * productTypeList.
     */
    private List<ProductTypeVO> dispatchBackground() {
        productTypeList = new ArrayList<>();
        ProductTypeVO vo0 = new ProductTypeVO();
        vo0.setId(2131231062);
        vo0.setName(getString(2131624105));
        vo0.setProductType(101);
        productTypeList.add(vo0);

        ProductTypeVO vo1 = new ProductTypeVO();
        vo1.setId(2131231081);
        vo1.setName(getString(2131624103));
        vo1.setProductType(109);
        productTypeList.add(vo1);

        ProductTypeVO vo2 = new ProductTypeVO();
        vo2.setId(2131231098);
        vo2.setName(getString(2131624096));
        vo2.setProductType(110);
        productTypeList.add(vo2);

        ProductTypeVO vo3 = new ProductTypeVO();
        vo3.setId(2131231082);
        vo3.setName(getString(2131624108));
        vo3.setProductType(108);
        productTypeList.add(vo3);

        ProductTypeVO vo4 = new ProductTypeVO();
        vo4.setId(2131231374);
        vo4.setName(getString(2131624102));
        vo4.setProductType(103);
        productTypeList.add(vo4);

        ProductTypeVO vo5 = new ProductTypeVO();
        vo5.setId(2131231370);
        vo5.setName(getString(2131624100));
        vo5.setProductType(107);
        productTypeList.add(vo5);

        ProductTypeVO vo6 = new ProductTypeVO();
        vo6.setId(2131231063);
        vo6.setName(getString(2131624101));
        vo6.setProductType(102);
        productTypeList.add(vo6);

        ProductTypeVO vo7 = new ProductTypeVO();
        vo7.setId(2131230947);
        vo7.setName(getString(2131624098));
        vo7.setProductType(111);
        productTypeList.add(vo7);
        return productTypeList;
    }

    private SortAdapter.SortItemClickListener adapterItemListener = new SortAdapter.SortItemClickListener() {
        @Override
        public void onItemClick(ProductTypeVO vo) {
            Bundle bundle = new Bundle();
            // The keys must match those read in SortListFragment.postInitialization. That method
            // also reads product_res_key_data, which is not put here.
            bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", vo.getProductType());
            bundle.putString("product_title_key_data", vo.getName());
            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SortListFragment.class, bundle, true), 500L);
        }
    };
}
