package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/*
 * Stand-in written for this project (the AMap route search SDK is not served).
 */
public class DriveRouteResult extends RouteResult {

    private final List<DrivePath> paths;
    private final float taxiCost;

    DriveRouteResult(LatLonPoint start, LatLonPoint target, List<DrivePath> paths, float taxiCost) {
        super(start, target);
        this.paths = paths;
        this.taxiCost = taxiCost;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    /** 打车费用，元 */
    public float getTaxiCost() {
        return taxiCost;
    }
}
