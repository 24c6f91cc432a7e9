/*
 * Hosts a product screen: it reads a type name and a type id from its arguments and shows the name
 * as the top bar title, with back and search buttons. It then fills the fl_product_main container
 * with one child list fragment, chosen by the type id. All setup runs from onViewCreated through
 * postInitialization, and only after super.onViewCreated returns. The arguments bundle is handed
 * on unchanged to whichever child is created, so the child sees the same keys this fragment read.
 */
package com.obrano.trip.module.product.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.module.ease.tour.ProductParticularFragment;
import com.obrano.trip.module.ease.vehicle.ui.EaseCarListFragment;
import com.obrano.trip.module.search.ui.SearchFragment;

import android.support.v4.app.FragmentTransaction;
import unnamed.SimpleFragment;

public class ProductMainFragment extends SimpleFragment {

    /**
     * Title for the top bar. getString falls back to an empty string when the key is absent, so
     * the title is then blank rather than null.
     */
    private String productTypeName;
    /**
     * Picks both the child fragment and the search filter. getInt returns 0 when the key is
     * absent, and 0 falls through to the generic ProductListFragment branch.
     */
    private int productTypeId;

    @BindView(R.id.base_topbar_view)
    BaseTopBarView baseTopBarView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's top-level layout_ attributes are not applied
        // at inflation time.
        View contentView = inflater.inflate(R.layout.fragment_product_main, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        Bundle bundle = this.getArguments();
        productTypeName = bundle.getString("PRODUCT_TYPE_NAME_DATA_KEY", "");
        productTypeId = bundle.getInt("PRODUCT_TYPE_ID_DATA_KEY");

        baseTopBarView.setTitle(this.productTypeName);
        // Button1 goes back only when a navigator is set; with none, the tap does nothing.
        baseTopBarView.setButton1(R.drawable.return_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });

        baseTopBarView.setButton6(R.drawable.search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null) {
                    Bundle searchBundle = new Bundle();
                    // Only type ids 105 and 401 are passed on to the search screen. Any other id
                    // leaves the search bundle empty; for example, id 3 opens SearchFragment with
                    // no PRODUCT_TYPE_ID_DATA_KEY.
                    if (productTypeId == 105) {
                        searchBundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 105);
                    } else if (productTypeId == 401) {
                        searchBundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 401);
                    }
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchFragment.class, searchBundle, true), 500L);
                }
            }
        });

        // If the child manager already holds a fragment in the container, as after a state
        // restore, no new child is added. Without this check, a second list would be stacked over
        // the restored one.
        if (getChildFragmentManager().findFragmentById(R.id.fl_product_main) != null) {
            // The child list fragment has already been restored into the container.
        } else if (productTypeId == 1) {
            ProductFoodListFragment productFoodListFragment = new ProductFoodListFragment();
            productFoodListFragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_product_main, productFoodListFragment);
            fragmentTransaction.show(productFoodListFragment);

            // commit() only schedules the transaction, so the child is attached after
            // postInitialization returns, not during it.
            fragmentTransaction.commit();

        } else if (productTypeId == 3) {
            ProductHotelListFragment productHotelListFragment = new ProductHotelListFragment();
            productHotelListFragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_product_main, productHotelListFragment);
            fragmentTransaction.show(productHotelListFragment);

            fragmentTransaction.commit();
        }else if (productTypeId == 105) {
            ProductParticularFragment productParticularFragment = new ProductParticularFragment();
            productParticularFragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_product_main, productParticularFragment);
            fragmentTransaction.show(productParticularFragment);

            fragmentTransaction.commit();
        } else if (productTypeId == 401) {
            EaseCarListFragment easyVehicleListFragment = new EaseCarListFragment();
            easyVehicleListFragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_product_main, easyVehicleListFragment);
            fragmentTransaction.show(easyVehicleListFragment);

            fragmentTransaction.commit();
        } else {

            ProductListFragment productListFragment = new ProductListFragment();
            productListFragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_product_main, productListFragment);
            fragmentTransaction.show(productListFragment);

            fragmentTransaction.commit();
        }
    }
}
