package com.amap.api.location;

/*
 * Stand-in written for this project (AMap's location service needs AMap's servers, which can not be
 * had): see AMapLocationClient.
 */
/** Hears each result of a location client: a fix, or an error code with its info. */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
