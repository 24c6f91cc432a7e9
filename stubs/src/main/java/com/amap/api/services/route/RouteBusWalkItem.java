package com.amap.api.services.route;

/*
 * Stand-in written for this project (the AMap route search SDK is not served).
 */
/** A walk of a bus way. */
public class RouteBusWalkItem extends Path {
    RouteBusWalkItem(float distance, long duration) {
        super(distance, duration);
    }
}
