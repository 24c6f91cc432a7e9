package com.obrano.trip.base.vo;

import java.util.List;

/**
 * Category item response bound by fastjson in CategoryItemTask. Not Parcelable.
 */
public class CategoryItemInVOs {

    /**
     * The records. The JSON key "recordList" fills it through setRecordList, and a "list" key
     * fills it directly.
     */
    public List<RecordList> list;

    public List<RecordList> getRecordList() {
        return list;
    }

    public void setRecordList(List<RecordList> recordList) {
        this.list = recordList;
    }

    /**
     * One record. A static record opens url as a web page; otherwise url is the API path of its
     * list.
     */
    public static class RecordList {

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
