package com.obrano.trip.base.vo;

import java.util.List;

/**
 * 首页数据
 *
 * Filled from the index response by field name, so the field names are the JSON keys. Any
 * list missing from the response stays null.
 */
public class HomeIndexVO {

    /**
     * 一级轮播
     */
    public List<Slider> slider;

    /**
     * 游（分类入口）
     */
    public List<Common> tour;

    /**
     * 吃（分类入口）
     */
    public List<Common> food;

    /**
     * 购（分类入口）
     */
    public List<Common> mall;

    /**
     * 二级轮播（广告）
     */
    public List<Ad> ad;

    /**
     * 热门推荐
     */
    public List<Recommend> hotRecommended;

    /**
     * 一级轮播图
     */
    public static class Slider {
        public String coverUrl;     // 图片地址
        public String linkUrl;      // 点击跳转链接
    }

    /**
     * 二级轮播广告
     */
    public static class Ad {
        public String coverUrl;     // 图片地址
        public String linkUrl;      // 点击跳转链接
    }

    /**
     * 分类入口：标题和打开的地址
     */
    public static class Common {
        public String title;        // 标题
        /**
         * A list API path when isStatic is false, otherwise a web page address.
         */
        public String url;
        public boolean isStatic;    // 是否静态网页

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isStatic() {
            return isStatic;
        }
    }

    /**
     * 热门推荐的产品
     */
    public static class Recommend {
        public int id;              // 产品ID
        public int category;        // 分类
        public String title;        // 标题
        public String summary;      // 简介
        public String price;        // 价格，不带货币符号
        public String distance;     // 距离(km)
        public String coverUrl;     // 封面图
        /**
         * The detail API path, for example /api/product/scenic/detail, or the web page address
         * when isStatic is true.
         */
        public String url;
        public boolean isStatic;    // 是否静态网页
    }
}
