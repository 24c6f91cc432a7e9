package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

/*
 * Stand-in written for this project (the AMap route search SDK is not served).
 */
public class RideRouteResult extends RouteResult {
    RideRouteResult(LatLonPoint start, LatLonPoint target) {
        super(start, target);
    }
}
