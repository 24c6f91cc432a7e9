/*
 * Copies the map database from test resources into the host's cache before each test, then uses it
 * two ways: through JMapSearchBar, whose typed text filters points into a result list and whose
 * pick reports a MapPoi to its listener, and directly through MapDBHelper, which opens one layer
 * of the file, queries points by type and writes names back by GpsID. Because every test gets a
 * fresh copy, a name written by one test never reaches another.
 */
package com.obrano.trip.module.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.qualalia.mapsdk.MapDBHelper;
import com.qualalia.mapsdk.MapLonlat;
import com.qualalia.mapsdk.MapPoi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** The scenic map's point database and the search bar over it. */
@RunWith(RobolectricTestRunner.class)
public class JMapSearchBarTest {

    private FragmentHost host;
    private String dbPath;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        // the map data as the backend serves it (before its marker names are written)
        File db = new File(host.getCacheDir(), "jqb_1.db");
        // REPLACE_EXISTING overwrites the file left by an earlier test, so each test starts from
        // the data as served.
        try (InputStream in = getClass().getResourceAsStream("/map/data/1/jqb_1.db")) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        dbPath = db.getAbsolutePath();
    }

    @Test
    public void typedNameListsMatchingSpotsAndAPickHidesTheList() {
        final MapPoi[] picked = {null};
        JMapSearchBar bar = new JMapSearchBar(host);
        // Distances in the results are measured from this longitude and latitude.
        bar.setLonLat(new MapLonlat(109.2, 18.3));
        bar.init(dbPath, new JMapSearchBar.OnPoiSelectedListener() {
            @Override
            public void onPoiSelected(MapPoi poi) {
                picked[0] = poi;
            }
        });
        ((EditText) bar.findViewById(R.id.jmap_search_edit)).setText("景点");

        ListView list = (ListView) bar.findViewById(R.id.jmap_search_results);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("景点一", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // 0.0052 east and 0.0031 south of where the user stands: about 640 m
        assertEquals("0.6km", ((TextView) first.findViewById(R.id.tv_distance)).getText().toString());

        // performItemClick goes through the list's item click listener as a tap would, so the
        // bar's own handler reports the point and hides the list.
        list.performItemClick(first, 0, 0);
        assertEquals(1, picked[0].GpsID);
        assertEquals(109.2052, picked[0].Lonlat.getLongitude(), 1e-9);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void noMatchHidesTheList() {
        JMapSearchBar bar = new JMapSearchBar(host);
        bar.init(dbPath, null);
        EditText edit = (EditText) bar.findViewById(R.id.jmap_search_edit);
        edit.setText("售票");
        ListView list = (ListView) bar.findViewById(R.id.jmap_search_results);
        // 售票 matches one point, so the list is filled before the no-match case is tried.
        assertEquals(1, list.getAdapter().getCount());
        // A quote in the typed text must not break the query: it matches nothing and the list is
        // hidden.
        edit.setText("索道'");
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void nearestToiletIsFoundByTypeWithItsPlace() {
        MapDBHelper db = new MapDBHelper();
        // open takes the file path and a layer name and answers whether both could be opened; type
        // 0 in this layer gives two toilets, GpsID 11 first.
        assertTrue(db.open(dbPath, "i_toilet_p"));
        List<MapPoi> toilets = db.queryPoiWithType(0);
        db.close();
        assertEquals(2, toilets.size());
        assertEquals(11, toilets.get(0).GpsID);
        assertEquals(109.203, toilets.get(0).Lonlat.getLongitude(), 1e-9);
        assertEquals(18.298, toilets.get(0).Lonlat.getLatitude(), 1e-9);
    }

    @Test
    public void aLayerOrFileTheMapLacksDoesNotOpen() {
        MapDBHelper db = new MapDBHelper();
        // A missing layer, a missing file and a null path each give false rather than throwing.
        assertFalse(db.open(dbPath, "i_parking_p"));
        assertFalse(db.open(dbPath + ".missing", "i_view_p"));
        assertFalse(db.open(null, "i_view_p"));
    }

    @Test
    public void markerNamesAndTypesAreWrittenByGpsId() {
        MapDBHelper db = new MapDBHelper();
        assertTrue(db.open(dbPath, "i_view_p"));
        MapPoi poi = new MapPoi();
        // set takes the name, type and GpsID, so type 3 is what the query below asks for; the name
        // carries double quotes to check they are stored and read back intact.
        poi.set("南山\"寺\"", 3, 1);
        db.addPoi(poi);
        // update() writes the added point into the file before it is queried.
        db.update();
        List<MapPoi> found = db.queryPoiWithType(3);
        db.close();
        assertEquals(1, found.size());
        assertEquals("南山\"寺\"", found.get(0).Name);
        assertEquals(1, found.get(0).GpsID);
    }
}
