package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

/*
 * Stand-in written for this project (the AMap route search SDK is not served).
 */
/** A route search's answer: where it starts and ends. */
public class RouteResult implements Serializable {

    private LatLonPoint startPos;
    private LatLonPoint targetPos;

    RouteResult(LatLonPoint startPos, LatLonPoint targetPos) {
        this.startPos = startPos;
        this.targetPos = targetPos;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}
