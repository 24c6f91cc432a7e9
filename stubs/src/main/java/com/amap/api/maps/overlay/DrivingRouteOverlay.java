package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/*
 * Stand-in written for this project (the AMap 3D map SDK is not served).
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start,
            LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(map, start, end);
    }
}
