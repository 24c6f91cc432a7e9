/*
 * Holds a dish's name, cover image address and price, all as strings, and round-trips them through
 * a Parcel in a fixed order.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

public class DishListVO extends BaseVO {

    private String foodName;

    private String foodCoverUrl;

    /**
     * The price is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String newPrice;

    public static final Parcelable.Creator<DishListVO> CREATOR = new Parcelable.Creator<DishListVO>() {
        @Override
        public DishListVO createFromParcel(Parcel in) {
            // Reads three strings in the order foodName, foodCoverUrl, newPrice, mirroring
            // writeToParcel. That order is the only thing that ties each string to its field.
            DishListVO vo = new DishListVO();
            vo.foodName = in.readString();
            vo.foodCoverUrl = in.readString();
            vo.newPrice = in.readString();
            return vo;
        }

        @Override
        public DishListVO[] newArray(int size) {
            return new DishListVO[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foodName);
        dest.writeString(foodCoverUrl);
        dest.writeString(newPrice);
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getFoodCoverUrl() {
        return foodCoverUrl;
    }

    public void setFoodCoverUrl(String foodCoverUrl) {
        this.foodCoverUrl = foodCoverUrl;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }
}
