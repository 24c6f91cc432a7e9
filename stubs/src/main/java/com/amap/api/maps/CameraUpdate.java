package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/*
 * Stand-in written for this project (the AMap 3D map SDK is not served; its renderer can not be
 * had): plain, it draws no map.
 */
/** A camera move: what the camera becomes from what it was. */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
