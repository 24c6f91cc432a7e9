/*
 * One entry of a product-type grid, carried between screens as a Parcelable: writeToParcel writes
 * id, name, productType and url, and CREATOR reads them back in that order into a new instance.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 产品类型：类型宫格里的一项，也作为参数在界面间传递
 */
public class ProductTypeVO extends BaseVO {

    private int id;             //      图标资源
    private String name;        //      名称
    /**
     * Stored as the raw code, and this class never maps it to a label; the display text is held
     * separately in name.
     */
    private int productType;    //      类型编码, 例如 100 游, 401 车
    private String url;         //      打开的地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The creator sits after the accessors, but its place in the class does not matter; only the
     * read sequence has to match writeToParcel.
     */
    public static final Parcelable.Creator<ProductTypeVO> CREATOR = new Parcelable.Creator<ProductTypeVO>() {

        @Override
        public ProductTypeVO createFromParcel(Parcel source) {
            ProductTypeVO vo = new ProductTypeVO();
            vo.id = source.readInt();
            vo.name = source.readString();
            vo.productType = source.readInt();
            vo.url = source.readString();
            return vo;
        }

        @Override
        public ProductTypeVO[] newArray(int size) {
            return new ProductTypeVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only ints and strings are written, and no file descriptors.
        return 0;
    }

    /**
     * The order id, name, productType, url must match createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(productType);
        dest.writeString(url);
    }
}
