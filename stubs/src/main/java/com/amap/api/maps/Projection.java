package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/*
 * Stand-in written for this project (the AMap 3D map SDK is not served; its renderer can not be
 * had): plain, it draws no map.
 */
/** The stand-in draws no map, so every screen point stands for the camera's target. */
public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return map.getCameraPosition().target;
    }
}
