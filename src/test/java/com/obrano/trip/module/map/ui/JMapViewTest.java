/*
 * Exercises JMapView with no screen shown: opening map data through its listener, looking up spots
 * by their gpx id and finding the nearest one within a distance, reporting sudden location jumps,
 * and the MapMenu bound to the view, whose buttons and popups report to a MapMenu.MapMenuListener.
 * open() turns the listener's answer into a boolean by waiting on FragmentHost.await until
 * onOpenMap has fired.
 */
package com.obrano.trip.module.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.Geo;
import com.obrano.trip.base.vo.Scenic;
import com.qualalia.mapsdk.MapLonlat;
import com.qualalia.mapsdk.MapViewListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The scenic map view on the map SDK (its native renderer a stand-in), and its menu. */
@RunWith(RobolectricTestRunner.class)
public class JMapViewTest {

    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
    }

    /**
     * openMap answers through onOpenMap, so the flags are one-element arrays the callback can
     * write; await fails the test when no answer comes, and opened holds the answer.
     */
    private boolean open(JMapView view, String path) throws InterruptedException {
        final boolean[] done = {false};
        final boolean[] opened = {false};
        view.openMap(path, new MapViewListener() {
            @Override public void onOpenMap(boolean isOk) {
                opened[0] = isOk;
                done[0] = true;
            }
            @Override public void onScale() {}
            @Override public void onPan() {}
            @Override public void onRotate() {}
            @Override public void onUpdate() {}
            @Override public void onClickPoi(int type, String uuid) {}
            @Override public void onlongPress(MapLonlat position) {}
            @Override public void onNorthFlag() {}
            @Override public void onNavNearCB(float dis, int dir, int err) {}
        });
        assertTrue("no answer from the map", FragmentHost.await(done));
        return opened[0];
    }

    @Test
    public void mapDataOpensAndANamelessOneDoesNot() throws Exception {
        JMapView view = new JMapView(host);
        assertTrue(open(view, "jqb_1.db"));
        // An empty path must still answer through the listener, with failure.
        assertFalse(open(new JMapView(host), ""));
    }

    /**
     * The gpx id is set apart from the id, so the lookups below show which of the two they key on.
     */
    private static Scenic spot(int id, int gpxId, double lng, double lat) {
        Scenic spot = new Scenic();
        spot.setId(id);
        spot.setGpx_id(gpxId);
        Geo geo = new Geo();
        geo.setLng(lng);
        geo.setLat(lat);
        spot.setGeo(geo);
        return spot;
    }

    @Test
    public void nearestSpotWithinTheLimitIsFoundByGpxId() {
        JMapView view = new JMapView(host);
        view.setSpots(Arrays.asList(spot(1, 11, 109.2000, 18.3000), spot(2, 12, 109.2001, 18.3000)));
        assertTrue(view.containsSpot(12));
        // containsSpot and getSpot key on the gpx id: 12 gives the spot whose id is 2.
        assertEquals(2, view.getSpot(12).getId());
        // 109.20012 is 2 m from the second spot, 13 m from the first
        assertEquals(12, view.findNearestSpotId(109.20012, 18.3, 20));
        // 0 is the answer when no spot lies within the 20 m limit; 109.21 is about 1 km from the
        // nearer spot.
        assertEquals(0, view.findNearestSpotId(109.21, 18.3, 20));
    }

    private static AMapLocation at(double lng, double lat) {
        AMapLocation location = new AMapLocation("lbs");
        location.setLongitude(lng);
        location.setLatitude(lat);
        return location;
    }

    @Test
    public void aLocationJumpIsReportedOnceThenTaken() {
        JMapView view = new JMapView(host);
        // The first location has nothing to compare against, so it is not reported.
        assertFalse(view.checkLocationJump(at(109.2, 18.3)));
        // about 107 m east: a jump, reported
        assertTrue(view.checkLocationJump(at(109.201, 18.3)));
        // the same place again is taken as the new location
        assertFalse(view.checkLocationJump(at(109.201, 18.3)));
        // A further 0.0001 degrees east, about 11 m, is too small to be reported.
        assertFalse(view.checkLocationJump(at(109.2011, 18.3)));
    }

    @Test
    public void menuButtonsReachTheListenerAndLayersCloseTheirMenu() {
        final String[] clicked = {null};
        JMapView view = new JMapView(host);
        MapMenu menu = new MapMenu(host);
        menu.init(view, host.getWindow());
        menu.setMapMenuClickListener(new MapMenu.MapMenuListener() {
            @Override public void onCloseClick() { clicked[0] = "close"; }
            @Override public void onNavigateClick() { clicked[0] = "navigate"; }
            @Override public void onRouteClick() { clicked[0] = "route"; }
            @Override public void onLocateClick() { clicked[0] = "locate"; }
        });
        // Close is a button on the menu itself, while route sits inside the more popup.
        menu.findViewById(R.id.jmap_menu_close).performClick();
        assertEquals("close", clicked[0]);

        menu.findViewById(R.id.jmap_more_button).performClick();
        // Each popup is fetched as the application shadow's latest one, so it is read right after
        // its button opens it.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        more.getContentView().findViewById(R.id.jmap_more_route).performClick();
        assertEquals("route", clicked[0]);
        // A choice in the more popup both reports to the listener and dismisses the popup.
        assertFalse(more.isShowing());

        menu.findViewById(R.id.jmap_layer_button).performClick();
        PopupWindow layers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(layers.isShowing());
        layers.getContentView().findViewById(R.id.jmap_layer_toilet).performClick();
        // Picking a layer closes the layer popup.
        assertFalse(layers.isShowing());
    }
}
