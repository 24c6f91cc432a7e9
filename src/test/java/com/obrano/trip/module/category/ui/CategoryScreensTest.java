/*
 * Robolectric tests for the category screens, which open in two ways. tab shows CategoryFragment
 * directly and calls postInitialization, as the main screen does. pushed starts it through
 * FragmentNavigator with a url and product type, so it loads by itself within 3 s of virtual time.
 * tap binds a holder from one grid, clicks it and returns the fragment the navigator then shows,
 * so tests can check the target's type and arguments.
 */
package com.obrano.trip.module.category.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.module.ease.sort.ui.SortListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.FragmentNavigator;
import unnamed.TravelWebFragment;

/**
 * Categories: the main screen's tab with the six sections, loaded once the user is located; a
 * category opened from a product type, loading by itself; each entry opening its list, its web
 * page or the must-eat dishes; the ranking entries; the empty view after a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    private static int count(CategoryFragment fragment, int id) {
        // The number of entries in the grid with that id.
        return ((RecyclerView) fragment.getView().findViewById(id)).getAdapter().getItemCount();
    }

    private static View visible(CategoryFragment fragment, int id) {
        // Despite its name, this only finds the view; callers check the visibility themselves.
        return fragment.getView().findViewById(id);
    }

    /** The tab of the main screen: shown without a push, it waits for postInitialization. */
    private static CategoryFragment tab() throws Exception {
        CategoryFragment fragment = FragmentHost.start().show(CategoryFragment.class, null);
        // The loading view stays visible until postInitialization runs.
        assertEquals(View.VISIBLE, visible(fragment, R.id.loadingRl).getVisibility());
        fragment.postInitialization();
        // settle lets the load and its view updates finish.
        FragmentHost.settle();
        return fragment;
    }

    /** A category pushed by the navigator, as the product types open one: it loads by itself. */
    private static CategoryFragment pushed(String url, int productType) throws Exception {
        FragmentHost.start();
        Bundle args = new Bundle();
        args.putInt("marks", 1);
        args.putString("url", url);
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", productType);
        FragmentNavigator.getInstance().startFragment(
                IntentHelper.getInstance().buildIntent(CategoryFragment.class, args, true), 0);
        FragmentHost.settle();
        // 3 s of virtual time lets the delayed load run, and the second settle applies its
        // results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FragmentHost.settle();
        // The cast assumes the pushed category is still the navigator's top fragment.
        return (CategoryFragment) FragmentNavigator.getInstance().getCurrentFragment();
    }

    private static Fragment tap(CategoryFragment fragment, int grid, int position) throws Exception {
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(grid);
        // A fresh holder is bound rather than taken from the list, so the test does not depend on
        // the list having been laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(new FrameLayout(fragment.getContext()), 0);
        list.getAdapter().onBindViewHolder(holder, position);
        holder.itemView.performClick();
        FragmentHost.settle();
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    @Test
    public void tabShowsTheSixSectionsOnceLocated() throws Exception {
        CategoryFragment fragment = tab();
        assertEquals(View.VISIBLE, visible(fragment, R.id.contentViewRl).getVisibility());
        // Expected entries per section: two for tours and food, one each for the other four.
        assertEquals(2, count(fragment, R.id.tourRv));
        assertEquals(2, count(fragment, R.id.foodRv));
        assertEquals(1, count(fragment, R.id.hotelRv));
        assertEquals(1, count(fragment, R.id.vehicleRv));
        assertEquals(1, count(fragment, R.id.shoppingRv));
        assertEquals(1, count(fragment, R.id.civilianRv));
    }

    @Test
    public void entriesOpenTheirListTheirPageOrTheDishes() throws Exception {
        CategoryFragment fragment = tab();
        Fragment opened = tap(fragment, R.id.tourRv, 0);
        assertTrue(opened instanceof SortListFragment);
        assertEquals("api/product/scenic/list", opened.getArguments().getString("product_res_key_data"));

        // A new tab is needed for each tap, because every tap navigates away from the current one.
        fragment = tab();
        opened = tap(fragment, R.id.tourRv, 1);
        assertTrue(opened instanceof SortWebFragment);
        WebView web = (WebView) opened.getView().findViewById(R.id.web_base_view);
        // The web entry loads its page in the opened fragment's WebView.
        assertEquals("http://m.travel.example/guide", shadowOf(web).getLastLoadedUrl());

        fragment = tab();
        opened = tap(fragment, R.id.foodRv, 0);
        assertTrue(opened instanceof MustEatFragment);
        assertEquals("Must-eat dishes", opened.getArguments().getString("product_title_key_data"));
    }

    @Test
    public void sortedPageOfTheParksOpensItsLinksInTheTravelPage() throws Exception {
        Bundle args = new Bundle();
        args.putString("data_key_title", "Parks");
        args.putString("data_key_url", "http://m.travel.example/parks");
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", 102);
        SortWebFragment page = FragmentHost.start().show(SortWebFragment.class, args);
        WebView web = (WebView) page.getView().findViewById(R.id.web_base_view);
        // A true result means the page did not load the link itself; instead a TravelWebFragment
        // opens with it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.travel.example/parks/2"));
        FragmentHost.settle();
        Fragment opened = FragmentNavigator.getInstance().getCurrentFragment();
        assertTrue(opened instanceof TravelWebFragment);
        assertEquals("http://m.travel.example/parks/2", opened.getArguments().getString("data_key_url"));
    }

    @Test
    public void rankingEntriesOpenTheRankings() throws Exception {
        CategoryFragment fragment = tab();
        // The rankings entry is a plain view rather than a grid item, so it is clicked directly.
        visible(fragment, R.id.hightFl).performClick();
        FragmentHost.settle();
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof HightScoreFragment);
    }

    @Test
    public void categoryOpenedByItsPathShowsItsEntriesUnderItsHeader() throws Exception {
        CategoryFragment fragment = pushed("/api/product/node/food", 200);
        // A category opened by path lists its own entries in categoryRv and shows a back row
        // instead of the search bar.
        assertEquals(2, count(fragment, R.id.categoryRv));
        assertEquals(View.VISIBLE, visible(fragment, R.id.foodLl).getVisibility());
        assertEquals(View.GONE, visible(fragment, R.id.foodRv).getVisibility());
        assertEquals(View.VISIBLE, visible(fragment, R.id.backLl).getVisibility());
        assertEquals(View.GONE, visible(fragment, R.id.searchRl).getVisibility());
    }

    @Test
    public void failedLoadShowsTheEmptyViewWhoseTapTriesAgain() throws Exception {
        // This path and product type make the load fail.
        CategoryFragment fragment = pushed("/api/product/node/none", 0);
        View empty = visible(fragment, R.id.emptyViewLl);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("网络不给力，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record means the next check sees only a toast raised by the retry.
        ShadowToast.reset();
        // A tap on the empty view loads again; it fails the same way, so the same toast appears
        // and the empty view stays.
        empty.performClick();
        FragmentHost.settle();
        assertEquals("网络不给力，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
