package com.obrano.trip.base.vo;

/**
 * One destination entry of a category, as read by DestParser. A static entry opens a web page;
 * otherwise requestUrl is the API path of its list.
 */
public class DestVO {

    private String name;            //      名称
    private boolean isStatic;       //      是否静态页面
    private String requestUrl;      //      请求地址
    private String coverUrl;        //      封面图
    private int nodeValue;          //      节点值（产品类型）

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getNodeValue() {
        return nodeValue;
    }

    public void setNodeValue(int nodeValue) {
        this.nodeValue = nodeValue;
    }
}
