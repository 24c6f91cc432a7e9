/*
 * Wraps an ArrayList of GuideVO so the whole list can be passed as one Parcelable. writeToParcel
 * writes only the list, and CREATOR reads it back using GuideVO's class loader. The parcel layout
 * is therefore this single list, and any added field needs a matching write and read on both
 * sides.
 */
package com.obrano.trip.base.vo.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.GuideVO;

import java.util.ArrayList;

public class GuideListVO extends BaseVO{
    private ArrayList<GuideVO> mGuideVOList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mGuideVOList);
    }

    public static final Parcelable.Creator<GuideListVO> CREATOR = new Parcelable.Creator<GuideListVO>() {
        @Override
        public GuideListVO createFromParcel(Parcel source) {
            GuideListVO vo = new GuideListVO();
            vo.setGuideVOList(source.readArrayList(GuideVO.class.getClassLoader()));
            return vo;
        }

        @Override
        public GuideListVO[] newArray(int size) {
            return new GuideListVO[size];
        }
    };

    public ArrayList<GuideVO> getGuideVOList() {
        return mGuideVOList;
    }

    public void setGuideVOList(ArrayList<GuideVO> guideVOList) {
        mGuideVOList = guideVOList;
    }
}
