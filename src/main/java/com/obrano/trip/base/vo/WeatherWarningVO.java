/*
 * Holds one weather warning, its text and a link to its details, and is Parcelable so it can be
 * put into an Intent or Bundle.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 天气预警
 */
public class WeatherWarningVO extends BaseVO {

    private String content; // 预警内容
    private String linkUrl; // 预警详情链接

    /**
     * Reads the fields in the same order as writeToParcel writes them.
     */
    public static final Parcelable.Creator<WeatherWarningVO> CREATOR = new Parcelable.Creator<WeatherWarningVO>() {
        @Override
        public WeatherWarningVO createFromParcel(Parcel source) {
            WeatherWarningVO vo = new WeatherWarningVO();
            // Read in the order writeToParcel writes them, content first and then linkUrl;
            // swapping either side would swap the two strings.
            vo.content = source.readString();
            vo.linkUrl = source.readString();
            return vo;
        }

        @Override
        public WeatherWarningVO[] newArray(int size) {
            return new WeatherWarningVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(linkUrl);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
