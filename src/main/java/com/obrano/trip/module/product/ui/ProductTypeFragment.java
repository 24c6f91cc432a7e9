/*
 * Shows a grid of product type tiles and routes a tap on a tile to another screen. With no
 * arguments, it shows five top-level types, 100 to 500, in a five-column grid. With a
 * ProductTypeVO under product_type_key_data, it shows that type's subtypes, which are built only
 * for type 400 and laid out in four columns. The list builders write the shared typeList field and
 * return it, and the adapter receives that list together with isDefaultList. Taps come back
 * through itemClickListener, which switches on the tapped item's product type and either starts a
 * category, web or product screen through fragmentNavigator or shows a toast.
 */
package com.obrano.trip.module.product.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.ProductTypeVO;
import com.obrano.trip.module.category.ui.CategoryFragment;
import com.obrano.trip.module.ease.vehicle.ui.EaseVehicleFragment;
import com.obrano.trip.module.home.ui.adapter.ProductTypeAdapter;
import com.obrano.trip.module.web.ui.WebFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleFragment;

public class ProductTypeFragment extends SimpleFragment{
    @BindView(R.id.rv_product_type_list)
    RecyclerView productTypeRv;

    /**
     * Holds the last list built; buildDefaultList, loadSubTypes and buildSubTypes each replace it
     * with a new ArrayList.
     */
    private List<ProductTypeVO> typeList;
    private ProductTypeAdapter typeAdapter;
    /**
     * True only for the top-level list shown without arguments; it is passed to the adapter's
     * constructor together with the list.
     */
    private boolean isDefaultList = false;
    /**
     * The parent type read from the arguments; it stays null when the fragment is shown without
     * arguments.
     */
    private ProductTypeVO selectedType;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_product_type, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // Stays null unless one of the two grid cases below sets it.
        RecyclerView.LayoutManager layoutManager = null;

