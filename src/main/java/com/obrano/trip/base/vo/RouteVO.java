package com.obrano.trip.base.vo;

/**
 * One stop of a day's journey. Coordinates stay strings as the server sends them, and isStatic
 * is 1 for a stop that opens as a web page, 0 otherwise.
 */
public class RouteVO {

    private int id;              //      产品ID
    private String title;        //      名称
    private int productType;     //      产品类型
    private String longitude;    //      经度
    private String latitude;     //      纬度
    private String linkUrl;      //      详情链接
    private int isStatic;        //      是否静态页面 0:否 1:是

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsStatic() {
        return isStatic;
    }

    public void setIsStatic(int isStatic) {
        this.isStatic = isStatic;
    }
}
