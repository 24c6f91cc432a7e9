package com.obrano.trip.module.scenic.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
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

    /** The location service reports the user at this place. */
    public static void locateAt(double lng, double lat) {
        BaseLocationListener listener = new BaseLocationListener() {
            @Override
            protected void onLocationUpdated(AMapLocation location) {
            }
        };
        MapLocationHelper.getInstance().startLocation(1000L, listener);
        AMapLocation location = new AMapLocation("lbs");
        location.setLongitude(lng);
        location.setLatitude(lat);
        listener.onLocationChanged(location);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
