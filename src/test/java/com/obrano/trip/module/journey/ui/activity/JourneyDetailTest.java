/*
 * Covers a trip's detail screen, its day pages, copying a trip into the signed-in user's own
 * trips, and editing that copy. Trips 1 and 2 are read from the backend's existing data, and trip
 * 1 has three days. A copy is found afterwards by filtering routes on the account's userId.
 * Results between screens are delivered with Robolectric's receiveResult, using the intents the
 * screens started.
 */
package com.obrano.trip.module.journey.ui.activity;

import static com.obrano.trip.module.journey.JourneyScreens.click;
import static com.obrano.trip.module.journey.JourneyScreens.intent;
import static com.obrano.trip.module.journey.JourneyScreens.pass;
import static com.obrano.trip.module.journey.JourneyScreens.signInNew;
import static com.obrano.trip.module.journey.JourneyScreens.signOut;
import static com.obrano.trip.module.journey.JourneyScreens.start;
import static com.obrano.trip.module.journey.JourneyScreens.started;
import static com.obrano.trip.module.journey.JourneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.DayJourneyListVO;
import com.obrano.trip.base.vo.DayJourneyVO;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A trip: its days, each day's stops, copying it to mine and editing my copy. */
@RunWith(RobolectricTestRunner.class)
public class JourneyDetailTest {

    @Before
    public void setUp() throws Exception {
        // Starts the backend before each test; trips 1 and 2 are read from it and are not inserted
        // here.
        Backend.start();
    }

    /**
     * Opens the detail of the trip with the given id, which is the only extra the screen receives.
     */
    private static JourneyDetailActivity trip(int id) throws Exception {
        return start(JourneyDetailActivity.class, intent(JourneyDetailActivity.class).putExtra("id", id));
    }

    /**
     * Every route owned by the account, used to find the copy that the add button makes.
     */
    private static JSONArray routesOf(JSONObject account) throws Exception {
        return Backend.start().filter(Backend.start().collection("routes"), "userId", account.getString("userId"));
    }

    @Test
    public void tripShowsItsNameAuthorLikesAndDays() throws Exception {
        JourneyDetailActivity activity = trip(1);
        assertEquals("Three days by the sea", text(activity, R.id.tv_name));
        assertEquals("Travel editors", text(activity, R.id.tv_username));
        assertEquals("128", text(activity, R.id.tv_fav_count));
        RecyclerView days = (RecyclerView) activity.findViewById(R.id.contentRv);
        assertEquals("D1", ListScreens.texts(days, R.id.tv_blue_day).get(0));
        // Each day row carries a short label, such as D1, and a long one; the third row's long
        // label names day three.
        assertEquals("第三天", ListScreens.texts(days, R.id.tv_day).get(2));

        // Tapping a day passes its index together with the full list of three days, so the day
        // pages can move across all of them.
        ListScreens.row(days, 2).findViewById(R.id.ll_item).performClick();
        Intent dayPages = started(activity, JourneyDayDetailActivity.class);
        assertEquals(2, dayPages.getIntExtra("position", -1));
        assertEquals(3, dayPages.<DayJourneyVO>getParcelableArrayListExtra("days").size());
    }

