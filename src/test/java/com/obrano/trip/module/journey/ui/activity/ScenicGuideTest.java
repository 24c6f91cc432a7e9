package com.obrano.trip.module.journey.ui.activity;

import static com.obrano.trip.module.journey.JourneyScreens.intent;
import static com.obrano.trip.module.journey.JourneyScreens.start;
import static org.junit.Assert.assertTrue;

import com.obrano.trip.backend.Backend;
import com.obrano.trip.module.scenic.ui.NewScenicDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FragmentNavigator;

/** A scenic spot's audio guide, opened by the guide's code and time as the scenic detail passes them. */
@RunWith(RobolectricTestRunner.class)
public class ScenicGuideTest {

    @Test
    public void guideShowsTheScenicDetailOfItsCode() throws Exception {
        Backend.start();
        start(ScenicGuideActivity.class, intent(ScenicGuideActivity.class)
                .putExtra("code", "CB01").putExtra("unix", "1793145600"));
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof NewScenicDetailFragment);
    }
}
