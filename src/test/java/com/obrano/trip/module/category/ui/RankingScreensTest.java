/*
 * Robolectric tests that open the ranking screens from the category tab and check their lists.
 * tab() starts a FragmentHost, shows CategoryFragment, calls postInitialization and settles. open
 * then taps one of its entries and returns the fragment the FragmentNavigator holds as current.
 * ListScreens supplies the scrolling, pulling, clicking and row text helpers. One test shows
 * HightScoreFragment directly with a product type argument instead of going through the tab.
 */
package com.obrano.trip.module.category.ui;

import static com.obrano.trip.ListScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.FragmentNavigator;

/**
 * The rankings the category tab opens: best scored and most commented products, ten a page, with
 * pull to refresh and load more; and the must-eat dishes of its food entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingScreensTest {

    /**
     * Kept from tab() so that a test can ask this host which activity a tap started.
     */
    private FragmentHost host;

    /** The category tab of the main screen, loaded once the user is located. */
    private CategoryFragment tab() throws Exception {
        host = FragmentHost.start();
        CategoryFragment tab = host.show(CategoryFragment.class, null);
        // postInitialization is called by hand and then settled, so the tab's entries and food
        // list are in place before they are tapped.
        tab.postInitialization();
        FragmentHost.settle();
        return tab;
    }

    private Fragment open(int entry) throws Exception {
        tab().getView().findViewById(entry).performClick();
        FragmentHost.settle();
        // The tapped entry's page is read from the navigator singleton, not from the host.
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    @Test
    public void highScoreListsTheBestFirstEndsOnAnEmptyPageAndRefreshesFromTheFirst() throws Exception {
        View view = open(R.id.hightFl).getView();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycle_view);
        View end = view.findViewById(R.id.bottom_prompt_ll);
        // all ten products on the first page, best score first
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Seaview Resort Hotel", "Coral Bay Scenic Area"),
                texts(list, R.id.list_title).subList(0, 2));
        // Scrolling past the ten asks for page two, which is empty, so the count stays 10 and the
        // end prompt shows.
        ListScreens.scrollToTheEnd(list);
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());

        ((View) list.getParent()).scrollTo(0, 0);
        // The list's parent is first scrolled back to the top so the pull-down starts at the top
        // of the list. waitDelayed(2000) lets the refresh's delayed work run.
        ListScreens.pullDown(view.findViewById(R.id.x_refresh_view));
        ListScreens.waitDelayed(2000);
        // The refresh reloads from page one, so the end prompt hides again and the list holds 10
        // items.
        assertEquals(View.GONE, end.getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aTypeWithoutProductsShowsTheEmptyView() throws Exception {
        Bundle args = new Bundle();
        // Type 900 has no products. The fragment, shown with that argument, shows its empty view
        // and hides its content.
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", 900);
        View view = FragmentHost.start().show(HightScoreFragment.class, args).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.empty_view_ll).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.content_rl).getVisibility());
    }

    @Test
    public void mostCommentedListsTheMostCommentedFirstAndATapOpensTheProduct() throws Exception {
        View view = open(R.id.commentFl).getView();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycleView);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Coral Bay Scenic Area", texts(list, R.id.list_title).get(0));
        // Tapping the first row starts ScenicDetailActivity, with productType 101 for this
        // product.
        ListScreens.click(list, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ScenicDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("productType", 0));
    }

    @Test
    public void mustEatListsTheDishesAndADishOpensItsPage() throws Exception {
        CategoryFragment tab = tab();
        RecyclerView food = (RecyclerView) tab.getView().findViewById(R.id.foodRv);
        // The first food item opens the must-eat list of 3 dishes.
        ListScreens.click(food, 0);
        ListView dishes = (ListView) FragmentNavigator.getInstance().getCurrentFragment().getView()
                .findViewById(R.id.mustEatLv);
        assertEquals(3, dishes.getAdapter().getCount());
        // getView(1, null, dishes) builds the second row fresh from the adapter so its container
        // can be tapped. The page it opens is a SortWebFragment titled with the dish.
        dishes.getAdapter().getView(1, null, dishes).findViewById(R.id.products_container).performClick();
        FragmentHost.settle();
        Fragment page = FragmentNavigator.getInstance().getCurrentFragment();
        assertTrue(page instanceof SortWebFragment);
        assertEquals("Pepper crab", page.getArguments().getString("data_key_title"));
    }
}
