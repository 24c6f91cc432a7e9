/*
 * Follows a scenic spot's guide button into its audio guide and checks that pressing play hands
 * the area's audio to the music service's player. The player is bound to the host first. The
 * service binding is registered with Robolectric so that the guide page's bindService receives a
 * created MusicService's binder. The audio URL is given media info so the shadow player accepts it
 * as a data source.
 */
package com.obrano.trip.module.journey.ui.activity;

import static com.obrano.trip.module.journey.JourneyScreens.click;
import static com.obrano.trip.module.journey.JourneyScreens.intent;
import static com.obrano.trip.module.journey.JourneyScreens.start;
import static com.obrano.trip.module.journey.JourneyScreens.started;
import static com.obrano.trip.module.journey.JourneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.scenic.ui.MusicService;
import com.obrano.trip.module.scenic.ui.NewScenicDetailFragment;
import com.obrano.trip.module.scenic.ui.Scenics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.FragmentNavigator;

/** A scenic spot's audio guide, opened from its detail's guide button. */
@RunWith(RobolectricTestRunner.class)
public class ScenicGuideTest {

    /**
     * The area's audio source, which is registered, set on the player and then expected after
     * play.
     */
    private static final String AREA = "http://audio.travel.example/guide/coral-bay.mp3";

    @Test
    public void detailsGuideButtonOpensTheGuideOfTheArea() throws Exception {
        FragmentHost host = FragmentHost.start();
        Scenics.bindPlayer(host);
        // the guide page binds its music service, as the system binds it
        Intent service = new Intent(host, MusicService.class);
        // Robolectric answers bindService for this intent with the binder of a created
        // MusicService, so the page's connection receives it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(host, MusicService.class),
                Robolectric.buildService(MusicService.class, service).create().get().onBind(service));
        // A duration of 60000 ms and no preparation delay; without registered info,
        // ShadowMediaPlayer rejects this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AREA), new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(MusicService.player).doSetDataSource(DataSource.toDataSource(AREA));

        ProductVO product = new ProductVO();
        product.setId(1);
        product.setTitle("Coral Bay Scenic Area");
        ScenicDetailActivity detail = start(ScenicDetailActivity.class,
                intent(ScenicDetailActivity.class).putExtra("ProductVO", product));
        View guideButton = detail.findViewById(R.id.tv_navigation);
        assertEquals(View.VISIBLE, guideButton.getVisibility());
        click(guideButton);
        Intent guide = started(detail, ScenicGuideActivity.class);
        // The guide is started with the area's code, CB01.
        assertEquals("CB01", guide.getStringExtra("code"));

        ScenicGuideActivity page = start(ScenicGuideActivity.class, guide);
        // The guide page shows a NewScenicDetailFragment through the FragmentNavigator singleton.
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof NewScenicDetailFragment);
        assertEquals("Coral Bay Scenic Area", text(page, R.id.scenic_name_text_view));
        click(page.findViewById(R.id.play_button));
        assertEquals(DataSource.toDataSource(AREA), shadowOf(MusicService.player).getDataSource());
    }
}
