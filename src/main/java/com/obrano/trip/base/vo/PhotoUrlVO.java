/*
 * Pairs a full-size image URL with a thumbnail URL and parcels them as two strings, imgUrl first
 * and thumbnailUrl second; CREATOR reads them back in that order.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

public class PhotoUrlVO extends BaseVO {
    // 大图URL
    private String imgUrl;
    // 缩略图URL
    private String thumbnailUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are strings, so swapping these two writes without swapping the reads would
        // quietly exchange the full-size and thumbnail URLs with no error.
        dest.writeString(this.imgUrl);
        dest.writeString(this.thumbnailUrl);
    }

    public static final Parcelable.Creator<PhotoUrlVO> CREATOR = new Parcelable.Creator<PhotoUrlVO>() {
        @Override
        public PhotoUrlVO createFromParcel(Parcel source) {
            // Fields are set directly on a fresh instance rather than through the setters; null
            // strings survive the round trip as null.
            PhotoUrlVO photoUrlVO = new PhotoUrlVO();
            photoUrlVO.imgUrl = source.readString();
            photoUrlVO.thumbnailUrl = source.readString();

            return photoUrlVO;
        }

        @Override
        public PhotoUrlVO[] newArray(int size) {
            return new PhotoUrlVO[size];
        }
    };
}
