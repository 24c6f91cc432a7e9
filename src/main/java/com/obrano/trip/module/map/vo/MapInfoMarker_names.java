package com.obrano.trip.module.map.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

/**
 * Name and type of one marker of a map, by its gpx id. Id and type are numbers sent as text and
 * are parsed when the marker is written into the map data.
 */
public class MapInfoMarker_names extends BaseSerializableVO {

    private String id;

    private String name;

    private String type;

    /** GET */
    public String getId() {
        return id;
    }
    /** SET */
    public void setId(String id) {
        this.id = id;
    }
    /** GET */
    public String getName() {
        return name;
    }
    /** SET */
    public void setName(String name) {
        this.name = name;
    }
    /** GET */
    public String getType() {
        return type;
    }
    /** SET */
    public void setType(String type) {
        this.type = type;
    }

}
