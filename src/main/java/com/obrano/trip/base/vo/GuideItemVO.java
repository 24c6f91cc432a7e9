/*
 * Holds one choice on the first-run guide screen and carries it between components as a
 * Parcelable, where createFromParcel rebuilds a new instance by reading name and then picUrl, the
 * same order writeToParcel writes them.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 首次启动引导页的一项: a kind of travel the user may pick (its name and picture).
 */
public class GuideItemVO extends BaseVO {

    private String name;
    private String picUrl;

    public static final Parcelable.Creator<GuideItemVO> CREATOR = new Parcelable.Creator<GuideItemVO>() {
        @Override
        public GuideItemVO createFromParcel(Parcel source) {
            GuideItemVO vo = new GuideItemVO();
            vo.name = source.readString();
            vo.picUrl = source.readString();
            return vo;
        }

        @Override
        public GuideItemVO[] newArray(int size) {
            return new GuideItemVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay name then picUrl, because createFromParcel reads the strings back by
        // position, not by key, so swapping these two writes would swap the fields.
        dest.writeString(name);
        dest.writeString(picUrl);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
