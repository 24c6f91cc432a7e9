/*
 * Drives the product list fragments under Robolectric through a FragmentHost. Each test starts a
 * host, shows one fragment with a product type id in its arguments, and waits for the screen to
 * settle before it reads or clicks the views. Product counts come from adapter rows minus header
 * and footer rows. Navigation checks read the fragment FragmentNavigator reports as current after
 * the click has settled. The type id is the input the list cases differ by: 100 gives two
 * products, 900 none.
 */
package com.obrano.trip.module.product.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.web.ui.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FragmentNavigator;
import unnamed.TravelWebFragment;

/**
 * The product lists of a type: the products with their category and sort terms, narrowing by
 * category, a tap opening the product's page, the empty view, and the hotel and food lists' links.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListScreensTest {

    /**
     * Puts productType under PRODUCT_TYPE_ID_DATA_KEY, the key the fragments read, and returns the
     * fragment only after the extra settle. Callers therefore see the loaded list rather than the
     * loading state.
     */
    private static <T extends Fragment> T show(FragmentHost host, Class<T> type, int productType) throws Exception {
        Bundle args = new Bundle();
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", productType);
        T fragment = host.show(type, args);
        // the loading dialog goes a second after the answer
        FragmentHost.settle();
        return fragment;
    }

    /**
     * Casts without a check, so the id must name a ListView in the fragment's own view. The food
     * list's id is R.id.listView; the others use R.id.listview.
     */
    private static ListView list(Fragment fragment, int id) {
        return (ListView) fragment.getView().findViewById(id);
    }

    /** The products the list shows, past its header rows. */
    private static int products(ListView list) {
        // The adapter's count includes header and footer rows. For example, 4 rows with one header
        // and one footer give 4 - 1 - 1 = 2 products.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Reads the navigator singleton, so it reflects the last fragment pushed anywhere. Call it
     * only after a settle, so the navigation from a click has taken place.
     */
    private static Fragment current() {
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    @Test
    public void listShowsTheProductsOfTheTypeWithTheirTerms() throws Exception {
        ProductListFragment fragment = show(FragmentHost.start(), ProductListFragment.class, 100);
        // Type 100 gives two products, three category entries with the all entry first, and four
        // sort terms.
        assertEquals(2, products(list(fragment, R.id.listview)));
        MaterialSpinner categories = (MaterialSpinner) fragment.getView().findViewById(R.id.input1_sp);
        assertEquals(3, categories.getItems().size());
        assertEquals("全部", categories.getItems().get(0));
        assertEquals(4, ((MaterialSpinner) fragment.getView().findViewById(R.id.input2_sp)).getItems().size());
    }

    @Test
    public void choosingACategoryNarrowsTheList() throws Exception {
        ProductListFragment fragment = show(FragmentHost.start(), ProductListFragment.class, 100);
        MaterialSpinner categories = (MaterialSpinner) fragment.getView().findViewById(R.id.input1_sp);
        // the drop-down hides the entry chosen ("全部"): its first row is the first category
        categories.getListView().performItemClick(null, 0, 0);
        // The list is counted only after two settles; with the first category chosen it drops from
        // two products to one.
        FragmentHost.settle();
        FragmentHost.settle();
        assertEquals(1, products(list(fragment, R.id.listview)));
    }

    @Test
    public void tappingAProductOpensItsPage() throws Exception {
        ProductListFragment fragment = show(FragmentHost.start(), ProductListFragment.class, 100);
        ListView list = list(fragment, R.id.listview);
        // Builds the first product row as the adapter would, skipping the header rows, so its tag
        // holds the ProductVO whose link the opened page must carry.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        ProductVO product = (ProductVO) row.getTag(R.id.entity_id);
        // Clicks at the same position the row above was built for, so the product read and the
        // item clicked are the same.
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        FragmentHost.settle();
        assertTrue(current() instanceof TravelWebFragment);
        assertEquals(product.getLinkUrl(), current().getArguments().getString("data_key_url"));
    }

    @Test
    public void typeWithoutProductsShowsTheEmptyView() throws Exception {
        // Type 900 has no products: the empty view shows and the list is GONE, not merely empty.
        ProductListFragment fragment = show(FragmentHost.start(), ProductListFragment.class, 900);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list(fragment, R.id.listview).getVisibility());
    }

    @Test
    public void hotelListShowsTheHotelsAndLinksToTheHotelFigures() throws Exception {
        ProductHotelListFragment fragment = show(FragmentHost.start(), ProductHotelListFragment.class, 300);
        assertEquals(2, products(list(fragment, R.id.listview)));
        // The hotel list's bar is visible, and its inner layout bar1_ll takes the click that opens
        // a WebFragment with the hotel figures' title.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.bar1_l).getVisibility());
        fragment.getView().findViewById(R.id.bar1_ll).performClick();
        FragmentHost.settle();
        assertTrue(current() instanceof WebFragment);
        assertEquals("酒店数据", current().getArguments().getString("data_key_title"));
    }

    @Test
    public void foodListShowsTheRestaurantsAndLinksToTheSeafoodPrices() throws Exception {
        ProductFoodListFragment fragment = show(FragmentHost.start(), ProductFoodListFragment.class, 200);
        assertEquals(2, products(list(fragment, R.id.listView)));
        // Clicking bar2_21 opens the seafood price page; only its title is checked here, not the
        // fragment class.
        fragment.getView().findViewById(R.id.bar2_21).performClick();
        FragmentHost.settle();
        assertEquals("海鲜指导价", current().getArguments().getString("data_key_title"));
    }
}
