/*
 * Describes one sort option, a name with an int orderBy, and parcels it as a string followed by an
 * int; CREATOR reads the same two values in the same order into a new instance.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

public class ProductOrderVO extends BaseVO {
    private String name;
    private int orderBy;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.orderBy);
    }

    public static final Parcelable.Creator<ProductOrderVO> CREATOR = new Parcelable.Creator<ProductOrderVO>() {
        @Override
        public ProductOrderVO createFromParcel(Parcel source) {
            ProductOrderVO productOrderVO = new ProductOrderVO();
            // The string must be read before the int to match writeToParcel; reading them in the
            // other order would misread the parcel data.
            productOrderVO.name = source.readString();
            productOrderVO.orderBy = source.readInt();

            return productOrderVO;
        }

        @Override
        public ProductOrderVO[] newArray(int size) {
            return new ProductOrderVO[size];
        }
    };
}
