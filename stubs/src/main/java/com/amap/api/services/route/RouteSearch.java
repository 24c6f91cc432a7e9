/*
 * Each search posts its answer to the main looper and gives a single straight-line path, so query
 * settings other than the two points never change the result, unlike AMap's RouteSearch, which
 * sends the query to its route service.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Stand-in written for this project (the AMap route search SDK is a server that can't be had):
 * plain, it asks nobody. Each search answers on the main thread from its query: one way along the
 * straight line from the query's start to its end, its length that line's, its time from a plain
 * speed (walk 1.2 m/s, car 30 km/h, bus 20 km/h), a bus way as a walk to a stop near the start,
 * one ride and a walk from a stop near the end. A query without both points answers
 * CODE_AMAP_CLIENT_INVALID_PARAMETER.
 */
public class RouteSearch {

    public static final int DrivingDefault = 0;
    public static final int BusDefault = 0;
    public static final int WalkDefault = 0;

    private static final double EARTH_RADIUS = 6378137.0;
    private static final float WALK_SPEED = 1.2f;
    private static final float CAR_SPEED = 30 / 3.6f;
    private static final float BUS_SPEED = 20 / 3.6f;
    /** Walk to and from the stops: a tenth of the way, at most 300 m. */
    private static final float MAX_WALK = 300f;
    private static final float STOP_SPACING = 800f;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        /**
         * Waypoints, avoid polygons and the avoided road are dropped here, so a drive never
         * detours, whereas AMap plans through the waypoints and around the avoided areas.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        /**
         * City and night flag are stored but no search reads them, so the bus plan never depends
         * on them, unlike AMap's transit search.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public String getCity() {
            return city;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final FromAndTo ft = query.getFromAndTo();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!valid(ft)) {
                    listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                float d = length(ft);
                List<DrivePath> paths = Collections.singletonList(new DrivePath(d, (long) (d / CAR_SPEED)));
                // The taxi fare comes from the flat formula in taxiCost, not from AMap's fare
                // estimate; for example, 5 km gives 10 + 2 × 2 = 14 yuan.
                listener.onDriveRouteSearched(new DriveRouteResult(ft.getFrom(), ft.getTo(), paths, taxiCost(d)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final FromAndTo ft = query.getFromAndTo();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!valid(ft)) {
                    listener.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                float d = length(ft);
                List<WalkPath> paths = Collections.singletonList(new WalkPath(d, (long) (d / WALK_SPEED)));
                listener.onWalkRouteSearched(new WalkRouteResult(ft.getFrom(), ft.getTo(), paths),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final FromAndTo ft = query.getFromAndTo();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!valid(ft)) {
                    listener.onBusRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                float d = length(ft);
                listener.onBusRouteSearched(new BusRouteResult(ft.getFrom(), ft.getTo(),
                        Collections.singletonList(busPath(ft, d)), taxiCost(d)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static BusPath busPath(FromAndTo ft, float d) {
        float walk = Math.min(MAX_WALK, d / 10);
        float ride = d - 2 * walk;
        long walkTime = (long) (walk / WALK_SPEED);
        long rideTime = (long) (ride / BUS_SPEED);
        BusStationItem departure = new BusStationItem("起点附近站", ft.getFrom());
        BusStationItem arrival = new BusStationItem("终点附近站", ft.getTo());
        int stops = Math.max(1, Math.round(ride / STOP_SPACING));

        List<BusStep> steps = new ArrayList<>();
        BusStep first = new BusStep();
        first.setWalk(new RouteBusWalkItem(walk, walkTime));
        first.setBusLine(new RouteBusLineItem("公交专线", departure, arrival, stops - 1, ride, rideTime));
        steps.add(first);
        BusStep last = new BusStep();
        last.setWalk(new RouteBusWalkItem(walk, walkTime));
        steps.add(last);
        return new BusPath(steps, 2 * walk, ride, 2 * walkTime + rideTime, 2f);
    }

    private static boolean valid(FromAndTo ft) {
        return ft != null && ft.getFrom() != null && ft.getTo() != null;
    }

    /** Length of the straight line between the two points, metres. */
    private static float length(FromAndTo ft) {
        double lat1 = Math.toRadians(ft.getFrom().getLatitude());
        double lat2 = Math.toRadians(ft.getTo().getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(ft.getTo().getLongitude() - ft.getFrom().getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a))));
    }

    /** 10 yuan for the first 3 km, then 2 yuan a km. */
    private static float taxiCost(float d) {
        return 10 + 2 * Math.max(0, d / 1000 - 3);
    }
}
