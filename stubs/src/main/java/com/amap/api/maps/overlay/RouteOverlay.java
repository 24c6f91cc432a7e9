package com.amap.api.maps.overlay;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

/*
 * Stand-in written for this project (the AMap 3D map SDK is not served).
 */
/** A route on a map: start and end markers and the line between them. */
public class RouteOverlay {

    protected final AMap map;
    protected final LatLng start;
    protected final LatLng end;
    private Marker startMarker;
    private Marker endMarker;
    private Polyline line;
    protected boolean nodeIconVisible = true;

    RouteOverlay(AMap map, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.start = new LatLng(start.getLatitude(), start.getLongitude());
        this.end = new LatLng(end.getLatitude(), end.getLongitude());
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        startMarker = map.addMarker(new MarkerOptions().position(start).title("起点"));
        endMarker = map.addMarker(new MarkerOptions().position(end).title("终点"));
        // This stub draws one straight line from start to end and ignores the path, unlike AMap's
        // route overlays, which draw the route's own steps.
        line = map.addPolyline(new PolylineOptions().add(start, end).color(Color.BLUE));
    }

    public void removeFromMap() {
        if (startMarker != null) startMarker.remove();
        if (endMarker != null) endMarker.remove();
        if (line != null) line.remove();
    }

    public void zoomToSpan() {
        LatLngBounds bounds = new LatLngBounds.Builder().include(start).include(end).build();
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }
}
