/*
 * Exercises the two-level pages of each kind of product. Each test shows a page in a fresh host
 * with a type id, and the tabs switch between a product list and a web view. Taps go through the
 * helpers, which settle the main looper after the click so loads and page changes finish before
 * assertions. The page now current is read from the process-wide navigator, cleared in each setup.
 * Web content is checked through the URL last loaded into the page's web view, and started
 * activities through the host's shadow.
 */
package com.obrano.trip.module.ease.base.level.two.ui;

import static com.obrano.trip.ListScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.module.ease.base.level.two.ui.activity.TripDiDiWebActivity;
import com.obrano.trip.module.search.ui.SearchFragment;
import com.obrano.trip.module.web.ui.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import unnamed.EaseWebFragment;
import unnamed.FragmentNavigator;
import unnamed.TravelWebFragment;

/**
 * The two-level pages of eating, staying, shopping, touring and travelling: the products of the
 * type opened, their filters, the tabs switching type, list or web page, and what a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class EaseTwoLevelScreensTest {

    /**
     * The host made fresh in each setup; every page under test is shown in it.
     */
    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        // the navigator outlives the earlier tests' hosts: their pages would be gone back to
        FragmentNavigator.getInstance().clearAll();
    }

    /**
     * Shows a page of the given class with the type id under the key the pages read, then settles
     * once for the load.
     */
    private <T extends Fragment> T show(Class<T> type, int productType) throws Exception {
        Bundle args = new Bundle();
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", productType);
        T page = host.show(type, args);
        // the loading dialog goes a second after the answer
        FragmentHost.settle();
        return page;
    }

    private static View view(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) view(page, R.id.recycle_view);
    }

    /**
     * Two settles: the first lets the click's load answer, the second lets the answer be drawn and
     * the loading dialog close.
     */
    private static void tap(Fragment page, int id) throws InterruptedException {
        view(page, id).performClick();
        FragmentHost.settle();
        FragmentHost.settle();
    }

    private static Fragment current() {
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    private static String title(Fragment page) {
        return ((TextView) view(page, R.id.top_bar_title)).getText().toString();
    }

    private static String loadedUrl(Fragment page) {
        // The URL most recently passed to the page's web view, as its shadow recorded it.
        return shadowOf((WebView) view(page, R.id.base_web_view)).getLastLoadedUrl();
    }

    @Test
    public void eatPageListsTheProductsOfItsTypeWithTheirFilters() throws Exception {
        EaseEatTwoLevelFragment page = show(EaseEatTwoLevelFragment.class, 200);
        assertEquals(Arrays.asList("Sunset Seafood House", "Old Town Noodle Shop"), texts(list(page), R.id.list_title));
        // The first category entry is the one choosing all, ahead of the type's own categories.
        assertEquals(Arrays.asList("全部", "Seafood", "Local snacks"), ((MaterialSpinner) view(page, R.id.category_ns)).getItems());
        assertEquals("特色餐厅", title(page));
    }

    @Test
    public void choosingACategoryOrAnOrderReloadsTheList() throws Exception {
        EaseEatTwoLevelFragment page = show(EaseEatTwoLevelFragment.class, 200);
        // the drop-down hides the entry chosen ("全部"): its second row is the second category
        ((MaterialSpinner) view(page, R.id.category_ns)).getListView().performItemClick(null, 1, 1);
        FragmentHost.settle();
        FragmentHost.settle();
        assertEquals(Collections.singletonList("Old Town Noodle Shop"), texts(list(page), R.id.list_title));

        ((MaterialSpinner) view(page, R.id.category_ns)).getListView().performItemClick(null, 0, 0);
        FragmentHost.settle();
        // "Lowest price": the second order, the drop-down's second row
        ((MaterialSpinner) view(page, R.id.order_ns)).getListView().performItemClick(null, 1, 1);
        FragmentHost.settle();
        FragmentHost.settle();
        // Sorted by lowest price, the noodle shop comes ahead of the seafood house, the reverse of
        // the default order.
        assertEquals(Arrays.asList("Old Town Noodle Shop", "Sunset Seafood House"), texts(list(page), R.id.list_title));
    }

    @Test
    public void mustEatTabListsTheDishesWithTheRestaurantsServingThem() throws Exception {
        EaseEatTwoLevelFragment page = show(EaseEatTwoLevelFragment.class, 202);
        tap(page, R.id.eat_must_ll);
        assertEquals("必吃榜", title(page));
        ListView dishes = (ListView) view(page, R.id.must_eat_lv);
        assertEquals(View.VISIBLE, dishes.getVisibility());
        // The tab swaps the product list for the dish list and does not just cover it.
        assertEquals(View.GONE, view(page, R.id.list_content_ll).getVisibility());
        assertEquals(3, dishes.getAdapter().getCount());
        // getView builds the row straight from the adapter, with no layout pass needed.
        View first = dishes.getAdapter().getView(0, null, dishes);
        assertEquals("1.", ((TextView) first.findViewById(R.id.index_text)).getText().toString());
        assertEquals("Steamed grouper", ((TextView) first.findViewById(R.id.name)).getText().toString());

        // Each dish row carries its own list of the restaurants serving it.
        ListView restaurants = (ListView) first.findViewById(R.id.restaurant_list);
        View restaurant = restaurants.getAdapter().getView(0, null, restaurants);
        assertEquals("Sunset Seafood House", ((TextView) restaurant.findViewById(R.id.name_text)).getText().toString());
        // The click on the nested list's row opens a web page titled with the restaurant's name.
        restaurants.performItemClick(restaurant, 0, 0);
        FragmentHost.settle();
        assertEquals(WebFragment.class, current().getClass());
        assertEquals("Sunset Seafood House", current().getArguments().getString("data_key_title"));
    }

    @Test
    public void tappingAProductOpensItsPageAndSearchKeepsTheType() throws Exception {
        EaseEatTwoLevelFragment page = show(EaseEatTwoLevelFragment.class, 202);
        ListScreens.click(list(page), 0);
        assertEquals(TravelWebFragment.class, current().getClass());
        assertEquals("http://m.travel.example/product/4", current().getArguments().getString("data_key_url"));

        // Going back returns to the list page so its search button can be tapped.
        FragmentNavigator.getInstance().goBack();
        FragmentHost.settle();
        tap(page, R.id.top_bar_right_button4);
        assertEquals(SearchFragment.class, current().getClass());
        // The search page is opened with the same type id as the page it came from.
        assertEquals(202, current().getArguments().getInt("PRODUCT_TYPE_ID_DATA_KEY"));
    }

    @Test
    public void buyButtonOfATourOpensItsTicketPage() throws Exception {
        EaseTourTwoLevelFragment page = show(EaseTourTwoLevelFragment.class, 101);
        View row = ListScreens.row(list(page), 0);
        // Only tour rows show the buy button, which opens the ticket page and not the product
        // page.
        View buy = row.findViewById(R.id.buyIv);
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        FragmentHost.settle();
        assertEquals(TravelWebFragment.class, current().getClass());
        assertEquals("http://m.travel.example/ticket/1", current().getArguments().getString("data_key_url"));
    }

    @Test
    public void tourRealTimeTabShowsThePageOfTheCrowds() throws Exception {
        EaseTourTwoLevelFragment page = show(EaseTourTwoLevelFragment.class, 101);
        tap(page, R.id.real_time_number_ll);
        assertEquals("实时人数", title(page));
        assertEquals(View.VISIBLE, view(page, R.id.web_view_content_ll).getVisibility());
        assertEquals(View.GONE, view(page, R.id.list_content_ll).getVisibility());
        // Only the start is compared because the query goes on with the user's position.
        assertTrue(loadedUrl(page).startsWith("http://trip-api.example:9090/app/api/scenicSync?longitude="));
    }

    @Test
    public void hotelTabWithoutProductsShowsTheEmptyViewThatRetries() throws Exception {
        EaseHotelTwoLevelFragment page = show(EaseHotelTwoLevelFragment.class, 302);
        assertEquals(Collections.singletonList("Palm Garden Inn"), texts(list(page), R.id.list_title));
        // The apartment tab reloads the list for its own type, which comes back empty.
        tap(page, R.id.apartment_ll);
        assertEquals("公寓", title(page));
        assertEquals(0, list(page).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(page, R.id.empty_view_ll).getVisibility());
        assertEquals(View.GONE, view(page, R.id.content_rl).getVisibility());

        // Tapping the empty view reloads; the answer is empty again, so the view stays shown.
        tap(page, R.id.empty_view_ll);
        assertEquals(View.VISIBLE, view(page, R.id.empty_view_ll).getVisibility());
    }

    @Test
    public void shoppingDutyFreeTabShowsItsWebPage() throws Exception {
        EaseShoppingTwoLevelFragment page = show(EaseShoppingTwoLevelFragment.class, 501);
        assertEquals(Collections.singletonList("Harbour Pearl Market"), texts(list(page), R.id.list_title));
        tap(page, R.id.duty_free_ll);
        assertEquals("免税店", title(page));
        assertEquals(View.GONE, view(page, R.id.list_content_ll).getVisibility());
        assertEquals("http://www.dutyfree.example/mobile", loadedUrl(page));
    }

    @Test
    public void vehiclePageOpensOnFlightsAndListsRideHailingCars() throws Exception {
        EaseVehicleTwoLevelFragment page = show(EaseVehicleTwoLevelFragment.class, 408);
        // The vehicle page opens on its web tab, so a URL is loaded before any tap.
        assertEquals("http://m.ly.com/flightnew/", loadedUrl(page));
        tap(page, R.id.net_car_ll);
        assertEquals("网约车", title(page));
        assertEquals(Arrays.asList("City Car Rental Compact", "Seaside SUV Rental"), texts(list(page), R.id.list_title));
    }

    @Test
    public void vehicleTaxiEntryStartsTheDiDiPageFromWhereTheUserIs() throws Exception {
        EaseVehicleTwoLevelFragment page = show(EaseVehicleTwoLevelFragment.class, 408);
        tap(page, R.id.ll_didi);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TripDiDiWebActivity.class.getName(), started.getComponent().getClassName());
        // The extra is read as a Map because the page puts it in as a serializable; its keys must
        // carry the starting coordinates.
        Map<?, ?> params = (Map<?, ?>) started.getSerializableExtra("params");
        assertTrue(params.containsKey("fromlat") && params.containsKey("fromlng"));
    }

    @Test
    public void vehicleSearchResultsOpenInTheirPageWhoseMenuComesBack() throws Exception {
        EaseVehicleTwoLevelFragment page = show(EaseVehicleTwoLevelFragment.class, 408);
        WebView web = (WebView) view(page, R.id.base_web_view);
        // Calling the web view client by hand stands for the page following a results link, which
        // the fragment opens as a page of its own.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.ly.com/flightnew/list?refid=7");
        FragmentHost.settle();
        Fragment results = current();
        assertEquals(EaseWebFragment.class, results.getClass());
        assertEquals("搜索结果", results.getArguments().getString("data_key_title"));

        // The results page's right button goes back to the vehicle page.
        tap(results, R.id.top_bar_right_button4);
        assertTrue(current() instanceof EaseVehicleTwoLevelFragment);
    }
}
