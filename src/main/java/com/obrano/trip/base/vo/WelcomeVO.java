/*
 * Holds the launch screen data and makes it Parcelable; the Parcel constructor and writeToParcel
 * handle picture, ad address and guide list in the same order, and the creator just calls that
 * constructor.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.ArrayList;

/**
 * 启动页信息: the picture shown, the ad page's address (empty when there is no ad) and the
 * entries of the first-run guide.
 */
public class WelcomeVO extends BaseVO {

    private String picUrl;
    private String adUrl;
    /**
     * Starts empty so a new instance never returns null from getGuideList; setGuideList or
     * unparceling can still put null here.
     */
    private ArrayList<GuideItemVO> guideList = new ArrayList<>();

    public WelcomeVO() {
    }

    protected WelcomeVO(Parcel in) {
        picUrl = in.readString();
        adUrl = in.readString();
        // Rebuilds each GuideItemVO with that class's own creator; a list written as null comes
        // back null, not empty.
        guideList = in.createTypedArrayList(GuideItemVO.CREATOR);
    }

    public static final Parcelable.Creator<WelcomeVO> CREATOR = new Parcelable.Creator<WelcomeVO>() {
        @Override
        public WelcomeVO createFromParcel(Parcel source) {
            return new WelcomeVO(source);
        }

        @Override
        public WelcomeVO[] newArray(int size) {
            return new WelcomeVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(adUrl);
        // writeTypedList writes the size, -1 for a null list, then each item through its own
        // writeToParcel.
        dest.writeTypedList(guideList);
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public ArrayList<GuideItemVO> getGuideList() {
        return guideList;
    }

    public void setGuideList(ArrayList<GuideItemVO> guideList) {
        this.guideList = guideList;
    }
}
