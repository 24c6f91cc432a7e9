package com.amap.api.services.route;

/*
 * Stand-in written for this project (the AMap route search SDK is not served).
 */
/** A bus ride: the line, where one gets on and off and how many stops lie between. */
public class RouteBusLineItem extends Path {

    private final String busLineName;
    private final BusStationItem departureBusStation;
    private final BusStationItem arrivalBusStation;
    private final int passStationNum;

    RouteBusLineItem(String busLineName, BusStationItem departure, BusStationItem arrival,
            int passStationNum, float distance, long duration) {
        super(distance, duration);
        this.busLineName = busLineName;
        this.departureBusStation = departure;
        this.arrivalBusStation = arrival;
        this.passStationNum = passStationNum;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public int getPassStationNum() {
        return passStationNum;
    }
}
