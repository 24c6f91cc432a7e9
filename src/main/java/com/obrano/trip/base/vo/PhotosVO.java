/*
 * Holds a photo count and a list of PhotoUrlVO items and parcels them as an int followed by a
 * list. total is stored apart from the list, so nothing here keeps it equal to the list's size;
 * for example, total can be 40 while the list holds 10 items.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class PhotosVO extends BaseVO {
    // 照片总数。
    private int total;
    // 照片列表
    private List<PhotoUrlVO> photoUrlVOList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PhotoUrlVO> getPhotoUrlVOList() {
        return photoUrlVOList;
    }

    public void setPhotoUrlVOList(List<PhotoUrlVO> photoUrlVOList) {
        this.photoUrlVOList = photoUrlVOList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int must go before the list because createFromParcel calls readInt before
        // readArrayList.
        dest.writeInt(this.total);
        dest.writeList(photoUrlVOList);
    }

    public static final Parcelable.Creator<PhotosVO> CREATOR = new Parcelable.Creator<PhotosVO>() {
        @Override
        public PhotosVO createFromParcel(Parcel source) {
            PhotosVO photosVO = new PhotosVO();
            photosVO.total = source.readInt();
            // PhotoUrlVO's class loader lets the list elements be recreated through its CREATOR; a
            // null list comes back as null.
            photosVO.photoUrlVOList = source.readArrayList(PhotoUrlVO.class.getClassLoader());

            return photosVO;
        }

        @Override
        public PhotosVO[] newArray(int size) {
            return new PhotosVO[size];
        }
    };
}
