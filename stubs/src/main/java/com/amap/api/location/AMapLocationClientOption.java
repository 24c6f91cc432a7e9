package com.amap.api.location;

/*
 * Stand-in written for this project (AMap's location service needs AMap's servers, which can not be
 * had): see AMapLocationClient.
 */
/**
 * How a client locates: once or at an interval, with an address or without. The mode, the cache,
 * the Wi-Fi scan and the mock setting change nothing here: the client always asks the device's GPS
 * and network providers.
 */
public class AMapLocationClientOption {

    /** Which providers to use; high accuracy is GPS and network. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean needAddress = true;
    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
    }

    public void setWifiScan(boolean wifiScan) {
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    long getInterval() {
        return interval;
    }
}
