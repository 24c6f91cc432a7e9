/*
 * Serializable value object holding a map-data string, an int sec_code and two version strings,
 * each with a getter and a setter that read or write it directly.
 */
package com.obrano.trip.module.map.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

public class MapInfoMap_data extends BaseSerializableVO {
    
    /**
     * Strings stay null and sec_code stays 0 until set, so readers must allow for a record whose
     * setters never ran.
     */
    private String map_data;
    
    /**
     * Read and written as given; no range is checked.
     */
    private int sec_code;
    
    private String map_version;
    
    private String marker_version;

    /** GET */
    public String getMap_data() {
        return map_data;
    }
    /** SET */
    public void setMap_data(String map_data) {
        this.map_data = map_data;
    }
    /** GET */
    public int getSec_code() {
        return sec_code;
    }
    /** SET */
    public void setSec_code(int sec_code) {
        this.sec_code = sec_code;
    }
    /** GET */
    public String getMap_version() {
        return map_version;
    }
    /** SET */
    public void setMap_version(String map_version) {
        this.map_version = map_version;
    }
    /** GET */
    public String getMarker_version() {
        return marker_version;
    }
    /** SET */
    public void setMarker_version(String marker_version) {
        this.marker_version = marker_version;
    }
    
    
    
}
