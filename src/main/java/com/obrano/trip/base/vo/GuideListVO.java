/*
 * Holds a view flag and two strings and carries them through a Parcel, writing the flag as a
 * single byte before the strings.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

public class GuideListVO extends BaseVO {

    private boolean isHaveView;

    private String unix;

    private String code;

    public static final Parcelable.Creator<GuideListVO> CREATOR = new Parcelable.Creator<GuideListVO>() {
        @Override
        public GuideListVO createFromParcel(Parcel in) {
            GuideListVO vo = new GuideListVO();
            // The flag byte is read first because writeToParcel writes it first, and any nonzero
            // value means true.
            vo.isHaveView = in.readByte() != 0;
            vo.unix = in.readString();
            vo.code = in.readString();
            return vo;
        }

        @Override
        public GuideListVO[] newArray(int size) {
            return new GuideListVO[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the boolean as a byte, 1 for true and 0 for false, since Parcel writes it in that
        // byte form here.
        dest.writeByte((byte) (isHaveView ? 1 : 0));
        dest.writeString(unix);
        dest.writeString(code);
    }

    public boolean isHaveView() {
        return isHaveView;
    }

    public void setHaveView(boolean isHaveView) {
        this.isHaveView = isHaveView;
    }

    public String getUnix() {
        return unix;
    }

    public void setUnix(String unix) {
        this.unix = unix;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
