/*
 * Checks the nearby scenic area list under three location cases, each set up through
 * Scenics.locateAt before the fragment is shown. The first is a fix at one area's gate. The second
 * is no fix at (0, 0), followed by a failure report from the location client. The third is a fix
 * near another area. With a fix the list is sorted by distance and each row shows it; without one
 * the list keeps the data's order and the distance text is empty. The failure is delivered by
 * reading the registered callback out of MapLocationHelper by reflection and calling it directly.
 */
package com.obrano.trip.module.scenic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import unnamed.BaseLocationListener;
import unnamed.FragmentNavigator;
import unnamed.MapLocationHelper;

/** The scenic areas near the user: nearest first, some left out, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class ScenicListFragmentTest {

    private FragmentHost host;

    /**
     * A fresh host with the audio service bound for each test; the list is shown on that host.
     */
    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        Scenics.bindPlayer(host);
    }

    @Test
    public void theAreasComeNearestFirstWithTheirDistance() throws Exception {
        // at the gate of 天涯海角
        Scenics.locateAt(109.3495, 18.2946);
        // Shown after locateAt has idled the main looper, so the fix is already reported when the
        // screen is created.
        ScenicListFragment screen = host.show(ScenicListFragment.class, null);
        RecyclerView list = screen.getView().findViewById(R.id.scenic_recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Once the areas are in, the list is visible and the loading layout GONE.
        assertEquals(View.GONE, screen.getView().findViewById(R.id.loading_rl).getVisibility());
        // 三亚湾椰梦长廊 is of the area too, but the list leaves it out; 假日海滩 is of another area
        assertEquals(Arrays.asList("天涯海角游览区", "南山文化旅游区", "蜈支洲岛旅游区"),
                ListScreens.texts(list, R.id.scenic_list_name_text));
        // The area at hand reads 0m and the next one 15.2km, in the units and rounding the screen
        // formats them with.
        assertEquals("距离0m", Scenics.text(ListScreens.row(list, 0), R.id.scenic_list_distance_text));
        assertEquals("距离15.2km", Scenics.text(ListScreens.row(list, 1), R.id.scenic_list_distance_text));
    }

    @Test
    public void withoutAFixTheAreasComeInTheirOwnOrderWithoutDistance() throws Exception {
        // a place the app takes for no fix
        Scenics.locateAt(0, 0);
        ScenicListFragment screen = host.show(ScenicListFragment.class, null);
        // the location service then fails
        BaseLocationListener listener = ReflectionHelpers.getField(MapLocationHelper.getInstance(), "callback");
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        listener.onLocationChanged(failed);
        FragmentHost.settle();
        RecyclerView list = screen.getView().findViewById(R.id.scenic_recycler_view);
        // The data's own order differs from the distance order above: 南山 comes before 天涯海角.
        assertEquals(Arrays.asList("南山文化旅游区", "天涯海角游览区", "蜈支洲岛旅游区"),
                ListScreens.texts(list, R.id.scenic_list_name_text));
        // Without a fix the distance text is empty rather than a number.
        assertEquals("", Scenics.text(ListScreens.row(list, 0), R.id.scenic_list_distance_text));
    }

    @Test
    public void aTappedAreaOpensItsDetail() throws Exception {
        // Near 南山's coordinates, so it sorts first.
        Scenics.locateAt(109.2052, 18.2969);
        ScenicListFragment screen = host.show(ScenicListFragment.class, null);
        RecyclerView list = screen.getView().findViewById(R.id.scenic_recycler_view);
        assertEquals("南山文化旅游区", ListScreens.texts(list, R.id.scenic_list_name_text).get(0));
        ListScreens.click(list, 0);
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof ScenicDetailFragment);
        View detail = FragmentNavigator.getInstance().getCurrentFragment().getView();
        assertEquals("南山文化旅游区", Scenics.text(detail, R.id.scenic_name_text_view));
        // The detail shows the tapped area's address as well as its name.
        assertEquals("三亚市崖州区南山村", Scenics.text(detail, R.id.scenic_detail_address_text));
    }
}
