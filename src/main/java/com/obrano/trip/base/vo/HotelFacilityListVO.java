/*
 * Holds four facility descriptions as strings and flattens them into a Parcel; HotelDetailVO
 * carries one as a nested object.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

public class HotelFacilityListVO extends BaseVO {

    private String active;

    private String room;

    private String common;

    private String service;

    public static final Parcelable.Creator<HotelFacilityListVO> CREATOR = new Parcelable.Creator<HotelFacilityListVO>() {
        @Override
        public HotelFacilityListVO createFromParcel(Parcel in) {
            // Reads the four strings in the order active, room, common, service. Because all the
            // fields share the string type, a reordering here would not fail but would silently
            // swap values.
            HotelFacilityListVO vo = new HotelFacilityListVO();
            vo.active = in.readString();
            vo.room = in.readString();
            vo.common = in.readString();
            vo.service = in.readString();
            return vo;
        }

        @Override
        public HotelFacilityListVO[] newArray(int size) {
            return new HotelFacilityListVO[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only strings; any of them may be null, and a null is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(active);
        dest.writeString(room);
        dest.writeString(common);
        dest.writeString(service);
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
