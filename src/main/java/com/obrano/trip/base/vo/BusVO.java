package com.obrano.trip.base.vo;

import java.util.List;

/**
 * A nearby bus stop, as read by BusParser, with the numbers of the lines that stop there.
 */
public class BusVO {

    private String busStop;           //      站名
    private String linkUrl;           //      详情链接
    private List<String> lineList;    //      线路号列表

    public String getBusStop() {
        return busStop;
    }

    public void setBusStop(String busStop) {
        this.busStop = busStop;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<String> getLineList() {
        return lineList;
    }

    public void setLineList(List<String> lineList) {
        this.lineList = lineList;
    }
}
