package com.amap.api.navi.model;

/*
 * Stand-in written for this project (the AMap navigation SDK is not served; navigation is a
 * device and a server that can not be had): plain, it guides nobody.
 */
public class NaviLatLng {

    private double latitude;
    private double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
