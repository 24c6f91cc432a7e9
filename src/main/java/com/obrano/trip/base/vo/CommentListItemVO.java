/*
 * Plain holder for one comment as shown in a list, with no parcelling and no checks in the
 * setters.
 */
package com.obrano.trip.base.vo;

/**
 * 一条点评
 */
public class CommentListItemVO {

    private int counts;
    private String userName; // 点评人 (JSON key "author")
    private String avatar; // 头像
    /**
     * An int, so a score is a whole number of stars; nothing here limits its range.
     */
    private int score; // 评分（星级）
    private String comment; // 点评内容
    private String publishTime; // 发布时间
    /**
     * 点评图片，多个地址用英文逗号分隔
     */
    private String imgUrls;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Returns the raw string. Callers split it on ',' to get each URL, so "a,b" gives two
     * addresses and a string with no comma is one.
     */
    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }
}
