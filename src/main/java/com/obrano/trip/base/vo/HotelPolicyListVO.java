/*
 * Holds five policy texts as strings and passes them through a Parcel as the nested policy object
 * of HotelDetailVO.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

public class HotelPolicyListVO extends BaseVO {

    private String pet;

    private String child;

    private String livein;

    private String card;

    private String food;

    public static final Parcelable.Creator<HotelPolicyListVO> CREATOR = new Parcelable.Creator<HotelPolicyListVO>() {
        @Override
        public HotelPolicyListVO createFromParcel(Parcel in) {
            // Five string reads in the fixed order pet, child, livein, card, food. Because all of
            // them share one type, an out-of-order read would misplace text without any error.
            HotelPolicyListVO vo = new HotelPolicyListVO();
            vo.pet = in.readString();
            vo.child = in.readString();
            vo.livein = in.readString();
            vo.card = in.readString();
            vo.food = in.readString();
            return vo;
        }

        @Override
        public HotelPolicyListVO[] newArray(int size) {
            return new HotelPolicyListVO[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the format that CREATOR depends on, so a new field must be added here and
     * at the matching position in createFromParcel together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pet);
        dest.writeString(child);
        dest.writeString(livein);
        dest.writeString(card);
        dest.writeString(food);
    }

    public String getPet() {
        return pet;
    }

    public void setPet(String pet) {
        this.pet = pet;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getLivein() {
        return livein;
    }

    public void setLivein(String livein) {
        this.livein = livein;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }
}
