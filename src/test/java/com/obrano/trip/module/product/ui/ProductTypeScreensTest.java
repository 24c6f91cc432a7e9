/*
 * Checks where each tap on the home page's product type fragment leads. show() builds a
 * ProductTypeNewFragment on a fresh host and feeds it four food entries through setFxcItems. tap()
 * clicks a view, settles and returns the fragment FragmentNavigator then reports. The entries
 * differ in url and isStatic. The first opens MustEatFragment, a static entry opens a
 * SortWebFragment on its url, and an api entry opens a SortListFragment given that path. A static
 * taxi entry in the fxy row starts TripDiDiWebActivity instead of pushing a fragment.
 */
package com.obrano.trip.module.product.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.vo.HomeIndexVO;
import com.obrano.trip.module.category.ui.CategoryFragment;
import com.obrano.trip.module.category.ui.MustEatFragment;
import com.obrano.trip.module.category.ui.SortWebFragment;
import com.obrano.trip.module.ease.base.level.two.ui.activity.TripDiDiWebActivity;
import com.obrano.trip.module.ease.sort.ui.SortListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.FragmentNavigator;

/**
 * The product types of the home page: each section's header opens its category by its path, and
 * each entry its list, its web page or the must-eat dishes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTypeScreensTest {

    /**
     * Fills only title, url and isStatic, the three fields the tapped entries are told apart by in
     * these tests.
     */
    private static HomeIndexVO.Common entry(String title, String url, boolean isStatic) {
        HomeIndexVO.Common common = new HomeIndexVO.Common();
        common.title = title;
        common.url = url;
        common.isStatic = isStatic;
        return common;
    }

    /**
     * For a tap that starts an activity, as the taxi entry does, the caller ignores the returned
     * fragment and reads the started intent instead.
     */
    private static Fragment tap(ProductTypeNewFragment fragment, int id) throws Exception {
        fragment.getView().findViewById(id).performClick();
        FragmentHost.settle();
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    private static ProductTypeNewFragment show() throws Exception {
        // Shown with null arguments, so the header's path and type id checked below come from the
        // fragment itself.
        ProductTypeNewFragment fragment = FragmentHost.start().show(ProductTypeNewFragment.class, null);
        // The four entries back tv_fxc_1 to tv_fxc_4 in order: tv_fxc_3 gets the static seafood
        // page and tv_fxc_4 the night market path.
        List<HomeIndexVO.Common> food = Arrays.asList(entry("Must-eat dishes", "api/fooddish/list", false),
                entry("Restaurants", "api/product/restaurant/list", false),
                entry("Seafood prices", "http://m.travel.example/seafood", true),
                entry("Night market", "api/product/shop/list", false));
        fragment.setFxcItems(food);
        return fragment;
    }

    @Test
    public void sectionHeaderOpensItsCategoryByItsPath() throws Exception {
        Fragment opened = tap(show(), R.id.tv_fxc);
        assertTrue(opened instanceof CategoryFragment);
        // The food section's path carries a leading slash, and its type id is 200, the same id the
        // food list is shown with.
        assertEquals("/api/product/node/food", opened.getArguments().getString("url"));
        assertEquals(200, opened.getArguments().getInt("PRODUCT_TYPE_ID_DATA_KEY"));
    }

    @Test
    public void entriesOpenTheDishesTheirWebPageOrTheirList() throws Exception {
        // Each tap uses a fresh show(), so every entry is tapped from the same starting screen.
        assertTrue(tap(show(), R.id.tv_fxc_1) instanceof MustEatFragment);
        Fragment page = tap(show(), R.id.tv_fxc_3);
        assertTrue(page instanceof SortWebFragment);
        assertEquals("http://m.travel.example/seafood", page.getArguments().getString("data_key_url"));
        Fragment list = tap(show(), R.id.tv_fxc_4);
        assertTrue(list instanceof SortListFragment);
        // A list entry passes its url unchanged under product_res_key_data.
        assertEquals("api/product/shop/list", list.getArguments().getString("product_res_key_data"));
    }

    @Test
    public void taxiEntryStartsTheDiDiPageFromWhereTheUserIs() throws Exception {
        // stored as MainActivity stores a fix at 18.25 N, 109.51 E: latitude in longitude
        TripApplication.getInstance().setLongitude(18.25);
        TripApplication.getInstance().setLatitude(109.51);
        ProductTypeNewFragment fragment = show();
        HomeIndexVO.Common other = entry("Scenic spots", "api/product/scenic/list", false);
        // The fxy row also gets four entries. Only the first, the static taxi entry, is tapped;
        // the other three repeat one scenic entry.
        fragment.setFxyItems(Arrays.asList(entry("Taxi", "http://www.didiglobal.com", true), other, other, other));
        tap(fragment, R.id.tv_fxy_1);
        // The taxi entry starts an activity, so the intent is read from the activity's shadow
        // rather than from the navigator.
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(TripDiDiWebActivity.class.getName(), started.getComponent().getClassName());
        Map<?, ?> params = (Map<?, ?>) started.getSerializableExtra("params");
        // The stored longitude comes out as fromlat and the stored latitude as fromlng, both as
        // strings: 18.25 and 109.51.
        assertEquals("18.25", params.get("fromlat"));
        assertEquals("109.51", params.get("fromlng"));
    }
}
