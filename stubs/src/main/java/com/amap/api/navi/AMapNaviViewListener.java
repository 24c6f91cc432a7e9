package com.amap.api.navi;

/*
 * Stand-in written for this project (the AMap navigation SDK is not served; navigation is a
 * device and a server that can not be had): plain, it guides nobody.
 */
public interface AMapNaviViewListener {
    /** The user ended the navigation from the view. */
    void onNaviCancel();

    /** The view's back button; true when the listener handled it. */
    boolean onNaviBackClick();
}