        // Any exception during setup is only printed, so a failure leaves the RecyclerView without
        // an adapter instead of crashing the screen.
        try {
            List<ProductTypeVO> productTypeVOs = null;
            Bundle bundle = this.getArguments();

            // No arguments means the top-level menu: five tiles in five columns, which fits them
            // into a single row.
            if (null == bundle) {
                productTypeVOs = buildDefaultList();
                layoutManager = new GridLayoutManager(getActivity(), 5);
                isDefaultList = true;
            } else {
                selectedType = (ProductTypeVO) bundle.getParcelable("product_type_key_data");
                productTypeVOs = loadSubTypes(selectedType);
                // Only parent type 400 gets a grid, and its four subtypes fill exactly one row of
                // four columns.
                if (400 == selectedType.getProductType()) {
                    layoutManager = new GridLayoutManager(getActivity(), 4);
                }
                isDefaultList = false;
            }

            productTypeRv.setLayoutManager(layoutManager);

            typeAdapter = new ProductTypeAdapter(getActivity(), productTypeVOs, isDefaultList);
            typeAdapter.setOnItemClickListener(itemClickListener);

            productTypeRv.setAdapter(typeAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list for every parent type except 400. For 400, buildSubTypes replaces
     * typeList with a new filled list, and the return reads the field after that call. This is why
     * buildSubTypes' own return value can be ignored here.
     */
    private List<ProductTypeVO> loadSubTypes(ProductTypeVO selectedType) {
        typeList = new ArrayList<>();

        if (selectedType.getProductType() == 400) {
            buildSubTypes();
        }

        return typeList;
    }

    /**
     * Each tile stores a drawable resource id in its id field, a localized name and a product type
     * code. Tap routing keys only on the code, so the order here only sets the order on screen.
     */
    private List<ProductTypeVO> buildDefaultList() {
        typeList = new ArrayList<>();

        ProductTypeVO typeVO = new ProductTypeVO();
        typeVO.setId(R.drawable.trip);
        typeVO.setName(getString(R.string.product_type_name_trip));
        typeVO.setProductType(100);
        typeList.add(typeVO);

        typeVO = new ProductTypeVO();
        typeVO.setId(R.drawable.food);
        typeVO.setName(getString(R.string.product_type_name_food));
        typeVO.setProductType(200);
        typeList.add(typeVO);

        typeVO = new ProductTypeVO();
        typeVO.setId(R.drawable.hotel);
        typeVO.setName(getString(R.string.product_type_name_hotel));
        typeVO.setProductType(300);
        typeList.add(typeVO);

        typeVO = new ProductTypeVO();
        typeVO.setId(R.drawable.easy_vehicle);
        typeVO.setName(getString(R.string.product_type_name_easy_vehicle));
        typeVO.setProductType(400);
        typeList.add(typeVO);

        typeVO = new ProductTypeVO();
        typeVO.setId(R.drawable.mall);
        typeVO.setName(getString(R.string.product_type_name_mall));
        typeVO.setProductType(500);
        typeList.add(typeVO);

        return typeList;
    }

    /**
     * Builds subtypes 401 to 404 of type 400, in the same way as the default list.
     */
    private List<ProductTypeVO> buildSubTypes() {
        typeList = new ArrayList<>();

        ProductTypeVO typeVO = new ProductTypeVO();
        typeVO.setId(R.drawable.easy_vehicle_type);
        typeVO.setName(getString(R.string.product_type_name_easy_vehicle_type));
        typeVO.setProductType(401);
        typeList.add(typeVO);

        typeVO = new ProductTypeVO();
        typeVO.setId(R.drawable.eleme);
        typeVO.setName(getString(R.string.product_type_name_eleme));
        typeVO.setProductType(402);
        typeList.add(typeVO);

        typeVO = new ProductTypeVO();
        typeVO.setId(R.drawable.didi);
        typeVO.setName(getString(R.string.product_type_name_didi));
        typeVO.setProductType(403);
        typeList.add(typeVO);

        typeVO = new ProductTypeVO();
        typeVO.setId(R.drawable.chelaile);
        typeVO.setName(getString(R.string.product_type_name_chelaile));
        typeVO.setProductType(404);
        typeList.add(typeVO);

        return typeList;
    }

private void openVehicleList(ProductTypeVO selectedType) {
    try {
        Bundle bundle = new Bundle();
        bundle.putParcelable("product_type_key_data", selectedType);
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(EaseVehicleFragment.class, bundle, true), 500L);
    } catch (Exception e) {
        e.printStackTrace();
    }
}

/**
 * Every branch wraps its work in try/catch, so a failure such as a null fragmentNavigator is
 * printed instead of crashing the tap.
 */
private ProductTypeAdapter.OnItemClickListener itemClickListener = new ProductTypeAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(ProductTypeVO productTypeVO) {
        int productType = productTypeVO.getProductType();

        switch (productType) {
            // Top-level codes 400, 500, 300, 200 and 100 all open CategoryFragment with marks set
            // to 1 plus the type's own code and name; only the name string and code differ between
            // them.
            case 400:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("marks",1);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 400);
                    bundle.putString("PRODUCT_TYPE_NAME_DATA_KEY", getString(R.string.product_type_name_easy_vehicle));
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(CategoryFragment.class, bundle, true), 500L);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Codes 403 and 404 open WebFragment with a fixed address under data_key_url instead
            // of a category screen.
            case 403:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_url","http://web.chelaile.net.cn/ch5/?cityId=074&cityName=%E4%B8%89%E4%BA%9A&supportSubway=0&cityVersion=0#!/linearound");
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(WebFragment.class, bundle, true), 500L);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            case 404:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_url","http://app.trip-service.example:9090/app/api/product/vehicle/curdata");
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(WebFragment.class, bundle, true), 500L);

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 500:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("marks",1);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 500);
                    bundle.putString("PRODUCT_TYPE_NAME_DATA_KEY", getString(R.string.product_type_name_mall));
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(CategoryFragment.class, bundle, true), 500L);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 300:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("marks",1);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 300);
                    bundle.putString("PRODUCT_TYPE_NAME_DATA_KEY", getString(R.string.product_type_name_hotel));
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(CategoryFragment.class, bundle, true), 500L);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 200:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("marks",1);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 200);
                    bundle.putString("PRODUCT_TYPE_NAME_DATA_KEY", getString(R.string.product_type_name_food));
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(CategoryFragment.class, bundle, true), 500L);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 100:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("marks",1);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 100);
                    bundle.putString("PRODUCT_TYPE_NAME_DATA_KEY", getString(R.string.product_type_name_trip));
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(CategoryFragment.class, bundle, true), 500L);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            // Code 401 opens ProductMainFragment, whose id-401 branch shows EaseCarListFragment
            // and whose search button passes 401 on. Its title uses
            // product_type_title_easy_vehicle, a different string from the tile's name.
            case 401:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 401);
                    bundle.putString("PRODUCT_TYPE_NAME_DATA_KEY", getString(R.string.product_type_title_easy_vehicle));
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ProductMainFragment.class, bundle, true), 500L);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            // Code 402 opens no screen and only shows a short toast.
            case 402:
                try {
                    Toast.makeText(getActivity(),R.string.toilet_toast,Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            // Codes with no case, including any not built above, are ignored.
            default:
                break;
        }
    }
};

}
