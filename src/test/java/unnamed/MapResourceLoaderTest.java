/*
 * Tests MapResourceLoader against the Backend inside a FragmentHost, with the map library's data
 * path pointed at the host's data folder before each test. loadMap downloads and unpacks one
 * scenic area's map and passes the database file name to MapDataCallback. When there is no code,
 * or the info request fails, it passes an empty string. The map test then opens that database
 * through MapDBHelper and queries it. The other tests cover the ordered spot list of a travel line
 * and the play-line fetch, whose result is handed to PlayLineAdapter and read back from a rendered
 * row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.module.map.vo.PlayLine;
import com.qualalia.mapsdk.MapConfig;
import com.qualalia.mapsdk.MapDBHelper;
import com.qualalia.mapsdk.MapPoi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The scenic map's data: downloaded, unpacked and marked through MapResourceLoader and the backend. */
@RunWith(RobolectricTestRunner.class)
public class MapResourceLoaderTest {

    /**
     * A new host for each test, used as the context for the loader, the adapter and the data
     * folder.
     */
    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        // MapInitializer keeps the first data folder it saw; each test here has a folder of its own
        MapConfig.setMapPath(MapInitializer.getDataDir(host) + "map/");
    }

    @Test
    public void mapIsDownloadedUnpackedAndItsMarkersNamed() throws Exception {
        final String[] path = {null};
        final boolean[] done = {false};
        new MapResourceLoader(host).loadMap("1", new MapResourceLoader.MapDataCallback() {
            @Override
            public void onMapDataReady(String dbPath) {
                path[0] = dbPath;
                done[0] = true;
            }
        });
        // await returns false if done never flips; the message says which wait failed.
        assertTrue("map not ready", FragmentHost.await(done));
        // The callback receives a bare file name, and that same name is later handed to
        // MapDBHelper.open.
        assertEquals("jqb_1.db", path[0]);
        String mapDir = MapInitializer.getDataDir(host) + "map/";
        assertTrue(new File(mapDir + "dat/jqb_1.db").isFile());
        assertTrue(new File(mapDir + "JQBMapTheme").isDirectory());
        // At least seven resource entries must have been unpacked into res.
        assertTrue(new File(mapDir + "res").list().length >= 7);

        MapDBHelper db = new MapDBHelper();
        assertTrue(db.open(path[0], "i_view_p"));
        List<MapPoi> found = db.queryPoiWithName("观音");
        db.close();
        // A partial name match finds exactly one point, with the full name and GpsID 2.
        assertEquals(1, found.size());
        assertEquals("海上观音", found.get(0).Name);
        assertEquals(2, found.get(0).GpsID);
    }

    @Test
    public void noScenicCodeMeansNoMap() {
        final String[] path = {null};
        MapResourceLoader loader = new MapResourceLoader(host);
        // With a null code the callback runs before loadMap returns, so no await is needed before
        // the check.
        loader.loadMap(null, new MapResourceLoader.MapDataCallback() {
            @Override
            public void onMapDataReady(String dbPath) {
                path[0] = dbPath;
            }
        });
        assertEquals("", path[0]);
    }

    @Test
    public void aFailedMapInfoRequestEndsTheLoadWithNoMap() throws Exception {
        Backend backend = Backend.start();
        String infoPath = "/api_v4/Maps/get_map_info";
        // The private routes map is read by reflection so that the wrapper below can hand every
        // other scenic code to the original handler.
        Map<String, Backend.Route> routes = ReflectionHelpers.getField(backend, "routes");
        Backend.Route info = routes.get(infoPath);
        // the map server fails for this scenic code alone
        backend.route(infoPath, request -> {
            // Throwing inside the route stands for a server failure on rid 77 only. The loader
            // must still call back, and it passes an empty string.
            if ("77".equals(request.get("rid"))) {
                throw new IllegalStateException("map server down");
            }
            return info.answer(request);
        });
        final String[] path = {null};
        final boolean[] done = {false};
        new MapResourceLoader(host).loadMap("77", new MapResourceLoader.MapDataCallback() {
            @Override
            public void onMapDataReady(String dbPath) {
                path[0] = dbPath;
                done[0] = true;
            }
        });
        assertTrue("the load never ended", FragmentHost.await(done));
        assertEquals("", path[0]);
    }

    @Test
    public void lineSpotsComeInTheirOrder() throws Exception {
        // Both slots start as a non-null marker, so the null expected for the unknown line can be
        // told apart from a callback that never ran.
        final Object[] spots = {"none", "none"};
        final boolean[] done = {false};
        MapResourceLoader loader = new MapResourceLoader(host);
        loader.fetchTravelLineSpots("1", new MapResourceLoader.SpotsCallback() {
            @Override
            public void onSpotsLoaded(List<String> list) {
                spots[0] = list;
                // The second fetch starts inside the first callback, so the two requests run one
                // after the other and done marks both as complete.
                loader.fetchTravelLineSpots("99", new MapResourceLoader.SpotsCallback() {
                    @Override
                    public void onSpotsLoaded(List<String> unknown) {
                        spots[1] = unknown;
                        done[0] = true;
                    }
                });
            }
        });
        assertTrue(FragmentHost.await(done));
        assertEquals(Arrays.asList("1", "3", "2"), spots[0]);
        assertNull(spots[1]);
    }

    @Test
    public void playLinesOfAScenicAreaAreListed() throws Exception {
        final boolean[] done = {false};
        final PlayLineAdapter adapter = new PlayLineAdapter(host);
        // onFailure also sets done, so a failed fetch ends the wait and then fails on the count
        // check instead of timing out.
        new MapResourceLoader(host).fetchPlayByRid("1", new BaseTipsHttpCallback<List<PlayLine>>() {
            @Override
            protected void onSuccess(List<PlayLine> result) {
                adapter.setLines(result);
                done[0] = true;
            }

            @Override
            protected void onFailure(String msg) {
                done[0] = true;
            }
        });
        assertTrue(FragmentHost.await(done));
        assertEquals(2, adapter.getCount());
        // With null convertView and null parent, getView inflates a new row each time.
        View row = adapter.getView(0, null, null);
        assertEquals("半日游：南山寺到海上观音", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("128", ((TextView) row.findViewById(R.id.tv_view_cnt)).getText().toString());
    }
}
