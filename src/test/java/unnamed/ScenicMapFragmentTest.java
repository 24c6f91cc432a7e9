/*
 * Each test opens the scenic area's map fragment in a fresh host, waits until its audio list has
 * filled, then drives it as a user or the map renderer would: taps, pick call-backs, location
 * moves and a line choice. Results are read from view visibility and text, the URL the media
 * service reports as current, and the navigator's current fragment. setUp must run first, so that
 * both audio URLs are known to the shadow media player before any playback starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.module.scenic.ui.Scenics;
import com.obrano.trip.module.scenic.ui.SpotDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A scenic area's own map: a tapped spot's panel, its spots' audio list, the nearest toilet, the audio a spot plays when
 * the user comes near, and its play lines.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenicMapFragmentTest {

    /**
     * The two spot audio URLs that setUp registers with the shadow media player; the tests compare
     * them with what the media service reports as current.
     */
    private static final String TEMPLE = "http://audio.scenic-api.example/spot/101.m3u8";
    private static final String GUANYIN = "http://audio.scenic-api.example/spot/102.m3u8";

    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        // the map's folder is worked out once a process from the app's data folder, which
        // Robolectric makes anew for each test: worked out again for this one
        ReflectionHelpers.setStaticField(MapInitializer.class, "mapRootPath", null);
        host = FragmentHost.start();
        Scenics.bindPlayer(host);
        // Each URL gets a 60000 ms duration and no preparation delay, so the shadow player can
        // prepare and play it at once.
        for (String url : new String[] {TEMPLE, GUANYIN}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /** Opens the map of 南山 as its detail page does, and waits until its spots are on it. */
    private View openMap() throws Exception {
        Bundle args = new Bundle();
        args.putString("INTENT_SCENIC_CODE", "1");
        View map = host.show(ScenicMapFragment.class, args).getView();
        ListView audioList = map.findViewById(R.id.audio_list);
        // Polls for at most ten seconds of wall time, settling queued work each round; if the list
        // stays empty the map is returned anyway and the test's own checks fail.
        long end = System.currentTimeMillis() + 10000;
        while (audioList.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            FragmentHost.settle();
        }
        return map;
    }

    /**
     * Settling first lets the playback started by the preceding click or move run before the URL
     * is read.
     */
    private static String playing() throws Exception {
        FragmentHost.settle();
        return MediaPlayerManager.getInstance().getMediaService().getCurrentUrl();
    }

    @Test
    public void theAudioListHoldsTheSpotsWithAudioAndPlaysTheOneTapped() throws Exception {
        View map = openMap();
        // Closing the menu shows the audio overlay; the list then holds only the spots that have
        // audio, in order, and a tap on position 1 plays the second of them and hides the overlay
        // again.
        map.findViewById(R.id.jmap_menu_close).performClick();
        View overlay = map.findViewById(R.id.map_audio_list_view);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ListView list = map.findViewById(R.id.audio_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(Scenics.text(list.getAdapter().getView(i, null, list), R.id.tv_item_scenic_name));
        }
        // 不二法门 has no audio
        assertEquals(Arrays.asList("南山寺", "海上观音"), names);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(GUANYIN, playing());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void aTappedSpotShowsItsPanelThatPlaysAndOpensItsDetail() throws Exception {
        View map = openMap();
        // the renderer reports a tap on a point of the spot layer through the map's pick call-back
        ReflectionHelpers.callInstanceMethod(map.findViewById(R.id.g_mapfragment_mapview), "pickCB",
                ReflectionHelpers.ClassParameter.from(int.class, 1),
                ReflectionHelpers.ClassParameter.from(String.class, "i_view_p"));
        // Settling runs what the pick call-back queued before the panel is checked; point 1 is the
        // temple, whose URL the panel's play text starts.
        FragmentHost.settle();
        View panel = map.findViewById(R.id.fmap_passage_spot_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.audio_play_text).performClick();
        assertEquals(TEMPLE, playing());

        panel.findViewById(R.id.spot_detail_view).performClick();
        FragmentHost.settle();
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof SpotDetailFragment);
    }

    @Test
    public void aTappedMarkerShowsItsEvent() throws Exception {
        View map = openMap();
        // a marker is reported with no point id and its own id as the tag
        ReflectionHelpers.callInstanceMethod(map.findViewById(R.id.g_mapfragment_mapview), "pickCB",
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(String.class, "2"));
        FragmentHost.settle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.fmap_spot_view_double).getVisibility());
        assertEquals("海上观音祈福节", Scenics.text(map.findViewById(R.id.fmap_spot_view_double), R.id.active_title));
    }

    @Test
    public void theNearestToiletShowsAsAToilet() throws Exception {
        View map = openMap();
        // The more button opens a popup window, found as the application's latest one, and its
        // navigate item shows the passage view naming the nearest toilet.
        map.findViewById(R.id.jmap_more_button).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.jmap_more_navigate).performClick();
        assertEquals(View.VISIBLE, map.findViewById(R.id.fmap_passage_view).getVisibility());
        assertEquals("厕所", Scenics.text(map, R.id.passage_name));
    }

    @Test
    public void comingNearASpotPlaysItsAudio() throws Exception {
        // the device is some twenty metres from the temple, then comes up to it
        Scenics.device(109.2050, 18.2969);
        // The start position is set before the map opens; the move of 0.0002° of longitude at
        // latitude 18.3° is about 21 m east (0.0002 × 111320 × cos 18.3° ≈ 21), which brings the
        // device near enough to start the temple's audio.
        openMap();
        Scenics.moveTo(109.2052, 18.2969);
        assertEquals(TEMPLE, playing());
    }

    @Test
    public void theLinesOfTheAreaListAndTheChosenOneGoesToTheMap() throws Exception {
        View map = openMap();
        final List<Object> chosen = new ArrayList<>();
        // Listens on the app's own event bus under ScenicLineFragment's tag and keeps each event's
        // first argument, the id of the line chosen.
        EventListener lineEdit = new EventListener() {
            @Override
            public String getEventName() {
                return ScenicLineFragment.TAG;
            }

            @Override
            public void handleEvent(Object... args) {
                chosen.add(args[0]);
            }
        };
        EventBus.getInstance().register(lineEdit);
        // The scenic detail view opens the line list for the area; tapping its second line posts
        // that line's id "2" and goes back to the map.
        map.findViewById(R.id.scenic_detail_view).performClick();
        FragmentHost.settle();
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof ScenicLineFragment);
        View lines = FragmentNavigator.getInstance().getCurrentFragment().getView();
        assertEquals("南山文化旅游区", Scenics.text(lines, R.id.spot_name));
        ListView list = lines.findViewById(R.id.line_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("观音祈福线", Scenics.text(list.getAdapter().getView(1, null, list), R.id.tv_title));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        FragmentHost.settle();
        assertEquals(Arrays.<Object>asList("2"), chosen);
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof ScenicMapFragment);
        EventBus.getInstance().unregister(lineEdit);
    }
}
