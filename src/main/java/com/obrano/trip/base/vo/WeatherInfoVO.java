/*
 * Holds a weather condition, a maximum and minimum temperature and a condition icon address, all
 * as strings, and passes them through an Android Parcel. writeToParcel writes the four strings in
 * field order and CREATOR reads them back in that order. Because all four share one type,
 * reordering one side would not fail. It would quietly swap values, for example putting the
 * maximum temperature into the condition.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 天气信息封装类
 */

public class WeatherInfoVO extends BaseVO {


    private String condition;    //天气
    /**
     * Temperatures are kept as strings, so no numeric range or format is checked here.
     */
    private String maxTmp;    //最高气温
    private String minTmp;     //最低气温
    private String conditionIcon;     //天气图片地址


    public static final Parcelable.Creator<WeatherInfoVO> CREATOR = new Parcelable.Creator<WeatherInfoVO>() {
        @Override
        public WeatherInfoVO createFromParcel(Parcel source) {
            WeatherInfoVO vo=new WeatherInfoVO();
            vo.setCondition(source.readString());
            vo.setMaxTmp(source.readString());
            vo.setMinTmp(source.readString());
            vo.setConditionIcon(source.readString());
            return vo;
        }

        @Override
        public WeatherInfoVO[] newArray(int size) {
            return new WeatherInfoVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(condition);
        dest.writeString(maxTmp);
        dest.writeString(minTmp);
        dest.writeString(conditionIcon);
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getMaxTmp() {
        return maxTmp;
    }

    public void setMaxTmp(String maxTmp) {
        this.maxTmp = maxTmp;
    }

    public String getMinTmp() {
        return minTmp;
    }

    public void setMinTmp(String minTmp) {
        this.minTmp = minTmp;
    }

    public String getConditionIcon() {
        return conditionIcon;
    }

    public void setConditionIcon(String conditionIcon) {
        this.conditionIcon = conditionIcon;
    }
}
