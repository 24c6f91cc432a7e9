/*
 * Covers the kinds of tour and the product list of a kind. The list builds one tab per category
 * from the answer, plus a first tab for all. Each tab is a child fragment in a pager that loads
 * its products half a second after it is made, so the helpers wait and settle before reading the
 * shown page. The chooser of category and order opens in a window of its own and is found as the
 * last view the window manager holds. Picks made in it move the tabs or reorder the page shown.
 */
package com.obrano.trip.module.ease.sort.ui;

import static com.obrano.trip.ListScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

import unnamed.FragmentNavigator;

/**
 * The kinds of tour, and the product list of a kind: a tab for each category with its page of
 * products, the chooser of category and order, and the detail a product opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SortScreensTest {

    /**
     * The host made fresh in each setup; its window manager holds the chooser and its shadow
     * records started activities.
     */
    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        FragmentNavigator.getInstance().clearAll();
    }

    /** The list of the scenic spots, its tabs made from the answer; the first page loaded. */
    private SortListFragment showScenicList() throws Exception {
        return showList(100, "api/product/scenic/list");
    }

    /**
     * The path and title are passed as arguments; the path selects which products the list
     * requests.
     */
    private SortListFragment showList(int productType, String path) throws Exception {
        Bundle args = new Bundle();
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", productType);
        args.putString("product_res_key_data", path);
        args.putString("product_title_key_data", "景点");
        SortListFragment list = host.show(SortListFragment.class, args);
        // The first wait lets the tabs be made from the answer, the second covers each page's
        // half-second delayed load.
        ListScreens.waitDelayed(400);
        // each page loads half a second after it is made
        ListScreens.waitDelayed(600);
        FragmentHost.settle();
        return list;
    }

    private static TabLayout tabs(SortListFragment list) {
        return (TabLayout) list.getView().findViewById(R.id.tab_layout);
    }

    /** The page shown. */
    private static View page(SortListFragment list) {
        ViewPager pager = (ViewPager) list.getView().findViewById(R.id.content_vp);
        // Relies on the child fragments being listed in pager order, so the current item's index
        // picks the page shown.
        return list.getChildFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
    }

    /** The products of the page shown. */
    private static RecyclerView products(SortListFragment list) {
        return (RecyclerView) page(list).findViewById(R.id.recycle_view);
    }

    /** The chooser of category and order, opened over the tabs: the window opened last. */
    private View chooser(SortListFragment list) {
        // The click opens the chooser; without it the last window would be some other view.
        list.getView().findViewById(R.id.up_ll).performClick();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(host.getWindowManager())).getViews();
        // The chooser is taken as the window added last, so nothing else may open a window between
        // the click and this read.
        return windows.get(windows.size() - 1);
    }

    @Test
    public void kindsOfTourAreShownAndOneOpensItsList() throws Exception {
        Bundle args = new Bundle();
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", 101);
        args.putString("PRODUCT_TYPE_NAME_DATA_KEY", "玩乐");
        SortFragmnet kinds = host.show(SortFragmnet.class, args);
        assertEquals("玩乐", ((TextView) kinds.getView().findViewById(R.id.top_bar_title)).getText().toString());
        RecyclerView grid = (RecyclerView) kinds.getView().findViewById(R.id.sort_rv);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("景区门票", texts(grid, R.id.title_tv).get(0));

        // The grid's second kind opens the list of type 109 titled with that kind's name.
        ListScreens.click(grid, 1);
        Fragment opened = FragmentNavigator.getInstance().getCurrentFragment();
        assertEquals(SortListFragment.class, opened.getClass());
        assertEquals(109, opened.getArguments().getInt("PRODUCT_TYPE_ID_DATA_KEY"));
        assertEquals("乐园门票", opened.getArguments().getString("product_title_key_data"));
    }

    @Test
    public void listHasATabForEachCategoryAndThePageOfAll() throws Exception {
        SortListFragment list = showScenicList();
        // Three tabs: the page of all plus the two categories.
        assertEquals(3, tabs(list).getTabCount());
        assertEquals(Arrays.asList("Coral Bay Scenic Area", "Tropical Rainforest Park"), texts(products(list), R.id.list_title));
    }

    @Test
    public void chooserOpensOverTheTabsAndPicksACategory() throws Exception {
        SortListFragment list = showScenicList();
        RecyclerView categories = (RecyclerView) chooser(list).findViewById(R.id.category_rv);
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.select_tv).getVisibility());
        assertEquals(Arrays.asList("Beach and bay", "Nature park"), texts(categories, R.id.item_pop_category_category_tv));

        ListScreens.click(categories, 1);
        ListScreens.waitDelayed(600);
        // Category index 1 lands on tab 2 because tab 0 is the page of all.
        assertEquals(2, tabs(list).getSelectedTabPosition());
        assertEquals(View.VISIBLE, tabs(list).getVisibility());
        assertEquals(Arrays.asList("Tropical Rainforest Park"), texts(products(list), R.id.list_title));
    }

    @Test
    public void anOrderChosenSortsThePageShown() throws Exception {
        SortListFragment list = showList(300, "api/product/hotel/list");
        assertEquals(Arrays.asList("Seaview Resort Hotel", "Palm Garden Inn"), texts(products(list), R.id.list_title));
        RecyclerView orders = (RecyclerView) chooser(list).findViewById(R.id.order_rv);
        // after the default order: Top rated, Lowest price, Nearest
        ListScreens.click(orders, 2);
        ListScreens.waitDelayed(600);
        assertEquals(Arrays.asList("Palm Garden Inn", "Seaview Resort Hotel"), texts(products(list), R.id.list_title));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndAnEmptyOneEndsTheList() throws Exception {
        SortListFragment list = showScenicList();
        // The pull-up asks for the next page; the wait covers its load.
        ListScreens.pullUp(page(list).findViewById(R.id.refresh_view));
        ListScreens.waitDelayed(2000);
        assertEquals(View.VISIBLE, page(list).findViewById(R.id.bottom_prompt_ll).getVisibility());
        // The next page came back empty, so the count stays at two and the bottom prompt shows.
        assertEquals(2, products(list).getAdapter().getItemCount());
    }

    @Test
    public void tappingAProductOpensItsDetail() throws Exception {
        SortListFragment list = showScenicList();
        ListScreens.click(products(list), 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ScenicDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail is started with the product's category, 101 here, under the "category" extra.
        assertEquals(101, started.getIntExtra("category", 0));
    }
}
