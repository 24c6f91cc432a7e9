package com.obrano.trip.module.map.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;
import com.obrano.trip.module.map.ui.MapMarkerActivity;

/**
 * Serializable value object for one marker, holding a layer string, a gpx_id string and a
 * MapMarkerActivity from the map ui package, each with a plain getter and setter.
 */
public class MapMarker extends BaseSerializableVO {
    
    private String layer;
    
    private String gpx_id;
    
    /**
     * This stores a reference to the ui-package object, not a copy, so changes made through that
     * object show here.
     */
    private MapMarkerActivity activity;

    /** GET */
    public String getLayer() {
        return layer;
    }
    /** SET */
    public void setLayer(String layer) {
        this.layer = layer;
    }
    /** GET */
    public String getGpx_id() {
        return gpx_id;
    }
    /** SET */
    public void setGpx_id(String gpx_id) {
        this.gpx_id = gpx_id;
    }
    /** GET */
    public MapMarkerActivity getActivity() {
        return activity;
    }
    /** SET */
    public void setActivity(MapMarkerActivity activity) {
        this.activity = activity;
    }
    
}
