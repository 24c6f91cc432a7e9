/*
 * Drives the location dialog under Robolectric: each test builds a fresh DialogActivity, taps one
 * of its two buttons and drains the main looper, then reads the shadow for the next started
 * intent, the result code and whether the activity is finishing. Both buttons must report
 * RESULT_DIALOG_CLOSED, so the caller gets the same result whichever way the dialog was left.
 */
package com.obrano.trip.module.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.obrano.trip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The location dialog: "去设置" opens the location settings, each way out closes it with its result.
 * (The looper runs after each tap: ButterKnife takes taps again only once it has.)
 */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Test
    public void confirm_opensLocationSettingsAndCloses() {
        // setup() takes the activity through create, start and resume, so the buttons are bound
        // before they are tapped.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();

        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(dialog).getNextStartedActivity().getAction());
        assertEquals(DialogActivity.RESULT_DIALOG_CLOSED, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cancel_closesWithoutSettings() {
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();

        dialog.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity gives null when nothing was started, which shows cancel never
        // opens the settings screen.
        assertEquals(null, shadowOf(dialog).getNextStartedActivity());
        assertEquals(DialogActivity.RESULT_DIALOG_CLOSED, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }
}
