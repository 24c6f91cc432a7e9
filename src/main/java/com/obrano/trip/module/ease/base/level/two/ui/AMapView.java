/*
 * Wraps an AMap 2D map view that draws the device position, a list of scenic spots and one
 * selected point, and forwards taps that resolve to a Scenic to a ScenicDetailListener. initMap
 * must run first, because it fetches the AMap and registers this view for map, marker and
 * info-window clicks, and every other method draws through that AMap. setData replaces the scenic
 * markers and fits the camera around them. showLocation and showPointSelect each reuse markers
 * created on their first call. While showMarkChoose is on, tapping a scenic marker moves a shared
 * highlight marker onto it and opens its info window, and tapping that info window reports the
 * attached Scenic.
 */
package com.obrano.trip.module.ease.base.level.two.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.Geo;
import com.obrano.trip.base.vo.Scenic;

import java.util.HashMap;
import java.util.List;

import unnamed.Logger;

public class AMapView extends MapView implements
        AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    private static final String TAG = "AMapView";
    /**
     * Set only by initMap and null before it, so any drawing method called earlier fails.
     */
    private AMap aMap;
    /**
     * Together with locationHeadingMarker, created on the first showLocation and only moved after
     * that, so repeated fixes never stack up extra markers.
     */
    private Marker locationMarker;
    private Marker locationHeadingMarker;
    /**
     * One marker reused by showPointSelect for every selection.
     */
    private Marker selectedMarker;
    private Bitmap normalIcon;
    private Bitmap highlightIcon;
    private Bitmap pointSelectIcon;
    /**
     * Links each marker added by setData to its Scenic; onMarkerClick checks this map to tell
     * scenic markers apart from the location, selection and highlight markers.
     */
    private HashMap<Marker, Scenic> scenicMarkers;
    /**
     * When false, onMarkerClick returns at once and leaves the tap to the map's default handling.
     */
    private boolean showMarkChoose = false;
    /**
     * One highlight marker reused for every scenic tap; it carries the tapped Scenic so that a tap
     * on its info window can report it.
     */
    private Marker infoMarker;
    /**
     * When true, showPointSelect also pans the camera to the new point.
     */
    private boolean updateCamera = false;

    /**
     * Each constructor creates scenicMarkers; none of them touches the map itself, which waits for
     * initMap.
     */
    public AMapView(Context context) {
        super(context);
        scenicMarkers = new HashMap<>();
    }

    public AMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scenicMarkers = new HashMap<>();
    }

    public AMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scenicMarkers = new HashMap<>();
    }

    /**
     * Call this before any other method so that the overridden click callbacks below receive
     * events.
     */
    public void initMap() {
        aMap = getMap();
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
    }

    /**
     * Both markers are anchored at their centre and sit at the fix's coordinates, with z-index
     * 1000000, below the selection and highlight markers.
     */
    public void showLocation(AMapLocation location) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        if (locationMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.position(point);
            options.anchor(0.5f, 0.5f);
            options.icon(BitmapDescriptorFactory.
                    fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_point)));
            options.zIndex(1000000);
            locationMarker = aMap.addMarker(options);
        } else {
            locationMarker.setPosition(point);
        }

        if (locationHeadingMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.position(point);
            options.anchor(0.5f, 0.5f);
            options.icon(BitmapDescriptorFactory.
                    fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_heading_point)));
            options.zIndex(1000000);
            locationHeadingMarker = aMap.addMarker(options);
        } else {
            locationHeadingMarker.setPosition(point);
        }
    }

    /**
     * A null or empty list returns at once, leaving the old markers and camera as they were;
     * otherwise every old scenic marker is removed before the new ones are added.
     */
    public void setData(List<Scenic> scenics) {
        if (scenics == null || scenics.isEmpty()) return;
        if (scenicMarkers != null || !scenicMarkers.isEmpty()) {
            for (Marker marker : scenicMarkers.keySet()) {
                marker.remove();
            }
            scenicMarkers.clear();
        }

        // Each icon is decoded on first use and kept for later calls.
        if (normalIcon == null) {
            normalIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_normal);
        }
        if (highlightIcon == null) {
            highlightIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_highlight);
        }
        if (pointSelectIcon == null) {
            pointSelectIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_click);
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Scenic scenic : scenics) {
            Geo geo = scenic.getGeo();
            // A Scenic without a Geo gets no marker and does not widen the bounds.
            if (geo == null) continue;
            LatLng latLng = new LatLng(geo.getLat(), geo.getLng());
            builder.include(latLng);
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.anchor(0.5f, 0.5f);
            options.icon(BitmapDescriptorFactory.fromBitmap(normalIcon));
            options.title(scenic.getScenic_name());
            Marker marker = aMap.addMarker(options);
            // The Scenic is stored on the marker for info-window taps and in scenicMarkers for
            // onMarkerClick.
            marker.setObject(scenic);
            scenicMarkers.put(marker, scenic);
        }
        // A fixed coordinate is always included, so the builder has at least one point and the
        // fitted view always contains that point along with the scenic markers.
        builder.include(new LatLng(18.02118927, 109.49604519));
        LatLngBounds bounds = builder.build();
        // The padding comes from a dimension resource in pixels; the cast drops any fraction.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
                (int) getResources().getDimension(R.dimen.notes_padding_cols_nine)));

    }

    /**
     * A null Scenic, or one without a Geo, makes this call do nothing.
     */
    public void setPointSelect(Scenic sceic) {
        Logger.d("setPointSelect one params");
        if (sceic != null) {
            Geo geo = sceic.getGeo();
            if (geo != null) {
                showPointSelect(new LatLng(geo.getLat(), geo.getLng()), sceic.getType());
            }
        }
    }


    /**
     * A null point is ignored. The marker is created on first use with z-index 1000001, above the
     * location markers, and is only moved afterwards.
     */
    public void showPointSelect(LatLng point, int type) {
        Logger.d("setPointSelect two params");
        if (point == null) return;
        if (selectedMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.position(point);
            options.icon(BitmapDescriptorFactory.
                    fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_map_marker_click)));
            options.zIndex(1000001);
            selectedMarker = aMap.addMarker(options);
        }
        selectedMarker.setPosition(point);
        if (updateCamera) {
            CameraUpdate update = CameraUpdateFactory.changeLatLng(point);
            aMap.animateCamera(update);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Receives taps that resolve to a Scenic; while it is null, notifyScenicDetail does nothing.
     */
    private ScenicDetailListener markClickListener;

    public void setAMapMarkClickListener(ScenicDetailListener markClickListener) {
        this.markClickListener = markClickListener;
    }

    //InfoWindowClick
    @Override
    public void onInfoWindowClick(Marker marker) {
        // The marker's object is the Scenic set in setData, or the one copied onto infoMarker in
        // onMarkerClick.
        notifyScenicDetail((Scenic) marker.getObject());
    }

    /**
     * Logs the tap and passes the Scenic, null included, to the listener.
     */
    private void notifyScenicDetail(Scenic sceic) {
        if (markClickListener != null) {
            if (sceic != null) {
                Logger.d("我是景区详情页Click" + sceic.getId());
            } else {
                Logger.d("我是景区详情页Click Error");
            }
            markClickListener.onScenicDetailClick(sceic);
        }
    }

    /**
     * Returning true for a scenic marker consumes the tap. The highlight marker uses z-index
     * 1000102, so it draws above the selection and location markers, and it takes the tapped
     * marker's title for its info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!showMarkChoose) return false;
        if (scenicMarkers.containsKey(marker)) {
            // Geo cannot be null here, because setData only adds markers for scenics that have
            // one.
            Geo geo = scenicMarkers.get(marker).getGeo();
            LatLng point = new LatLng(geo.getLat(), geo.getLng());
            if (infoMarker == null) {
                MarkerOptions options = new MarkerOptions();
                options.position(point);
                options.icon(BitmapDescriptorFactory.
                        fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.ic_map_marker_highlight)));
                options.zIndex(1000102);
                options.title(marker.getTitle());
                infoMarker = aMap.addMarker(options);
            } else {
                infoMarker.setTitle(marker.getTitle());
                infoMarker.setPosition(point);
            }
            infoMarker.showInfoWindow();
            // Copying the Scenic lets a later info-window tap on infoMarker report the spot that
            // was tapped.
            infoMarker.setObject(marker.getObject());
            return true;
        }
        // Any other marker, such as infoMarker or the location and selection markers, reports
        // whatever object it carries and still returns false.
        notifyScenicDetail((Scenic) marker.getObject());
        return false;
    }

    public void setShowMarkChoose(boolean showMarkChoose) {
        this.showMarkChoose = showMarkChoose;
    }

    public void setUpdateCamera(boolean updateCamera) {
        this.updateCamera = updateCamera;
    }

    public interface ScenicDetailListener {
        void onScenicDetailClick(Scenic scenic);
    }

}
