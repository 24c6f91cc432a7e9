package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

/*
 * Stand-in written for this project (the AMap 3D map SDK is not served).
 */
public class Polyline {

    private final AMap map;
    private final List<LatLng> points;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = options.getPoints();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.removePolyline(this);
    }
}
