/*
 * Points pile up across add calls; width starts at 10, color at 0.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in written for this project (the AMap 3D map SDK is not served).
 */
public class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private float width = 10;
    private int color;

    public PolylineOptions add(LatLng... points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
