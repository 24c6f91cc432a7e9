/*
 * Holds one day's journey entry and flattens it to a Parcel, so it can travel inside
 * DayJourneyListVO's list. The fields go out as two ints and then two strings, and CREATOR reads
 * them back in that order.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

public class DayJourneyVO extends BaseVO {

    private int id;

    private int dayId;

    private String routeStr;

    private String dayStr;

    public static final Parcelable.Creator<DayJourneyVO> CREATOR = new Parcelable.Creator<DayJourneyVO>() {
        // A string that was null when written is read back as null, so routeStr and dayStr may be
        // null after unparcelling.
        @Override
        public DayJourneyVO createFromParcel(Parcel in) {
            DayJourneyVO vo = new DayJourneyVO();
            vo.id = in.readInt();
            vo.dayId = in.readInt();
            vo.routeStr = in.readString();
            vo.dayStr = in.readString();
            return vo;
        }

        @Override
        public DayJourneyVO[] newArray(int size) {
            return new DayJourneyVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire format, so any new field must also be read at the same position in
     * createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(dayId);
        dest.writeString(routeStr);
        dest.writeString(dayStr);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public String getRouteStr() {
        return routeStr;
    }

    public void setRouteStr(String routeStr) {
        this.routeStr = routeStr;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }
}