    @Test
    public void dayPagesShowTheNoticeAndTheDistanceBetweenStops() throws Exception {
        JourneyDetailActivity trip = trip(1);
        ListScreens.row((RecyclerView) trip.findViewById(R.id.contentRv), 0).findViewById(R.id.ll_item).performClick();
        // The started intent is reused with its position changed to 2, so the pages open on the
        // third day even though the first was tapped.
        Intent intent = started(trip, JourneyDayDetailActivity.class).putExtra("position", 2);
        JourneyDayDetailActivity activity = start(JourneyDayDetailActivity.class, intent);
        // pass(600) gives the pager's fragments time to load their stops.
        pass(600);
        assertEquals("Three days by the sea", text(activity, R.id.top_bar_title));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // 0.0020 of latitude alone is about 222 m and 0.0010 of longitude is at most about 111 m,
        // so the gap checked below is under 250 m and shows as 0.2km.
        RecyclerView stops = null;
        // Several page fragments can be attached at once, so the list is taken from the one whose
        // user-visible hint is set; if none is set, stops stays null and the distance check fails.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                stops = (RecyclerView) page.getView().findViewById(R.id.recycler_view);
            }
        }
        // Harbour Pearl Market to Sunset Seafood House: 0.0010 of longitude and 0.0020 of latitude
        assertEquals("距离上一站0.2km", ListScreens.texts(stops, R.id.tv_header).get(1));

        // a static stop opens its page, another one its detail screen by its type
        ListScreens.row(stops, 0).findViewById(R.id.ll_item).performClick();
        // Row 0's link is passed on unchanged as data_key_url; row 1 is type 201, which leads to
        // the restaurant detail and is passed along as productType.
        assertEquals("http://m.travel.example/product/8",
                started(activity, SortWebActivity.class).getStringExtra("data_key_url"));
        ListScreens.row(stops, 1).findViewById(R.id.ll_item).performClick();
        assertEquals(201, started(activity, RestaurantDetailActivity.class).getIntExtra("productType", 0));
    }

    @Test
    public void addingASignedOutUserIsAskedToSignIn() throws Exception {
        // Signed out, the add button starts sign-in and shows the sign-in toast instead of copying
        // the trip.
        signOut();
        JourneyDetailActivity activity = trip(2);
        click(activity.findViewById(R.id.tv_add));
        started(activity, LoginActivity.class);
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingCopiesTheTripToMineThenEditSavesItsName() throws Exception {
        JSONObject account = signInNew();
        JourneyDetailActivity activity = trip(2);
        // The first tap copies trip 2 into the user's routes and relabels the button as edit; the
        // second tap then opens the editor on that copy.
        click(activity.findViewById(R.id.tv_add));
        assertEquals("编辑", text(activity, R.id.tv_add));
        assertEquals(1, routesOf(account).length());

        click(activity.findViewById(R.id.tv_add));
        Intent edit = started(activity, MyJourneyDetailActivity.class);
        // The editor receives the copy as a DayJourneyListVO whose route id is the new record's
        // id, not 2.
        DayJourneyListVO copy = edit.getParcelableExtra("dayJourneyListVO");
        assertEquals(routesOf(account).getJSONObject(0).getInt("id"), copy.getRouteId());

        MyJourneyDetailActivity editor = start(MyJourneyDetailActivity.class, edit);
        click(editor.findViewById(R.id.ll_journey_title));
        Intent titleEdit = started(editor, JourneyTitleEditActivity.class);
        // The title editor's answer is delivered with RESULT_OK under "title", the key that
        // JourneyTitleEditActivity returns it under.
        shadowOf(editor).receiveResult(titleEdit, Activity.RESULT_OK, new Intent().putExtra("title", "老港美食之旅"));
        // Saving writes the new title to the stored route, then finishes with RESULT_OK.
        click(editor.findViewById(R.id.top_bar_right_text3));
        assertEquals("老港美食之旅", routesOf(account).getJSONObject(0).getString("title"));
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // the trip screen shows what came back
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The editor's result intent, delivered to the trip screen as the answer to its start,
        // replaces the name shown there.
        assertEquals("老港美食之旅", text(activity, R.id.tv_name));
    }

    @Test
    public void myTripEditorDeletesADayAndAddsOneAfterTheLast() throws Exception {
        JSONObject account = signInNew();
        // Copying trip 1 gives the account one route, with the same three days stored under the
        // copy's id.
        click(trip(1).findViewById(R.id.tv_add));
        JSONObject copy = routesOf(account).getJSONObject(0);
        JSONArray days = Backend.start().filter(Backend.start().collection("routeDays"), "routeId", copy.getString("id"));
        assertEquals(3, days.length());

        // The editor's input is built by hand from the stored records, using each day's id and
        // dayId and the copy's title.
        DayJourneyListVO journey = new DayJourneyListVO();
        journey.setRouteId(copy.getInt("id"));
        journey.setTitle(copy.getString("title"));
        ArrayList<DayJourneyVO> list = new ArrayList<>();
        for (int i = 0; i < days.length(); i++) {
            DayJourneyVO day = new DayJourneyVO();
            day.setId(days.getJSONObject(i).getInt("id"));
            day.setDayId(days.getJSONObject(i).getInt("dayId"));
            list.add(day);
        }
        journey.setList(list);
        MyJourneyDetailActivity editor = start(MyJourneyDetailActivity.class,
                intent(MyJourneyDetailActivity.class).putExtra("dayJourneyListVO", journey));
        RecyclerView rows = (RecyclerView) editor.findViewById(R.id.recycler_view);
        // Deleting row 0 removes that day's record from the backend by the time pass(100) returns,
        // leaving two days.
        ListScreens.row(rows, 0).findViewById(R.id.btn_delete).performClick();
        pass(100);
        assertEquals(2, Backend.start().filter(Backend.start().collection("routeDays"), "routeId", copy.getString("id")).length());
        assertEquals(3, rows.getAdapter().getItemCount());

        // The add view starts the day editor for a new day; title 2 is the number of days left
        // after the deletion, and the day editor turns a title of 1 into day 2 in the same way.
        click(editor.findViewById(R.id.add_day_view));
        Intent add = started(editor, JourneyDayDetailEditActivity.class);
        assertTrue(add.getBooleanExtra("isAdd", false));
        assertEquals(2, add.getIntExtra("title", -1));
        assertEquals(copy.getInt("id"), add.getIntExtra("routeId", -1));
    }
}
