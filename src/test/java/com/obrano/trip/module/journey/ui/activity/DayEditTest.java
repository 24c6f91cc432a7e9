/*
 * Exercises the day editor of a trip and the screens that feed it places, running under
 * Robolectric against the test backend. setUp signs in a fresh account and stores one route for
 * it, with a single day that holds one stop, the bay. Most tests open the editor on that day, add
 * the hotel built by seaviewHotel, change the stops and press the top-bar save text, then read the
 * stored day back from the backend. A place reaches the editor either as an activity result from
 * the place chooser or as a ProductHolder posted on the default EventBus. The last tests check
 * those two sources and the title editor on their own.
 */
package com.obrano.trip.module.journey.ui.activity;

import static com.obrano.trip.module.journey.JourneyScreens.click;
import static com.obrano.trip.module.journey.JourneyScreens.intent;
import static com.obrano.trip.module.journey.JourneyScreens.pass;
import static com.obrano.trip.module.journey.JourneyScreens.signInNew;
import static com.obrano.trip.module.journey.JourneyScreens.start;
import static com.obrano.trip.module.journey.JourneyScreens.started;
import static com.obrano.trip.module.journey.JourneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;

import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.DayJourneyVO;
import com.obrano.trip.base.vo.ProductVO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ProductHolder;

/** Editing a day of my trip: its stops and their order, a place chosen by kind or found by a search, saving. */
@RunWith(RobolectricTestRunner.class)
public class DayEditTest {

    /**
     * The route and day records as insert returned them, kept so tests can pass their ids as
     * intent extras and query the stored day after saving.
     */
    private JSONObject route;
    private JSONObject day;

    @Before
    public void setUp() throws Exception {
        JSONObject account = signInNew();
        Backend backend = Backend.start();
        // The route is stored under the new account's userId, so it is that user's own trip.
        route = backend.insert("routes", new JSONObject().put("title", "岛上一日").put("userId", account.getString("userId"))
                .put("isRecommend", 0), "id");
        // The day has dayId 1, a notice and one stop of productType 101 whose coordinates are the
        // starting point for the distance check after the hotel is added.
        day = backend.insert("routeDays", new JSONObject().put("routeId", route.getInt("id")).put("dayId", 1)
                .put("notice", "早点出发").put("routeList", new JSONArray().put(new JSONObject().put("id", 1)
                        .put("productType", 101).put("title", "Coral Bay Scenic Area").put("longitude", "109.5120")
                        .put("latitude", "18.2260").put("linkUrl", "http://m.travel.example/product/1").put("isStatic", 0))), "id");
    }

    /**
     * Builds the place the tests add: product 5, type 301, with coordinates the distance assertion
     * depends on. Tests pass it both as a parcelable extra and inside a ProductHolder.
     */
    private static ProductVO seaviewHotel() {
        ProductVO hotel = new ProductVO();
        hotel.setId(5);
        hotel.setTitle("Seaview Resort Hotel");
        hotel.setProductType(301);
        hotel.setLongitude("109.5150");
        hotel.setLatitude("18.2240");
        hotel.setLinkUrl("http://m.travel.example/product/5");
        return hotel;
    }

    /**
     * Reads every routeDays record whose routeId matches the setUp route, so a test can count the
     * days after saving a new one; the new-day test expects the new record at index 1, after the
     * setUp day.
     */
    private JSONArray daysOfRoute() throws Exception {
        return Backend.start().filter(Backend.start().collection("routeDays"), "routeId", route.getString("id"));
    }

