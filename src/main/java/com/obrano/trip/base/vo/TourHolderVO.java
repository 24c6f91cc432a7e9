/*
 * Pairs a count with a list of GuideVO tours and carries both across a Parcel. writeToParcel
 * writes the int count and then the list, and CREATOR reads them back in that same order. The
 * count is stored on its own and is never checked against the list size.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class TourHolderVO extends BaseVO {
    private int count;
    private List<GuideVO> tourList;


    public static final Parcelable.Creator<TourHolderVO> CREATOR = new Parcelable.Creator<TourHolderVO>() {
        @Override
        public TourHolderVO createFromParcel(Parcel source) {
            TourHolderVO vo = new TourHolderVO();
            vo.setCount(source.readInt());
            // GuideVO's class loader is passed so the list elements can be rebuilt as GuideVO
            // objects.
            vo.setTourList(source.readArrayList(GuideVO.class.getClassLoader()));
            return vo;

        }

        @Override
        public TourHolderVO[] newArray(int size) {
            return new TourHolderVO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeList(tourList);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GuideVO> getTourList() {
        return tourList;
    }

    public void setTourList(List<GuideVO> tourList) {
        this.tourList = tourList;
    }

}
