/*
 * Holds one search result row as plain fields with getters and setters, and does no conversion or
 * checking. It carries many of the same fields as ProductVO, plus a label and a comment count, and
 * prices, scores, distances and coordinates all stay text.
 */
package com.obrano.trip.base.vo;

/**
 * 一条搜索结果
 */
public class SearchVO {

    private int id; // 产品ID
    private int productType; // 产品类型
    private String title; // 标题
    private String summary; // 简介
    private String coverUrl; // 封面图
    /**
     * Kept as text, so ordering by nearness needs parsing first: String.compareTo puts "10.2"
     * before "9.5" because it compares character by character.
     */
    private String distance; // 距离(km)
    private String linkUrl; // 网页链接
    private String price; // 价格
    /**
     * Text, while commentNum is an int, so the two need different handling when shown together.
     */
    private String score; // 评分
    private String longitude; // 经度
    private String latitude; // 纬度
    /**
     * Its accessors are isStatic and setStatic, not getIsStatic, so bean-style introspection names
     * this property "static".
     */
    private boolean isStatic; // 是否静态网页
    private int category; // 分类
    private String url; // 详情接口路径
    private String label; // 标签
    /**
     * An int, while the corresponding ProductVO field is also an int, so the value can be copied
     * across without conversion.
     */
    private int trustId; // 诚信ID
    private int commentNum; // 评论数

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores the path as given, without any prefixing or validation.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getTrustId() {
        return trustId;
    }

    public void setTrustId(int trustId) {
        this.trustId = trustId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
