/*
 * Plain holder for one rental car offer. It has no parcelling, and its setters store values
 * without checks.
 */
package com.obrano.trip.base.vo;

/**
 * A rental car offer, as read by CarParser.
 */
public class CarVO {

    /**
     * id and productType default to 0 when the parser leaves them unset.
     */
    private int id;               //      产品ID
    private int productType;      //      产品类型
    private String title;         //      名称
    private String coverUrl;      //      封面图
    /**
     * carNumber and available are set separately, and nothing here keeps available within 0 to
     * carNumber; for example, 5 in total with 2 free is simply two independent ints.
     */
    private int carNumber;        //      车辆总数
    private int available;        //      可租数量
    /**
     * Kept as text, so it is shown as received rather than parsed into a number here.
     */
    private String praiseRate;    //      好评率
    private String linkUrl;       //      详情链接

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(int carNumber) {
        this.carNumber = carNumber;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
