package com.obrano.trip.base.vo;

import java.util.List;

/**
 * One day of a journey, as read by DayJourneyDetailParser: its notice and its stops in order.
 */
public class DayJourneyDetailVO {

    private int dayId;                  //      日程ID
    private String notice;              //      注意事项
    /** Null when the response has no stops. */
    private List<RouteVO> routeList;

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<RouteVO> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<RouteVO> routeList) {
        this.routeList = routeList;
    }
}
