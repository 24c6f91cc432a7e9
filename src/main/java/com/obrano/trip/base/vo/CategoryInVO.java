package com.obrano.trip.base.vo;

import java.util.List;

/**
 * A category node with its destinations, as built by CategoryParser and CategoryListParser.
 */
public class CategoryInVO {

    private int appNodeValue;       //      节点值, 例如 100 游
    private String appNodeName;     //      节点名称
    private String iconUrl;         //      图标
    /**
     * Stays null when the response has no usable destination list.
     */
    private List<DestVO> destVOList;

    public int getAppNodeValue() {
        return appNodeValue;
    }

    public void setAppNodeValue(int appNodeValue) {
        this.appNodeValue = appNodeValue;
    }

    public String getAppNodeName() {
        return appNodeName;
    }

    public void setAppNodeName(String appNodeName) {
        this.appNodeName = appNodeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<DestVO> getDestVOList() {
        return destVOList;
    }

    public void setDestVOList(List<DestVO> destVOList) {
        this.destVOList = destVOList;
    }
}
