/*
 * Shows a fixed grid of five product categories, each with an icon, a name, a numeric type code
 * and an API path. buildProductTypes creates the entries in the same order as the urls array, and
 * setupRecyclerView places them in a five-column grid through ProductTypeAdapter. Tapping an entry
 * puts its path and name into a Bundle and opens SortListFragment through the fragment navigator.
 * The click handler chooses its case by the type code, so a code added here must also get a case
 * there.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.ProductTypeVO;
import com.obrano.trip.module.ease.sort.ui.SortListFragment;
import com.obrano.trip.module.home.ui.adapter.ProductTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleFragment;

/**
 * The list is built in code, with no network request, so the grid is complete as soon as the view
 * is created.
 */
public class SelectProductTypeFragment extends SimpleFragment {


    @BindView(R.id.product_type_rv)
    RecyclerView productTypeRv;

    private ProductTypeAdapter adapter;

    private List<ProductTypeVO> productTypes;

    /**
     * Set to true in setupRecyclerView before the adapter is created, so the adapter always
     * receives true.
     */
    private boolean showTitle = false;
    private ProductTypeVO selectedType;
    /**
     * Each path is read by a fixed index in buildProductTypes, so the order here must match the
     * order of the entries built there.
     */
    private String[] urls = new String[]{
            "api/product/extra/115", //超值套餐
            "api/product/tour/ticket", //景区门票
            "api/product/extra/116", //酒店房间
            "api/product/extra/117", //精选美食
            "api/product/extra/118", //伴手礼
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_product_type, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // This local and the productTypes field refer to the same list, because buildProductTypes
        // also stores its result in the field.
        List<ProductTypeVO> productTypes = buildProductTypes();
        // Five columns with five entries put all categories in a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        showTitle = true;
        productTypeRv.setLayoutManager(layoutManager);
        adapter = new ProductTypeAdapter(context, productTypes, showTitle);
        adapter.setOnItemClickListener(itemClickListener);
        productTypeRv.setAdapter(adapter);
    }




    /**
     * Each call makes a new list and assigns it to the field, so calling it again drops the
     * earlier entries.
     */
    private List<ProductTypeVO> buildProductTypes() {
        productTypes = new ArrayList<>();
        ProductTypeVO advertisingType1 = new ProductTypeVO();
        // The id holds a drawable resource id used as the category's icon, not a server
        // identifier.
        advertisingType1.setId(R.mipmap.cs_chaozhi);
        advertisingType1.setName("超值套餐");
        // Codes run 100 to 500 in steps of 100, one per entry; the click handler switches on these
        // values.
        advertisingType1.setProductType(100);
        advertisingType1.setUrl(urls[0]);
        productTypes.add(advertisingType1);

        ProductTypeVO advertisingType3 = new ProductTypeVO();
        advertisingType3.setId(R.mipmap.hg_jingqu);
        advertisingType3.setName("景区门票");
        advertisingType3.setProductType(200);
        advertisingType3.setUrl(urls[1]);
        productTypes.add(advertisingType3);

        ProductTypeVO advertisingType4 = new ProductTypeVO();
        advertisingType4.setId(R.mipmap.mr_jiudian);
        advertisingType4.setName("酒店房间");
        advertisingType4.setProductType(300);
        advertisingType4.setUrl(urls[2]);
        productTypes.add(advertisingType4);

        ProductTypeVO advertisingType6 = new ProductTypeVO();
        advertisingType6.setId(R.mipmap.dm_jingxuan);
        advertisingType6.setName("精选美食");
        advertisingType6.setUrl(urls[3]);
        advertisingType6.setProductType(400);
        productTypes.add(advertisingType6);

        ProductTypeVO advertisingType8 = new ProductTypeVO();
        advertisingType8.setId(R.mipmap.hg_dianpu);
        advertisingType8.setName("伴手礼");
        advertisingType8.setUrl(urls[4]);
        advertisingType8.setProductType(500);
        productTypes.add(advertisingType8);

        return productTypes;
    }


    /**
     * 点击商品类型后打开对应的分类列表
     */
    private ProductTypeAdapter.OnItemClickListener itemClickListener = new ProductTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(ProductTypeVO productType) {
            // A code with no matching case is ignored and nothing opens.
            switch (productType.getProductType()) {
                case 100: {
                    // Every case builds the same two-key Bundle, so the opened list gets the
                    // category's API path and its display name as its title.
                    Bundle bd= new Bundle();
                    bd.putString("product_res_key_data",productType.getUrl());
                    bd.putString("product_title_key_data",productType.getName());
                    // Needs a non-null fragmentNavigator; the last argument true and the value
                    // 500L are the same for every category.
                    fragmentNavigator.startFragment(IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bd, true), 500L);
                }
                break;
                case 200: {
                    Bundle bd= new Bundle();
                    bd.putString("product_res_key_data",productType.getUrl());
                    bd.putString("product_title_key_data",productType.getName());
                    fragmentNavigator.startFragment(IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bd, true), 500L);
                }
                break;
                case 300: {
                    Bundle bd= new Bundle();
                    bd.putString("product_res_key_data",productType.getUrl());
                    bd.putString("product_title_key_data",productType.getName());
                    fragmentNavigator.startFragment(IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bd, true), 500L);
                }
                break;
                case 400: {
                    Bundle bd= new Bundle();
                    bd.putString("product_res_key_data",productType.getUrl());
                    bd.putString("product_title_key_data",productType.getName());
                    fragmentNavigator.startFragment(IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bd, true), 500L);

                }
                break;
                case 500: {
                    Bundle bd= new Bundle();
                    bd.putString("product_res_key_data",productType.getUrl());
                    bd.putString("product_title_key_data",productType.getName());
                    fragmentNavigator.startFragment(IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bd, true), 500L);
                }
                break;
            }
        }
    };
}
