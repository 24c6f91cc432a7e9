/*
 * Drives the route screens under Robolectric: AMapFragment hands a place to RouteActivity as
 * latitude and longitude extras, RouteActivity searches drive, walk and bus routes from the user's
 * location set through Scenics.locateAt, and its navigation button and bus rows start
 * GPSNaviActivity and BusRouteDetailActivity. Started intents are read from the application
 * shadow, and each search is followed by FragmentHost.settle() before the screen's text is read.
 */
package com.obrano.trip.module.map.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.module.scenic.ui.Scenics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A place's map, the routes to it from the user's location, a bus way's detail and navigation. */
@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
    }

    /**
     * The place goes in as double extras named latitude and longitude, the ones AMapFragment puts;
     * settle() lets the first search finish before the caller reads the screen.
     */
    private RouteActivity routeTo(double lat, double lng) throws InterruptedException {
        Intent intent = new Intent(host, RouteActivity.class);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lng);
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        FragmentHost.settle();
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The application shadow collects activities started through any context, including a
     * fragment's, so one reader serves every test.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void placeMapOpensTheRouteToThePlace() throws Exception {
        Bundle args = new Bundle();
        args.putString("data_key_title", "南山文化旅游区");
        args.putDouble("latitude", 18.30);
        args.putDouble("longitude", 109.52);
        AMapFragment fragment = host.show(AMapFragment.class, args);
        assertEquals("南山文化旅游区", ((TextView) fragment.getView().findViewById(R.id.amap_title)).getText().toString());

        fragment.getView().findViewById(R.id.amap_route).performClick();
        Intent started = nextStarted();
        assertEquals(RouteActivity.class.getName(), started.getComponent().getClassName());
        // A delta of 0 demands the exact values, so the place passes through unchanged.
        assertEquals(18.30, started.getDoubleExtra("latitude", 0), 0);
        assertEquals(109.52, started.getDoubleExtra("longitude", 0), 0);
    }

    @Test
    public void driveRouteIsShownFirstAndNavigatesByCar() throws Exception {
        Scenics.locateAt(109.50, 18.25);
        RouteActivity activity = routeTo(18.30, 109.52);
        // the straight line from the user to the place: about 5.95 km
        assertEquals("全程约 6.0公里", text(activity, R.id.firstline));
        // The taxi estimate belongs to the drive route; the walk test checks it is hidden there.
        assertEquals("打车约15元", text(activity, R.id.query_sort));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bus_path).getVisibility());

        activity.findViewById(R.id.route_navi_button).performClick();
        Intent navi = nextStarted();
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        // trip_mode travels as the string "2" for driving, and start_pos carries the user's place:
        // locateAt takes longitude first, so its 18.25 is the latitude.
        assertEquals("2", navi.getStringExtra("trip_mode"));
        assertEquals(18.25, ((LatLonPoint) navi.getParcelableExtra("start_pos")).getLatitude(), 1e-9);

        // The navigation intent is replayed into a real GPSNaviActivity to check it picks car mode
        // from those extras.
        Robolectric.buildActivity(GPSNaviActivity.class, navi).setup();
        FragmentHost.settle();
        assertEquals("开车导航", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walkRouteShowsItsTimeAndNoTaxi() throws Exception {
        Scenics.locateAt(109.50, 18.25);
        RouteActivity activity = routeTo(18.255, 109.50);
        // The mode handlers are public and accept null, so the test switches mode without finding
        // the button.
        activity.onWalkClick(null);
        FragmentHost.settle();
        // 556 m at walking pace
        assertEquals("7分钟(556米)", text(activity, R.id.firstline));
        // Walking has no taxi estimate, so that line is hidden rather than left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.query_sort).getVisibility());
    }

    @Test
    public void busWaysAreListedAndOneOpensItsSteps() throws Exception {
        Scenics.locateAt(109.50, 18.25);
        RouteActivity activity = routeTo(18.30, 109.52);
        activity.onBusClick(null);
        FragmentHost.settle();
        // Bus mode swaps the map for the list of ways.
        assertEquals(View.GONE, activity.findViewById(R.id.route_map).getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.bus_segment_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("公交专线", ((TextView) row.findViewById(R.id.bus_info_title)).getText().toString());

        row.performClick();
        Intent detail = nextStarted();
        assertEquals(BusRouteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is built from the very intent the row started, so the route must
        // survive the trip through its extras.
        BusRouteDetailActivity steps = Robolectric.buildActivity(BusRouteDetailActivity.class, detail).setup().get();
        ListView segments = (ListView) steps.findViewById(R.id.bus_detail_segments);
        assertEquals(2, segments.getAdapter().getCount());
        View ride = segments.getAdapter().getView(0, null, segments);
        // The first row pairs a walk of 300 m, about 4 minutes, with the ride that follows it.
        assertEquals("步行300米，约4分钟", ((TextView) ride.findViewById(R.id.segment_walk)).getText().toString());
        assertTrue(((TextView) ride.findViewById(R.id.segment_bus)).getText().toString()
                .startsWith("乘坐公交专线，起点附近站上车，经过"));
    }

    @Test
    public void withoutTheUsersLocationNoRouteIsSearched() throws Exception {
        // With the start at (0, 0) no search runs: a toast asks for the start point and the bus
        // path stays hidden.
        Scenics.locateAt(0, 0);
        RouteActivity activity = routeTo(18.30, 109.52);
        assertEquals("起点未设置", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.bus_path).getVisibility());
    }

    @Test
    public void withoutAPlaceTheScreenSaysTheDataIsWrong() throws Exception {
        // With neither latitude nor longitude extras, the screen reports bad data instead of
        // searching.
        Robolectric.buildActivity(RouteActivity.class, new Intent(host, RouteActivity.class)).setup();
        assertEquals("数据有误，请返回重试", ShadowToast.getTextOfLatestToast());
    }
}
