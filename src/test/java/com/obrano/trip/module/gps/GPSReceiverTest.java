/*
 * Checks that the app's GPS receiver turns location-provider broadcasts into GPSEvents on the
 * default EventBus. A subscriber collects every event between register and unregister around each
 * test. Switching GPS through the LocationManager shadow, broadcasting the providers-changed
 * action and idling the main looper lets the receiver post. The last event's action is then
 * compared.
 */
package com.obrano.trip.module.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.obrano.trip.module.gps.event.GPSEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The system's location-providers broadcast, turned into GPSEvents by the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class GPSReceiverTest {

    public static class Events {
        /**
         * Events heard, in posting order; JUnit builds a new test instance for each test, so each
         * test starts with an empty list.
         */
        final List<GPSEvent> heard = new ArrayList<>();

        @Subscribe
        public void onEvent(GPSEvent event) {
            heard.add(event);
        }
    }

    private final Events events = new Events();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void register() {
        // Registered before and unregistered after each test, so the shared default bus never
        // keeps a subscriber from an earlier test.
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    private GPSEvent.Action switchGps(boolean on) {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Idling the main looper delivers the broadcast, and any event posted from it, before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.heard.isEmpty());
        // Returns the action of the most recent event, since the list also holds whatever earlier
        // switches posted.
        return events.heard.get(events.heard.size() - 1).getAction();
    }

    @Test
    public void gpsOnAndOffArePosted() {
        assertEquals(GPSEvent.Action.CLOSE, switchGps(false));
        assertEquals(GPSEvent.Action.OPEN, switchGps(true));
    }

    @Test
    public void otherActionsAreIgnored() {
        // Calling onReceive directly with a different action must post nothing.
        new GPSReceiver().onReceive(app, new Intent("android.location.MODE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, events.heard.size());
    }
}
