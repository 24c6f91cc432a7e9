/*
 * Plain holder for one hospital's detail screen, filled through its setters and read through its
 * getters, with no parceling or logic of its own. Each field keeps Java's default until it is set,
 * null for strings and 0 for ints, so a fresh instance reads as not collected, with no comments
 * and no pictures.
 */
package com.obrano.trip.base.vo;

/**
 * Hospital detail page data, as read by HospitalDetailParser.
 */
public class HospitalDetailVO {

    private String title;          //      标题
    private String bannerUrl;      //      头图
    private int isCollect;         //      是否收藏 0:否 1:是
    private String score;          //      评分, 例如 "4.5"
    private int comCounts;         //      评论数
    /**
     * The coordinates are kept as strings, so any caller that needs numbers must parse them and
     * handle null or malformed text itself.
     */
    private String latitude;       //      纬度
    private String longitude;      //      经度
    private int pictureTotal;      //      图片总数
    private String telephone;      //      电话
    private String address;        //      地址
    private String openTime;       //      营业时间
    private String typeName;       //      类型名称
    private String detailUrl;      //      详情链接
    private String shareUrl;       //      分享链接
    private String commentType;    //      评论类型
    private String guid;           //      评论用GUID

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Returns the raw int flag unchanged, so a value other than 0 or 1 is passed on as it is; no
     * boolean view is offered.
     */
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * The score stays textual, for example "4.5", and is never converted here, so its formatting
     * is whatever the source supplied.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * comCounts and pictureTotal are totals taken from the source, not sizes of lists held here,
     * because this class holds no lists.
     */
    public int getComCounts() {
        return comCounts;
    }

    public void setComCounts(int comCounts) {
        this.comCounts = comCounts;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getPictureTotal() {
        return pictureTotal;
    }

    public void setPictureTotal(int pictureTotal) {
        this.pictureTotal = pictureTotal;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
