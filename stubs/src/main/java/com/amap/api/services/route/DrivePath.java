package com.amap.api.services.route;

/*
 * Stand-in written for this project (the AMap route search SDK is not served).
 */
public class DrivePath extends Path {
    DrivePath(float distance, long duration) {
        super(distance, duration);
    }
}
