package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/*
 * Stand-in written for this project (the AMap 3D map SDK is not served).
 */
public class Marker {

    private final AMap map;
    private LatLng position;
    private String title;
    private final String snippet;
    private Object object;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * showInfoWindow does nothing in this stub, unlike AMap, which opens the marker's info window.
     */
    public void showInfoWindow() {
    }

    public void remove() {
        map.removeMarker(this);
    }
}
