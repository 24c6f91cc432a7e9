/*
 * Collects everything the scenic spot detail page shows in one plain object that a parser fills
 * through setters and the page reads through getters. It extends no base class and has no Parcel
 * code of its own, although its list fields hold the Parcelable TicketListVO and ProductVO. Each
 * getter returns the stored reference itself, so a caller that modifies a returned list also
 * changes the list held here.
 */
package com.obrano.trip.base.vo;

import java.util.List;

/**
 * Scenic spot detail page data, as read by ScenicDetailParser: the spot itself, its tickets,
 * nearby hotels and restaurants, and its guide information.
 */
public class ScenicDetailVO {

    private String title;                      //      标题
    private String bannerUrl;                  //      头图
    private String openTime;                   //      开放时间
    private String playTime;                   //      游玩时间
    private String address;                    //      地址
    private String content;                    //      简介
    private String commentLabel;               //      评论标签
    /**
     * Use as a number needs parsing: Float.parseFloat("4.5") gives 4.5f. A null value makes that
     * call throw.
     */
    private String score;                      //      评分, 例如 "4.5"
    /**
     * An int, unlike score, which stays text, so it needs no parsing before display or arithmetic.
     */
    private int commentNumber;                 //      评论数
    /**
     * Stored as an int, so code tests it with a comparison such as collect == 1 rather than using
     * it directly as a boolean.
     */
    private int collect;                       //      是否收藏 0:否 1:是
    private String latitude;                   //      纬度
    private String longitude;                  //      经度
    private int pictureTotal;                  //      图片总数
    private String moreHotelRecURL;            //      更多酒店推荐
    private String moreResRecURL;              //      更多餐厅推荐
    private String shareUrl;                   //      分享链接
    private String detailUrl;                  //      详情链接
    /**
     * Holds TicketListVO items, which are Parcelable, so single tickets can be passed on to other
     * screens even though this holder cannot.
     */
    private List<TicketListVO> ticketList;     //      门票
    /** Nearby hotels. Null when the response has none. */
    private List<ProductVO> hotelList;
    /** Nearby restaurants. Null when the response has none. */
    private List<ProductVO> restaurantList;
    /**
     * A single object rather than a list, unlike the ticket, hotel and restaurant fields.
     */
    private GuideListVO guideList;             //      导览信息
    private String guid;                       //      评论用GUID
    private String commentType;                //      评论类型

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

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentLabel() {
        return commentLabel;
    }

    public void setCommentLabel(String commentLabel) {
        this.commentLabel = commentLabel;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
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

    public String getMoreHotelRecURL() {
        return moreHotelRecURL;
    }

    public void setMoreHotelRecURL(String moreHotelRecURL) {
        this.moreHotelRecURL = moreHotelRecURL;
    }

    public String getMoreResRecURL() {
        return moreResRecURL;
    }

    public void setMoreResRecURL(String moreResRecURL) {
        this.moreResRecURL = moreResRecURL;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Returns the stored list itself, so removing an item from the result also removes it here.
     */
    public List<TicketListVO> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<TicketListVO> ticketList) {
        this.ticketList = ticketList;
    }

    /**
     * The field may be null, as its comment states, so callers check for null before iterating or
     * asking for size().
     */
    public List<ProductVO> getHotelList() {
        return hotelList;
    }

    /**
     * Keeps the caller's list by reference, so later additions to that list also show up through
     * getHotelList.
     */
    public void setHotelList(List<ProductVO> hotelList) {
        this.hotelList = hotelList;
    }

    public List<ProductVO> getRestaurantList() {
        return restaurantList;
    }

    /**
     * Stores the reference unchanged; passing null produces the no-restaurants state described on
     * the field.
     */
    public void setRestaurantList(List<ProductVO> restaurantList) {
        this.restaurantList = restaurantList;
    }

    public GuideListVO getGuideList() {
        return guideList;
    }

    public void setGuideList(GuideListVO guideList) {
        this.guideList = guideList;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }
}
