package com.obrano.trip.module.journey.ui.activity;

import static com.obrano.trip.module.journey.JourneyScreens.intent;
import static com.obrano.trip.module.journey.JourneyScreens.start;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.obrano.trip.FragmentHost;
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

/** A scenic spot's audio guide, opened by the guide's code and time as the scenic detail passes them. */
@RunWith(RobolectricTestRunner.class)
public class ScenicGuideTest {

    private static final String PIER = "http://audio.travel.example/guide/coral-bay-pier.mp3";

    @Test
    public void guideShowsTheScenicDetailOfItsCode() throws Exception {
        FragmentHost host = FragmentHost.start();
        Scenics.bindPlayer(host);
        // the guide page binds its music service, as the system binds it
        Intent service = new Intent(host, MusicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(host, MusicService.class),
                Robolectric.buildService(MusicService.class, service).create().get().onBind(service));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PIER), new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(MusicService.player).doSetDataSource(DataSource.toDataSource(PIER));

        start(ScenicGuideActivity.class, intent(ScenicGuideActivity.class)
                .putExtra("code", "CB01").putExtra("unix", "1793145600"));
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof NewScenicDetailFragment);
    }
}
