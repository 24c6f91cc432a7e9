/*
 * Plain holder for one must-eat dish and the restaurants that recommend it, filled through its
 * setters and read back through its getters, with no logic of its own. Prices are floats, so a
 * value such as 12.5 keeps its fraction but may show rounding artefacts when printed. Each field
 * keeps its Java default until set: null for the strings and the list, and 0 for the numbers.
 */
package com.obrano.trip.base.vo;

import java.util.List;

/**
 * A must-eat dish, as read by MustEatParser, with the restaurants that recommend it.
 */
public class MustEatVO {

    private String title;                         //      名称
    private int productType;                      //      产品类型
    private String tag;                           //      标签
    private String coverUrl;                      //      封面图
    /**
     * averagePrice and unitPrice are separate values, one per person and the other per the unit
     * string, and neither is derived from the other here.
     */
    private float averagePrice;                   //      人均价格
    private float unitPrice;                      //      单价
    private String unit;                          //      单位
    private int recNum;                           //      推荐人数
    private int resNum;                           //      餐厅数
    private String linkUrl;                       //      详情链接
    /**
     * Stays null until it is set, and the list is stored and returned by reference, so changes
     * made through the getter's result show up in this object.
     */
    private List<RestaurantVO> restaurantList;    //      推荐餐厅

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public float getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(float averagePrice) {
        this.averagePrice = averagePrice;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getRecNum() {
        return recNum;
    }

    public void setRecNum(int recNum) {
        this.recNum = recNum;
    }

    /**
     * resNum is held independently of restaurantList, so it need not equal the list's size.
     */
    public int getResNum() {
        return resNum;
    }

    public void setResNum(int resNum) {
        this.resNum = resNum;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<RestaurantVO> getRestaurantList() {
        return restaurantList;
    }

    public void setRestaurantList(List<RestaurantVO> restaurantList) {
        this.restaurantList = restaurantList;
    }
}
