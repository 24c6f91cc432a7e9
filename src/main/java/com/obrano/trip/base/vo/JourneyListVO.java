/*
 * Wraps a list of RecommendTourVO items so the list can pass through an Android Parcel;
 * writeToParcel writes only that list, and CREATOR reads it back into a fresh instance.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class JourneyListVO extends BaseVO{
    private List<RecommendTourVO> mTourList;

    public List<RecommendTourVO> getTourList() {
        return mTourList;
    }

    public void setTourList(List<RecommendTourVO> tourList) {
        mTourList = tourList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mTourList);
    }

    public static final Parcelable.Creator<JourneyListVO> CREATOR = new Parcelable.Creator<JourneyListVO>() {
        @Override
        public JourneyListVO createFromParcel(Parcel source) {
            JourneyListVO journeyListVO = new JourneyListVO();
            // The RecommendTourVO class loader lets readArrayList resolve the element classes; a
            // null list stays null and an empty list comes back empty.
            journeyListVO.mTourList = source.readArrayList(RecommendTourVO.class.getClassLoader());

            return journeyListVO;
        }

        @Override
        public JourneyListVO[] newArray(int size) {
            return new JourneyListVO[size];
        }
    };
}
