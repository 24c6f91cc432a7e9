package com.obrano.trip.base.vo;

import java.util.List;

/**
 * Node list response bound by fastjson in NodeListTask. Each Result is one top-level category
 * (appNodeValue 100, 200 ... 600) with its children. Not Parcelable.
 */
public class CategoryInVOs {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One top-level category.
     */
    public static class Result {

        private int appNodeValue;
        private List<ChildList> childList;

        public int getAppNodeValue() {
            return appNodeValue;
        }

        public void setAppNodeValue(int appNodeValue) {
            this.appNodeValue = appNodeValue;
        }

        public List<ChildList> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildList> childList) {
            this.childList = childList;
        }
    }

    /**
     * One child entry of a category. A static entry opens url as a web page; otherwise url is the
     * API path of the entry's list.
     */
    public static class ChildList {

        private String name;
        private String coverUrl;
        private String url;
        private int nodeValue;
        private boolean isStatic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getNodeValue() {
            return nodeValue;
        }

        public void setNodeValue(int nodeValue) {
            this.nodeValue = nodeValue;
        }

        public boolean isStatic() {
            return isStatic;
        }

        public void setStatic(boolean isStatic) {
            this.isStatic = isStatic;
        }
    }
}
