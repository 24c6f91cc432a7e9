/*
 * Turns system location-provider change broadcasts into GPSEvent posts on the default EventBus.
 * Each matching broadcast asks whether the GPS provider is enabled and posts OPEN or CLOSE, so
 * subscribers learn the new state without polling.
 */
package com.obrano.trip.module.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.obrano.trip.module.gps.event.GPSEvent;

import org.greenrobot.eventbus.EventBus;

public class GPSReceiver extends BroadcastReceiver {
	
	private final String providersChangedAction = "android.location.PROVIDERS_CHANGED";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Any other action is ignored, and no event is posted.
			if (providersChangedAction.equals(intent.getAction())) {
				LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
				GPSEvent.Action action = enabled ? GPSEvent.Action.OPEN : GPSEvent.Action.CLOSE;
				GPSEvent event = new GPSEvent(action);
				EventBus.getDefault().post(event);
			}
		} catch (Exception e) {
			// A failure while querying the provider is printed and swallowed.
			e.printStackTrace();
		}
	}

}
