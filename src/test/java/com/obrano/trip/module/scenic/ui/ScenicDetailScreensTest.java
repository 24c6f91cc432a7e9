/*
 * Checks the scenic area and spot detail fragments against the data for ids 1, 2, 99, 101 and 103.
 * Every screen is shown on a fresh host with the shared audio service bound. Each gets a Scenic
 * carrying only its id, as a Serializable under INTENT_KEY_SCENIC. Playback is checked through
 * MediaPlayerManager's service, whose current url is read after a settle. The shadow player is
 * given MediaInfo for the two audio urls it must prepare. The missing-data cases check the 暂无
 * texts, GONE sections and going back.
 */
package com.obrano.trip.module.scenic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.Scenic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import unnamed.FragmentNavigator;
import unnamed.MediaPlayerManager;
import unnamed.ScenicMapFragment;

/** A scenic area's detail (its spots, its map) and a spot's detail. */
@RunWith(RobolectricTestRunner.class)
public class ScenicDetailScreensTest {

    /**
     * Area 1's audio and spot 101's audio, the two urls the play buttons below hand to the media
     * service.
     */
    private static final String AREA_AUDIO = "http://audio.scenic-api.example/scenic/1.m3u8";
    private static final String TEMPLE_AUDIO = "http://audio.scenic-api.example/spot/101.m3u8";

    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        // Bound before any screen is shown, as the play buttons reach the media service through
        // MediaPlayerManager.
        Scenics.bindPlayer(host);
    }

    /**
     * Only the id is set, so the name, phone, hours and spots checked on screen come from the data
     * loaded for that id.
     */
    private static Bundle scenic(int id) {
        Scenic scenic = new Scenic();
        scenic.setId(id);
        Bundle args = new Bundle();
        args.putSerializable("INTENT_KEY_SCENIC", scenic);
        return args;
    }

    @Test
    public void anAreaShowsItsSpotsAndOpensItsMap() throws Exception {
        ScenicDetailFragment screen = host.show(ScenicDetailFragment.class, scenic(1));
        View view = screen.getView();
        assertEquals("南山文化旅游区", Scenics.text(view, R.id.scenic_name_text_view));
        // Area 1 has a phone number and opening hours, shown as given.
        assertEquals("0898-88837888", Scenics.text(view, R.id.scenic_detail_tel_text));
        assertEquals("08:00-17:30", Scenics.text(view, R.id.scenic_detail_time_text));
        RecyclerView spots = view.findViewById(R.id.scenic_spot_recycler_view);
        assertEquals(Arrays.asList("南山寺", "海上观音", "不二法门"), ListScreens.texts(spots, R.id.scenic_spot_name_text));
        // 不二法门 has no audio: its play button is off
        assertFalse(ListScreens.row(spots, 2).findViewById(R.id.spot_play_button).isEnabled());
        // Area 1 has a map, so its button shows and opens ScenicMapFragment with the id as the
        // string "1" under INTENT_SCENIC_CODE.
        assertEquals(View.VISIBLE, view.findViewById(R.id.scenic_map_button).getVisibility());
        view.findViewById(R.id.scenic_map_button).performClick();
        FragmentHost.settle();
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof ScenicMapFragment);
        assertEquals("1", FragmentNavigator.getInstance().getCurrentFragment().getArguments().getString("INTENT_SCENIC_CODE"));
    }

    @Test
    public void theAreaAndEachSpotPlayTheirOwnAudio() throws Exception {
        // Registered before the screen plays, so the shadow player can prepare both urls.
        for (String url : new String[] {AREA_AUDIO, TEMPLE_AUDIO}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        View view = host.show(ScenicDetailFragment.class, scenic(1)).getView();
        view.findViewById(R.id.scenic_audio_control_view).findViewById(R.id.play_button).performClick();
        // playing() settles first, so the click's playback has started before the url is read.
        assertEquals(AREA_AUDIO, playing());
        RecyclerView spots = view.findViewById(R.id.scenic_spot_recycler_view);
        // Measured and laid out so the layout manager has row views to find.
        spots.measure(0, 0);
        spots.layout(0, 0, 1000, 1000);
        // Position 0 is 南山寺, so the current url moves from the area's audio to TEMPLE_AUDIO.
        spots.getLayoutManager().findViewByPosition(0).findViewById(R.id.spot_play_button).performClick();
        assertEquals(TEMPLE_AUDIO, playing());
    }

    /**
     * Settles before reading, so the work from a play click has reached the media service.
     */
    private static String playing() throws Exception {
        FragmentHost.settle();
        return MediaPlayerManager.getInstance().getMediaService().getCurrentUrl();
    }

    @Test
    public void anAreaWithoutMapOrPhoneSaysSoAndItsMapDoesNotOpen() throws Exception {
        // Area 2 has no phone, hours, map or spots.
        ScenicDetailFragment screen = host.show(ScenicDetailFragment.class, scenic(2));
        View view = screen.getView();
        assertEquals("天涯海角游览区", Scenics.text(view, R.id.scenic_name_text_view));
        assertEquals("暂无", Scenics.text(view, R.id.scenic_detail_tel_text));
        assertEquals("暂无", Scenics.text(view, R.id.scenic_detail_time_text));
        assertEquals(View.GONE, view.findViewById(R.id.scenic_map_button).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.scenic_spot_layout).getVisibility());
        // The map image is clicked even though the map button is GONE; the detail must stay
        // current.
        view.findViewById(R.id.scenic_map_image_view).performClick();
        FragmentHost.settle();
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof ScenicDetailFragment);
    }

    @Test
    public void anUnknownAreaSaysSoAndGoesBack() throws Exception {
        // A spot screen is shown first, so the failing area detail has a screen to go back to.
        host.show(SpotDetailFragment.class, spot(101));
        // opened as the list opens a detail: stacked over the screen before it
        Bundle args = scenic(99);
        args.putBoolean("enable_fragment_animation", true);
        host.show(ScenicDetailFragment.class, args);
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof SpotDetailFragment);
    }

    /**
     * The name set here is always 南山寺, yet spot 103 shows 不二法门, so the screen shows the loaded
     * name rather than the one passed in.
     */
    private static Bundle spot(int id) {
        Scenic spot = new Scenic();
        spot.setId(id);
        spot.setSpot_name("南山寺");
        Bundle args = new Bundle();
        args.putSerializable("INTENT_KEY_SCENIC", spot);
        return args;
    }

    @Test
    public void aSpotShowsItsBriefAndItsOwnSpots() throws Exception {
        SpotDetailFragment screen = host.show(SpotDetailFragment.class, spot(101));
        View view = screen.getView();
        assertEquals("南山寺", Scenics.text(view, R.id.spot_name_text_view));
        assertEquals("依山面海的佛寺，建于南山之麓。", Scenics.text(view, R.id.spot_detail_brief_text));
        RecyclerView spots = view.findViewById(R.id.spot_spot_recycler_view);
        // Spot 101 has two sub-spots of its own, read with the same row text id as the area's spot
        // list.
        assertEquals(Arrays.asList("大雄宝殿", "钟鼓楼"), ListScreens.texts(spots, R.id.scenic_spot_name_text));
    }

    @Test
    public void aSpotWithoutBriefOrSpotsSaysSo() throws Exception {
        SpotDetailFragment screen = host.show(SpotDetailFragment.class, spot(103));
        View view = screen.getView();
        assertEquals("不二法门", Scenics.text(view, R.id.spot_name_text_view));
        assertEquals("暂无", Scenics.text(view, R.id.spot_detail_brief_text));
        // With no sub-spots the whole section is GONE rather than an empty list.
        assertEquals(View.GONE, view.findViewById(R.id.spot_spot_layout).getVisibility());
    }
}
