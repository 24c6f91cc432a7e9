package com.obrano.trip.module.map.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

/**
 * Serializable value object holding two URL strings and a version string, each read or written
 * directly by its getter and setter.
 */
public class MapInfoMap_type_icons extends BaseSerializableVO {
    
    /**
     * All three fields stay null until their setters run.
     */
    private String theme_url;
    
    private String packet_url;
    
    private String version;

    /** GET */
    public String getTheme_url() {
        return theme_url;
    }

    /** SET */
    public void setTheme_url(String theme_url) {
        this.theme_url = theme_url;
    }

    /** GET */
    public String getPacket_url() {
        return packet_url;
    }

    /** SET */
    public void setPacket_url(String packet_url) {
        this.packet_url = packet_url;
    }

    /** GET */
    public String getVersion() {
        return version;
    }

    /** SET */
    public void setVersion(String version) {
        this.version = version;
    }
    
}