    @Test
    public void editedDayShowsItsStopsAndKeepsWhatWasAddedAndDeleted() throws Exception {
        // Opens the editor on the stored day by its id, together with the route id it is saved
        // under.
        JourneyDayDetailEditActivity activity = start(JourneyDayDetailEditActivity.class,
                intent(JourneyDayDetailEditActivity.class).putExtra("id", day.getInt("id")).putExtra("position", 0)
                        .putExtra("routeId", route.getInt("id")));
        assertEquals("第1天", text(activity, R.id.top_bar_title));
        assertEquals("早点出发", text(activity, R.id.notice_text));
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals("Coral Bay Scenic Area", text(ListScreens.row(rows, 2).findViewById(R.id.tv_name)));

        // Tapping the add view starts the place chooser; the hotel is handed back with RESULT_OK
        // as if it had been chosen, and it is appended after the bay.
        click(activity.findViewById(R.id.add_place_view));
        Intent choose = started(activity, ChoosePlaceActivity.class);
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("ProductVO", seaviewHotel()));
        // 317 m east and 223 m south of the bay
        assertEquals("距离上一站0.4km", text(ListScreens.row(rows, 3).findViewById(R.id.tv_header)));
        // Deleting the bay's row leaves the hotel as the only stop, so the hotel moves up into the
        // row the bay held.
        ListScreens.row(rows, 2).findViewById(R.id.btn_delete).performClick();
        assertEquals("Seaview Resort Hotel", text(ListScreens.row(rows, 2).findViewById(R.id.tv_name)));

        // The top-bar right text saves: the checks that follow see the day's routeList written
        // back to the backend, the day returned as a DayJourneyVO result and the editor finishing.
        click(activity.findViewById(R.id.top_bar_right_text3));
        JSONArray stops = Backend.start().find("routeDays", "id", day.getString("id")).getJSONArray("routeList");
        assertEquals(1, stops.length());
        assertEquals("Seaview Resort Hotel", stops.getJSONObject(0).getString("title"));
        DayJourneyVO saved = shadowOf(activity).getResultIntent().getParcelableExtra("dayJourneyVO");
        // With one stop left, the returned day's route string is just the hotel's title.
        assertEquals("Seaview Resort Hotel", saved.getRouteStr());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStopDraggedAboveAnotherIsSavedInItsNewPlace() throws Exception {
        JourneyDayDetailEditActivity activity = start(JourneyDayDetailEditActivity.class,
                intent(JourneyDayDetailEditActivity.class).putExtra("id", day.getInt("id")).putExtra("position", 0)
                        .putExtra("routeId", route.getInt("id")));
        click(activity.findViewById(R.id.add_place_view));
        shadowOf(activity).receiveResult(started(activity, ChoosePlaceActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("ProductVO", seaviewHotel()));
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The list is measured at 1080 px wide and up to 4000 px tall, then laid out so its rows
        // get bound view holders; without a layout, findViewHolderForAdapterPosition returns null
        // for positions that were never bound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());

        // rows: the header, then a title and a stop each; the hotel dragged onto the bay, as the
        // touch helper reports it
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity, "itemTouchHelper"), "mCallback");
        // Under the row layout described above, position 4 holds the hotel and position 2 the bay;
        // onMove moves one onto the other and clearView ends the drag, as a release would.
        RecyclerView.ViewHolder hotel = rows.findViewHolderForAdapterPosition(4);
        drag.onMove(rows, hotel, rows.findViewHolderForAdapterPosition(2));
        drag.clearView(rows, hotel);

