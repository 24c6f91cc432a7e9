package com.obrano.trip.module.category.ui;

import java.util.ArrayList;

/**
 * Settings of the photo pager, built with {@link Builder} and read by
 * {@link PhotoPagerActivity#start}. They are held in static fields, so the last build is the one in
 * force; each build sets every field, the ones not given to their defaults.
 */
public class PhotoConfig {

    /** 图片地址 */
    public static ArrayList<String> listData;
    /** 先显示的图片 */
    public static int position;
    /** 已加载的页 */
    public static int page;
    /** 图片总数 */
    public static int count;
    /** 图片类型：1 官方, 2 用户 */
    public static int type;
    /** 是否可以保存图片 */
    public static boolean needDownload;
    /** 加载中的占位图 */
    public static int placeHolder;
    /** 保存图片的目录名 */
    public static String downloadPath;

    private PhotoConfig() {
    }

    public static class Builder {
        private ArrayList<String> listData = new ArrayList<>();
        private int position;
        private int page = 1;
        private int count;
        private int type;
        private boolean needDownload;
        private int placeHolder;
        private String downloadPath = "pictureviewer";

        public Builder setListData(ArrayList<String> listData) {
            this.listData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public PhotoConfig build() {
            PhotoConfig.listData = listData;
            PhotoConfig.position = position;
            PhotoConfig.page = page;
            PhotoConfig.count = count;
            PhotoConfig.type = type;
            PhotoConfig.needDownload = needDownload;
            PhotoConfig.placeHolder = placeHolder;
            PhotoConfig.downloadPath = downloadPath;
            return new PhotoConfig();
        }
    }
}
