package com.obrano.trip.module.scenic.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.module.audio.service.MediaService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseLocationListener;
import unnamed.MapLocationHelper;
import unnamed.MediaPlayerManager;

/** What the scenic screens' tests share: the player service bound, the user's location, a view's text. */
public class Scenics {

    /** Binds the audio player's service as the main screen does before any screen plays. */
    public static void bindPlayer(FragmentHost host) throws InterruptedException {
        Intent intent = new Intent(host, MediaService.class);
        IBinder binder = Robolectric.buildService(MediaService.class, intent).create().get().onBind(intent);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(host, MediaService.class), binder);
        final boolean[] connected = {false};
        MediaPlayerManager.getInstance().bindService(host, () -> connected[0] = true);
        assertTrue(FragmentHost.await(connected));
    }

    /**
     * The device's part: the location permission granted, GPS on, the device at this place (at 0, 0
     * it has no position). Robolectric keeps the app's singletons from test to test where a device
     * starts each run anew, so the location client is made again for this test.
     */
    public static void device(double lng, double lat) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        if (lng != 0 || lat != 0) {
            moveTo(lng, lat);
        }
        MapLocationHelper.getInstance().destroy();
    }

    /** The device's GPS gets this position. */
    public static void moveTo(double lng, double lat) {
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLongitude(lng);
        position.setLatitude(lat);
        position.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(position);
    }

    /** The device is at this place (none at 0, 0), and the location service, started, has reported it. */
    public static void locateAt(double lng, double lat) {
        device(lng, lat);
        MapLocationHelper.getInstance().startLocation(1000L, new BaseLocationListener() {
            @Override
            protected void onLocationUpdated(AMapLocation location) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
