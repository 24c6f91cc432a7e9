/*
 * Exercises the list of scenic spots with audio guides and the guide page, with playback through
 * MusicService's static player under Robolectric's shadow. setUp binds the shared audio service
 * via Scenics and registers MusicService's binder for bindService. It also gives each of the three
 * audio urls a 60-second media entry so the shadow player can prepare them. guideOf pushes a
 * NewScenicDetailFragment for a scenic code and returns whatever is current afterwards. For an
 * unknown code that is the screen before. Playback checks read the shadow player's data source and
 * state after each settle.
 */
package com.obrano.trip.module.scenic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.NewScenicVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import unnamed.FragmentNavigator;

/** The scenic spots with an audio guide, and a scenic's guide page playing its own and its spots' audio. */
@RunWith(RobolectricTestRunner.class)
public class NewScenicScreensTest {

    /**
     * The area's own audio and two spots' audio, the only urls setUp makes the shadow player know.
     */
    private static final String AREA = "http://audio.travel.example/guide/coral-bay.mp3";
    private static final String PIER = "http://audio.travel.example/guide/coral-bay-pier.mp3";
    private static final String TURTLE_ROCK = "http://audio.travel.example/guide/turtle-rock.mp3";

    /**
     * A fresh host per test, set in setUp; guideOf and the list test show their fragments on it.
     */
    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        Scenics.bindPlayer(host);
        // the guide page binds its music service, as the system binds it
        Intent intent = new Intent(host, MusicService.class);
        // The binder comes from a MusicService that Robolectric builds and creates; a bindService
        // for this intent then gets it with this component name.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(host, MusicService.class),
                Robolectric.buildService(MusicService.class, intent).create().get().onBind(intent));
        // Without a MediaInfo entry the shadow player cannot prepare a url. The arguments are the
        // length and the preparation delay in ms, so each track lasts 60000 ms and prepares at
        // once.
        for (String url : new String[] {AREA, PIER, TURTLE_ROCK}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // Robolectric's player has no duration before its first track (a device answers 0): give it one
        player().doSetDataSource(DataSource.toDataSource(PIER));
    }

    private static ShadowMediaPlayer player() {
        // MusicService.player is a static field, read here through its shadow for data source and
        // state.
        return shadowOf(MusicService.player);
    }

    private Fragment guideOf(String code) throws Exception {
        NewScenicVO scenic = new NewScenicVO();
        scenic.setCode(code);
        scenic.setUnix("1793145600");
        Bundle args = new Bundle();
        args.putParcelable("scenic_data_key", scenic);
        // Set as the list sets it when opening a guide, so the guide sits over the current screen
        // and can go back to it.
        args.putBoolean("enable_fragment_animation", true);
        host.show(NewScenicDetailFragment.class, args);
        // Returns the current fragment, not the one shown: for a code with no data the page has
        // already gone back.
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    @Test
    public void theSpotsLoadLeavingSomeOutAndATapOpensTheGuide() throws Exception {
        NewScenicListFragment screen = host.show(NewScenicListFragment.class, null);
        // Runs two seconds of delayed tasks so the loading has finished before the rows are read.
        ListScreens.waitDelayed(2000);
        RecyclerView list = screen.getView().findViewById(R.id.scenic_list);
        // 落笔洞遗址 is loaded too, but the list leaves it out
        assertEquals(Arrays.asList("Coral Bay Scenic Area", "Tropical Rainforest Park"),
                ListScreens.texts(list, R.id.scenic_list_name_text));
        // Tapping the first row opens the Coral Bay guide.
        ListScreens.click(list, 0);
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof NewScenicDetailFragment);
        View guide = FragmentNavigator.getInstance().getCurrentFragment().getView();
        RecyclerView spots = guide.findViewById(R.id.scenic_spot_recycler_view);
        // the area itself comes first, then its spots
        assertEquals(Arrays.asList("Coral Bay Scenic Area", "Glass-bottom boat pier", "Turtle Rock reef"),
                ListScreens.texts(spots, R.id.scenic_spot_name_text));
    }

    @Test
    public void playPlaysTheScenicThenASpotTappedTwicePauses() throws Exception {
        View guide = guideOf("CB01").getView();
        // Before anything plays, the title shows the area itself.
        assertEquals("Coral Bay Scenic Area", Scenics.text(guide, R.id.scenic_name_text_view));
        guide.findViewById(R.id.play_button).performClick();
        FragmentHost.settle();
        assertEquals(DataSource.toDataSource(AREA), player().getDataSource());
        assertTrue(MusicService.player.isPlaying());

        RecyclerView spots = guide.findViewById(R.id.scenic_spot_recycler_view);
        // Measured and laid out so the layout manager holds row views; otherwise
        // findViewByPosition has no child to return.
        spots.measure(0, 0);
        spots.layout(0, 0, 1000, 1000);
        // Position 2 is Turtle Rock reef: position 0 is the area itself and 1 the pier.
        View turtleRock = spots.getLayoutManager().findViewByPosition(2).findViewById(R.id.spot_play_button);
        turtleRock.performClick();
        FragmentHost.settle();
        assertEquals(DataSource.toDataSource(TURTLE_ROCK), player().getDataSource());
        assertTrue(MusicService.player.isPlaying());
        // Playing a spot also puts the spot's name in the page's title.
        assertEquals("Turtle Rock reef", Scenics.text(guide, R.id.scenic_name_text_view));

        // A second click on the spot already playing pauses it rather than starting it again.
        turtleRock.performClick();
        FragmentHost.settle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player().getState());
    }

    @Test
    public void anUnknownScenicSaysSoAndGoesBack() throws Exception {
        // The list is shown first so the failing guide has a screen to go back to.
        host.show(NewScenicListFragment.class, null);
        guideOf("XX99");
        assertEquals("景区数据不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof NewScenicListFragment);
    }
}
