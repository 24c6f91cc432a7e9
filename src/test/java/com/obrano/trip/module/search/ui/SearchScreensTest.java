/*
 * Drives SearchFragment and SearchResultFragment inside a FragmentHost against the backend
 * replacement. It covers hot words per product type, searching from the edit box, and the
 * comma-joined history kept in the "trip_properties" preferences. It also covers result clicks
 * that start a native detail or web activity by kind, the empty view, how the word reaches the
 * backend, the missing-word refusal, and a next page that comes back empty. setUp gives each test
 * a fresh host, and the helpers pass each screen its argument through a Bundle under the key that
 * screen reads.
 */
package com.obrano.trip.module.search.ui;

import static com.obrano.trip.ListScreens.click;
import static com.obrano.trip.ListScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.FragmentNavigator;

/** The search screen (hot words, history) and its results, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    /**
     * Every screen is shown in this host, and the tests read its started activities and its
     * preferences.
     */
    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
    }

    private SearchFragment showSearch(int productType) throws Exception {
        Bundle args = new Bundle();
        // Tests pass 0 for plain searches and 100 for hot words; the expected hot words depend on
        // this type.
        args.putInt("PRODUCT_TYPE_ID_DATA_KEY", productType);
        return host.show(SearchFragment.class, args);
    }

    private static void search(SearchFragment screen, String word) throws InterruptedException {
        ((EditText) screen.getView().findViewById(R.id.search_et)).setText(word);
        // The click searches with whatever the edit box holds. settle runs before returning so
        // that callers assert on the screen after the search has been handled.
        screen.getView().findViewById(R.id.search_view).performClick();
        FragmentHost.settle();
    }

    private SearchResultFragment showResults(String word) throws Exception {
        Bundle args = new Bundle();
        // The results screen takes its word from this key; an empty Bundle is refused, as the
        // last-but-one test shows.
        args.putString("community_search_data_key", word);
        return host.show(SearchResultFragment.class, args);
    }

    private static RecyclerView list(Fragment screen, int id) {
        return (RecyclerView) screen.getView().findViewById(id);
    }

    private SharedPreferences prefs() {
        return host.getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
    }

    @Test
    public void hotWordsOfTheProductTypeComeFromTheBackend() throws Exception {
        SearchFragment screen = showSearch(100);
        assertEquals(Arrays.asList("Coral Bay", "Rainforest"), texts(list(screen, R.id.hot_search_rv), R.id.label_name_title_tv));
        assertEquals(View.GONE, screen.getView().findViewById(R.id.hot_search_empty_tv).getVisibility());
    }

    @Test
    public void aWordSearchedShowsItsResultsAndStaysInTheHistory() throws Exception {
        SearchFragment screen = showSearch(0);
        search(screen, "Sea");
        Fragment results = FragmentNavigator.getInstance().getCurrentFragment();
        assertTrue(results instanceof SearchResultFragment);
        // The expected order is the backend's order for "Sea", read from each row's title view.
        assertEquals(Arrays.asList("Sunset Seafood House", "Seaview Resort Hotel", "Seaside SUV Rental"),
                texts(list(results, R.id.search_result_rv), R.id.top_bar_title));
        // The search screen's view is still reachable after navigating away, so its history list
        // can be checked too.
        assertEquals(Collections.singletonList("Sea"), texts(list(screen, R.id.search_history_rv), R.id.recommended_item));
    }

    @Test
    public void anEmptyWordOnlyPrompts() throws Exception {
        SearchFragment screen = showSearch(0);
        search(screen, "");
        // An empty word only toasts: navigation stays on SearchFragment and no history key is
        // written at all, not even an empty value.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof SearchFragment);
        assertFalse(prefs().contains("search_history_key"));
    }

    @Test
    public void historyKeepsFourWordsNewestFirstAndIsCleared() throws Exception {
        // Seeds the history as a comma-joined string, newest first, which is shown as is.
        prefs().edit().putString("search_history_key", "b,a,c,d").commit();
        SearchFragment screen = showSearch(0);
        RecyclerView history = list(screen, R.id.search_history_rv);
        assertEquals(Arrays.asList("b", "a", "c", "d"), texts(history, R.id.recommended_item));

        // Searching "a" moves it to the front without a duplicate, giving a,b,c,d. Searching "n"
        // then prepends it and drops the oldest, d, so the list stays at four: n,a,b,c.
        search(screen, "a");
        assertEquals(Arrays.asList("a", "b", "c", "d"), texts(history, R.id.recommended_item));
        search(screen, "n");
        assertEquals(Arrays.asList("n", "a", "b", "c"), texts(history, R.id.recommended_item));

        // Clearing empties the adapter and removes the key itself.
        screen.getView().findViewById(R.id.search_history_clear_tv).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertFalse(prefs().contains("search_history_key"));
    }

    @Test
    public void aResultOpensTheDetailScreenOfItsKind() throws Exception {
        RecyclerView results = list(showResults("Sea"), R.id.search_result_rv);
        // Row 0 for "Sea" is a restaurant with id 3, passed as the Parcelable extra "ProductVO".
        // Row 1 is a hotel, and its click is read from the same host.
        click(results, 0);
        Intent restaurant = shadowOf(host).getNextStartedActivity();
        assertEquals(RestaurantDetailActivity.class.getName(), restaurant.getComponent().getClassName());
        assertEquals(3, ((ProductVO) restaurant.getParcelableExtra("ProductVO")).getId());
        click(results, 1);
        assertEquals(HotelDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStaticResultOpensItsWebPage() throws Exception {
        // Pearl's first result opens SortWebActivity with its page address under "data_key_url"
        // instead of a native detail screen.
        click(list(showResults("Pearl"), R.id.search_result_rv), 0);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(SortWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.travel.example/product/8", web.getStringExtra("data_key_url"));
    }

    @Test
    public void noResultShowsTheEmptyView() throws Exception {
        // With no match, the empty view shows and the content area is GONE.
        SearchResultFragment screen = showResults("nothing like this");
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.empty_view_ll).getVisibility());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.content_view_rl).getVisibility());
    }

    @Test
    public void aWordWithAnAmpersandReachesTheBackendWhole() throws Exception {
        Backend backend = Backend.start();
        String path = "/app/api/search";
        // Reads the registered search route from the backend's private routes map by reflection.
        // The wrapper can then record each request and still answer with the original.
        Map<String, Backend.Route> routes = ReflectionHelpers.getField(backend, "routes");
        Backend.Route search = routes.get(path);
        List<String> asked = new CopyOnWriteArrayList<>();
        // Records the words parameter as the backend parsed it. An unencoded "&" would cut the
        // word short, so the test expects the single value "Sea & Sun".
        backend.route(path, request -> {
            asked.add(request.get("words"));
            return search.answer(request);
        });
        try {
            showResults("Sea & Sun");
        } finally {
            // Puts the original route back in finally, so later tests get the normal search even
            // if showing the screen throws.
            backend.route(path, search);
        }
        assertEquals(Collections.singletonList("Sea & Sun"), asked);
    }

    @Test
    public void withoutAWordTheResultsScreenRefuses() throws Exception {
        // Without the word key, the results screen toasts its validation failure instead of
        // searching.
        host.show(SearchResultFragment.class, new Bundle());
        assertEquals("参数校验失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNextPageEndsLoading() throws Exception {
        SearchResultFragment screen = showResults("e");
        RecyclerView results = list(screen, R.id.search_result_rv);
        // the ten products with an "e" (eight of backend.json, two cars of ease.json) fill the first page
        assertEquals(10, results.getAdapter().getItemCount());
        // A full first page of ten keeps the bottom prompt hidden.
        assertEquals(View.GONE, screen.getView().findViewById(R.id.bottom_prompt_ll).getVisibility());

        // Pulling up asks for the next page, and waitDelayed(2000) gives it time to arrive.
        // Because that page is empty, the prompt becomes visible and the count stays at 10.
        ListScreens.pullUp(screen.getView().findViewById(R.id.refresh_view));
        ListScreens.waitDelayed(2000);
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.bottom_prompt_ll).getVisibility());
        assertEquals(10, results.getAdapter().getItemCount());
    }
}
