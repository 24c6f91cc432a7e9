/*
 * Shows the three-level product list for a type through a host activity. It waits out the list's
 * first load, then checks the title, the products and the banner. It also checks what a banner
 * tap, a category choice and a product tap open. The setup clears the process-wide navigator so
 * only this test's pages are on the stack that the assertions read.
 */
package com.obrano.trip.module.ease.base.level.three.ui;

import static com.obrano.trip.ListScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import unnamed.FragmentNavigator;
import unnamed.TravelWebFragment;

/** The three-level product list: its banner, products and filters, and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class Level3ProductListScreensTest {

    /**
     * The host made fresh in each setup; every page under test is shown in it.
     */
    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        FragmentNavigator.getInstance().clearAll();
    }

    /** The page of a type; its first load is its refresh view's, two seconds after it shows. */
    private Level3ProductListFragment show(int productType) throws Exception {
        // The type id picks the products loaded; the type name is what the title bar shows.
        Bundle args = new Bundle();
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", productType);
        args.putString("PRODUCT_TYPE_NAME_DATA_KEY", "景点");
        Level3ProductListFragment page = host.show(Level3ProductListFragment.class, args);
        // 2500 covers the two-second delay of the first load, and the settle after it lets the
        // answer be drawn.
        ListScreens.waitDelayed(2500);
        FragmentHost.settle();
        return page;
    }

    private static RecyclerView list(Level3ProductListFragment page) {
        // The products list inside the page's view.
        return (RecyclerView) page.getView().findViewById(R.id.recycle_view);
    }

    @Test
    public void listShowsTheProductsOfTheTypeUnderItsBanner() throws Exception {
        Level3ProductListFragment page = show(100);
        assertEquals("景点", ((TextView) page.getView().findViewById(R.id.top_bar_title)).getText().toString());
        assertEquals(Arrays.asList("Coral Bay Scenic Area", "Tropical Rainforest Park"), texts(list(page), R.id.list_title));
        Banner banner = (Banner) page.getView().findViewById(R.id.three_level_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is its pager, whose page count shows the slides arrived.
        assertTrue(((ViewPager) banner.getChildAt(0)).getAdapter().getCount() > 0);
    }

    @Test
    public void tappingTheBannerOpensItsSlidesPage() throws Exception {
        Level3ProductListFragment page = show(100);
        ViewPager pages = (ViewPager) ((Banner) page.getView().findViewById(R.id.three_level_banner)).getChildAt(0);
        // Clicking the first slide page is what opens the web page checked below.
        pages.getChildAt(0).performClick();
        FragmentHost.settle();
        assertEquals(TravelWebFragment.class, FragmentNavigator.getInstance().getCurrentFragment().getClass());
    }

    @Test
    public void choosingACategoryNarrowsTheListAndATapOpensTheProduct() throws Exception {
        Level3ProductListFragment page = show(100);
        ((MaterialSpinner) page.getView().findViewById(R.id.category_ns)).getListView().performItemClick(null, 1, 1);
        FragmentHost.settle();
        FragmentHost.settle();
        assertEquals(Collections.singletonList("Tropical Rainforest Park"), texts(list(page), R.id.list_title));

        ListScreens.click(list(page), 0);
        // The product tapped is identified by the URL its web page was opened with.
        assertEquals("http://m.travel.example/product/2",
                FragmentNavigator.getInstance().getCurrentFragment().getArguments().getString("data_key_url"));
    }
}
