/*
 * Serializable value object grouping an integer rid, one map-data record, a list of marker-name
 * entries and one map-type-icons record; every getter and setter reads or writes its field
 * directly, with no checks.
 */
package com.obrano.trip.module.map.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

import java.util.List;

public class MapInfo extends BaseSerializableVO {
    
    /**
     * Defaults to 0 and each nested field to null until a setter runs.
     */
    private int rid;
    
    private MapInfoMap_data map_data;
    
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * this object.
     */
    private List<MapInfoMarker_names> marker_names;
    
    private MapInfoMap_type_icons map_type_icons;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public MapInfoMap_data getMap_data() {
        return map_data;
    }

    public void setMap_data(MapInfoMap_data map_data) {
        this.map_data = map_data;
    }

    public List<MapInfoMarker_names> getMarker_names() {
        return marker_names;
    }

    public void setMarker_names(List<MapInfoMarker_names> marker_names) {
        this.marker_names = marker_names;
    }

    public MapInfoMap_type_icons getMap_type_icons() {
        return map_type_icons;
    }

    public void setMap_type_icons(MapInfoMap_type_icons map_type_icons) {
        this.map_type_icons = map_type_icons;
    }

}
