/*
 * One category choice carried between components as a Parcelable: writeToParcel writes category
 * and then name, and createFromParcel reads them back in that order into a new instance.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * A product category offered as a filter above a product list: its id and display name.
 */
public class ProductCategoryVO extends BaseVO {

    private int category;    //      分类ID
    private String name;     //      分类名称

    public static final Parcelable.Creator<ProductCategoryVO> CREATOR = new Parcelable.Creator<ProductCategoryVO>() {
        @Override
        public ProductCategoryVO createFromParcel(Parcel source) {
            ProductCategoryVO vo = new ProductCategoryVO();
            vo.category = source.readInt();
            // name is read after the int, and reading them in any other order would misalign the
            // parcel and corrupt both fields.
            vo.name = source.readString();
            return vo;
        }

        @Override
        public ProductCategoryVO[] newArray(int size) {
            return new ProductCategoryVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Written in the same order as CREATOR reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeString(name);
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