        // The save writes the reordered list, with the hotel first and then the bay.
        click(activity.findViewById(R.id.top_bar_right_text3));
        JSONArray stops = Backend.start().find("routeDays", "id", day.getString("id")).getJSONArray("routeList");
        assertEquals("Seaview Resort Hotel", stops.getJSONObject(0).getString("title"));
        assertEquals("Coral Bay Scenic Area", stops.getJSONObject(1).getString("title"));
    }

    @Test
    public void newDayTakesTheNextNumberAndAPlaceChosenFromTheSearch() throws Exception {
        // With isAdd true and no day id, the editor starts an empty day; title 1 gives the heading
        // for day 2, and the saved record gets dayId 2.
        JourneyDayDetailEditActivity activity = start(JourneyDayDetailEditActivity.class,
                intent(JourneyDayDetailEditActivity.class).putExtra("isAdd", true).putExtra("title", 1)
                        .putExtra("routeId", route.getInt("id")));
        assertEquals("第2天", text(activity, R.id.top_bar_title));
        click(activity.findViewById(R.id.add_place_view));
        ProductHolder found = new ProductHolder();
        found.setProduct(seaviewHotel());
        // A ProductHolder on the default bus is how the search results hand a place on, as the
        // search test below checks; pass(100) lets time run before saving so the editor can take
        // the event.
        EventBus.getDefault().post(found);
        pass(100);
        click(activity.findViewById(R.id.top_bar_right_text3));
        JSONArray days = daysOfRoute();
        // The setUp day and the new one make two records for the route, and the new one comes
        // second with dayId 2.
        assertEquals(2, days.length());
        assertEquals(2, days.getJSONObject(1).getInt("dayId"));
        assertEquals("Seaview Resort Hotel", days.getJSONObject(1).getJSONArray("routeList").getJSONObject(0).getString("title"));
    }

    @Test
    public void placesComeByKindAndTheChosenOneGoesBack() throws Exception {
        // pass(600) lets the chooser load its places before the tabs and the list are read.
        ChoosePlaceActivity activity = start(ChoosePlaceActivity.class, intent(ChoosePlaceActivity.class));
        pass(600);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        RecyclerView places = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        assertTrue(ListScreens.texts(places, R.id.list_title).contains("Coral Bay Scenic Area"));

        // Choosing row 0 finishes the chooser and returns that product under the "ProductVO"
        // extra, the same key the first test hands to the editor.
        ListScreens.row(places, 0).findViewById(R.id.select_btn).performClick();
        assertTrue(activity.isFinishing());
        ProductVO chosen = shadowOf(activity).getResultIntent().getParcelableExtra("ProductVO");
        assertEquals(ListScreens.texts(places, R.id.list_title).get(0), chosen.getTitle());
    }

    /** Catches what the search results hand to the screens waiting for a place. */
    public static class Catcher {
        /**
         * The last ProductHolder delivered. It stays null until an event arrives, so a missing
         * post fails the id check below with a NullPointerException.
         */
        ProductHolder caught;

        @Subscribe
        public void onEvent(ProductHolder holder) {
            caught = holder;
        }
    }

    @Test
    public void searchNeedsAKeywordAndItsResultHandsTheChosenPlaceOn() throws Exception {
        SearchActivity search = start(SearchActivity.class, intent(SearchActivity.class));
        // A search with an empty field shows only a toast and starts nothing; once a keyword is
        // typed, the same tap starts the result screen with the keyword under
        // "community_search_data_key".
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("Palm");
        click(search.findViewById(R.id.tv_search));
        Intent results = started(search, SearchResultActivity.class);
        assertEquals("Palm", results.getStringExtra("community_search_data_key"));

        SearchResultActivity activity = start(SearchResultActivity.class, results);
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.activity_search_result_rv);
        assertEquals("Palm Garden Inn", ListScreens.texts(rows, R.id.list_title).get(0));
        // The catcher is registered only around the click and is unregistered in finally, so it
        // leaves the shared default bus even if the click throws; the event therefore has to be
        // posted during the click itself.
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            ListScreens.row(rows, 0).findViewById(R.id.select_btn).performClick();
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        // Product 6 is the first result for "Palm".
        assertEquals(6, catcher.caught.getProduct().getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleEditorHandsBackTheTypedText() throws Exception {
        // The title extra is shown as the heading, and the typed text comes back under the same
        // key "title", which the trip editor's title test relies on.
        JourneyTitleEditActivity activity = start(JourneyTitleEditActivity.class,
                intent(JourneyTitleEditActivity.class).putExtra("title", "编辑温馨提示").putExtra("hint", "点击输入提示内容"));
        assertEquals("编辑温馨提示", text(activity, R.id.top_bar_title));
        ((EditText) activity.findViewById(R.id.editText_et)).setText("带好防晒");
        click(activity.findViewById(R.id.top_bar_right_text3));
        assertEquals("带好防晒", shadowOf(activity).getResultIntent().getStringExtra("title"));
    }
}
