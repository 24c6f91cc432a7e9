package com.amap.api.navi;

/*
 * Stand-in written for this project (the AMap navigation SDK is not served; navigation is a
 * device and a server that can not be had): plain, it guides nobody.
 */
public interface AMapNaviListener {
    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onCalculateRouteSuccess();

    void onCalculateRouteFailure(int errorCode);
}
