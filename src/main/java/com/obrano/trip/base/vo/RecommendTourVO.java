/*
 * Carries a tour's id, title and cover image, and can be parceled: CREATOR reads one int and two
 * strings in the sequence writeToParcel writes them.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * A recommended or own tour in the journey lists, as read by JourneyListParser.
 */
public class RecommendTourVO extends BaseVO {

    private int id;           //      行程ID
    private String title;     //      标题
    private String imgUrl;    //      封面图

    /**
     * title and imgUrl are both strings, so swapping them on only one side raises no error and
     * silently exchanges the two values.
     */
    public static final Parcelable.Creator<RecommendTourVO> CREATOR = new Parcelable.Creator<RecommendTourVO>() {
        @Override
        public RecommendTourVO createFromParcel(Parcel source) {
            RecommendTourVO vo = new RecommendTourVO();
            vo.id = source.readInt();
            vo.title = source.readString();
            vo.imgUrl = source.readString();
            return vo;
        }

        @Override
        public RecommendTourVO[] newArray(int size) {
            // Returns a null-filled array of the requested size for Parcel's typed-array reads.
            return new RecommendTourVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the same order as CREATOR reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(imgUrl);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
