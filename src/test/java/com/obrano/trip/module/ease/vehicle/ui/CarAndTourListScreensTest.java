/*
 * Robolectric checks of the rental-car list, a tour type's product list with its retrying empty
 * view, and the taxi web activity's title bar. Each list screen is shown through one helper that
 * passes the product type id and waits until loading settles. The rows' title texts are then
 * compared in order, and taps are followed to the fragment the navigator reports as current.
 */
package com.obrano.trip.module.ease.vehicle.ui;

import static com.obrano.trip.ListScreens.texts;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.module.ease.base.level.two.ui.activity.TripDiDiWebActivity;
import com.obrano.trip.module.ease.tour.ProductParticularFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import unnamed.FragmentNavigator;
import unnamed.TravelWebFragment;

/**
 * The rental cars and the tour products of a type, with the empty view that retries, and the
 * taxi page's title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CarAndTourListScreensTest {

    /**
     * Starts a fresh host and hands the product type to the fragment under the key
     * "PRODUCT_TYPE_ID_DATA_KEY". It returns the fragment only after settling, so the lists are
     * loaded before any assertion reads them.
     */
    private static <T extends Fragment> T show(Class<T> type, int productType) throws Exception {
        FragmentHost host = FragmentHost.start();
        Bundle args = new Bundle();
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", productType);
        T page = host.show(type, args);
        FragmentHost.settle();
        return page;
    }

    @Test
    public void carListShowsTheCarsOfTheTypeAndATapOpensOne() throws Exception {
        // Type 401 lists two cars; tapping position 1, the second row, must push a
        // TravelWebFragment whose "data_key_url" argument is the asserted product URL.
        EaseCarListFragment page = show(EaseCarListFragment.class, 401);
        RecyclerView cars = (RecyclerView) page.getView().findViewById(R.id.car_rv);
        assertEquals(Arrays.asList("City Car Rental Compact", "Seaside SUV Rental"), texts(cars, R.id.product_list_title));
        ListScreens.click(cars, 1);
        assertEquals(TravelWebFragment.class, FragmentNavigator.getInstance().getCurrentFragment().getClass());
        assertEquals("http://m.travel.example/product/1011",
                FragmentNavigator.getInstance().getCurrentFragment().getArguments().getString("data_key_url"));
    }

    @Test
    public void tourProductsOfATypeAreListed() throws Exception {
        // Type 102 has exactly one product, so the list is filled and the empty view is gone.
        ProductParticularFragment page = show(ProductParticularFragment.class, 102);
        RecyclerView products = (RecyclerView) page.getView().findViewById(R.id.particular_rv);
        assertEquals(Collections.singletonList("Tropical Rainforest Park"), texts(products, R.id.list_title));
        assertEquals(View.GONE, page.getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void typeWithoutProductsShowsTheEmptyViewThatRetries() throws Exception {
        // Type 109 has no products, so the empty view replaces the list; after a tap on it retries
        // and settles, it is still shown because the reload finds nothing either.
        ProductParticularFragment page = show(ProductParticularFragment.class, 109);
        View empty = page.getView().findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.particular_rv).getVisibility());
        empty.performClick();
        FragmentHost.settle();
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void taxiPageHasTheAppsTitleBar() {
        // setup() drives the activity through create, start and resume, so the title bar views
        // exist when they are read; the left text must be empty and the right button blue.
        TripDiDiWebActivity taxi = Robolectric.buildActivity(TripDiDiWebActivity.class).setup().get();
        TextView left = (TextView) taxi.findViewById(R.id.final_web_activity_left_tv);
        assertEquals("", left.getText().toString());
        assertEquals(taxi.getResources().getColor(R.color.trip_color_blue),
                ((TextView) taxi.findViewById(R.id.final_web_activity_right_bt)).getCurrentTextColor());
    }
}
