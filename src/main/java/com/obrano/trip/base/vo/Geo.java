package com.obrano.trip.base.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

/**
 * Position of a scenic spot. It is Serializable because Scenic, which holds it, is passed in a
 * Bundle with putSerializable.
 */
public class Geo extends BaseSerializableVO {

    private double lat;     //      纬度
    private double lng;     //      经度

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
