package com.amap.api.services.route;

import java.io.Serializable;

/*
 * Stand-in written for this project (the AMap route search SDK is not served).
 */
/** One way of a route: its length in metres and its time in seconds. */
public class Path implements Serializable {

    private float distance;
    private long duration;

    Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
