package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/*
 * Stand-in written for this project (the AMap route search SDK is not served).
 */
public class BusRouteResult extends RouteResult {

    private final List<BusPath> paths;
    private final float taxiCost;

    BusRouteResult(LatLonPoint start, LatLonPoint target, List<BusPath> paths, float taxiCost) {
        super(start, target);
        this.paths = paths;
        this.taxiCost = taxiCost;
    }

    public List<BusPath> getPaths() {
        return paths;
    }

    public float getTaxiCost() {
        return taxiCost;
    }
}
