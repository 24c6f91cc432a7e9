/*
 * Groups the data for a product listing into four lists, namely slider items, categories, sort
 * options and products, and parcels them. writeToParcel writes the lists in the order slider,
 * category, order, product, and CREATOR reads them back in that same order, each with its own
 * element class loader. Because all four are lists, reordering only one side would put elements of
 * one type into a list declared for another, and this would only fail later when an element is
 * cast.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class ProductHolderVO extends BaseVO {
    /**
     * 广告栏
     */
    private List<SliderVO> sliderList;
    /**
     * 分类列表
     */
    private List<ProductCategoryVO> categoryList;
    /**
     * 排序方式列表
     */
    private List<ProductOrderVO> orderList;
    /**
     * 商品列表
     */
    private List<ProductVO> productList;

    public List<SliderVO> getSliderList() {
        return sliderList;
    }

    public void setSliderList(List<SliderVO> sliderList) {
        this.sliderList = sliderList;
    }

    public List<ProductCategoryVO> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ProductCategoryVO> categoryList) {
        this.categoryList = categoryList;
    }

    public List<ProductOrderVO> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<ProductOrderVO> orderList) {
        this.orderList = orderList;
    }

    public List<ProductVO> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductVO> productList) {
        this.productList = productList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeList records the list's length and then each element, so a null list and an
        // empty list stay distinct after reading.
        dest.writeList(sliderList);
        dest.writeList(categoryList);
        dest.writeList(orderList);
        dest.writeList(productList);
    }

    public static final Parcelable.Creator<ProductHolderVO> CREATOR = new Parcelable.Creator<ProductHolderVO>() {
        @Override
        public ProductHolderVO createFromParcel(Parcel source) {
            ProductHolderVO productHolderVO = new ProductHolderVO();
            // Each list gets the class loader of its own element type, which lets the Parcel find
            // those classes while it unmarshals the elements.
            productHolderVO.sliderList = source.readArrayList(SliderVO.class.getClassLoader());
            productHolderVO.categoryList = source.readArrayList(ProductCategoryVO.class.getClassLoader());
            productHolderVO.orderList = source.readArrayList(ProductOrderVO.class.getClassLoader());
            productHolderVO.productList = source.readArrayList(ProductVO.class.getClassLoader());

            return productHolderVO;
        }

        @Override
        public ProductHolderVO[] newArray(int size) {
            return new ProductHolderVO[size];
        }
    };
}
