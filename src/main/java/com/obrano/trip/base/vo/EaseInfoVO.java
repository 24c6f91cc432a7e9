/*
 * Bundles a slider list and a hot-selling product list and passes both through a Parcel as two
 * consecutive lists.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class EaseInfoVO extends BaseVO {

    /**
     * Declared as a List, but createFromParcel fills it with an ArrayList.
     */
    private List<SliderVO> sliderList;

    private List<ProductInfoVO> hotSellList;

    public static final Parcelable.Creator<EaseInfoVO> CREATOR = new Parcelable.Creator<EaseInfoVO>() {

        @Override
        public EaseInfoVO createFromParcel(Parcel in) {
            EaseInfoVO vo = new EaseInfoVO();
            // Each readArrayList consumes one list in the order it was written and uses the
            // element class's loader to recreate the entries. A list that was written as null
            // comes back as null.
            vo.sliderList = in.readArrayList(SliderVO.class.getClassLoader());
            vo.hotSellList = in.readArrayList(ProductInfoVO.class.getClassLoader());
            return vo;
        }

        @Override
        public EaseInfoVO[] newArray(int size) {
            return new EaseInfoVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sliders are written before products, and createFromParcel relies on this order.
        dest.writeList(sliderList);
        dest.writeList(hotSellList);
    }

    public List<SliderVO> getSliderList() {
        return sliderList;
    }

    public void setSliderList(List<SliderVO> sliderList) {
        this.sliderList = sliderList;
    }

    public List<ProductInfoVO> getHotSellList() {
        return hotSellList;
    }

    public void setHotSellList(List<ProductInfoVO> hotSellList) {
        this.hotSellList = hotSellList;
    }
}
