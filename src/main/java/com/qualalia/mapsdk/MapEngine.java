/*
 * Loads the JQBMapSDK native library once and exposes the native map engine through a single
 * shared instance. Most calls take a long handle of the kind newMap returns. A few, such as
 * setMapDatPath and VERSION, take no handle.
 */
package com.qualalia.mapsdk;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

class MapEngine {
    /**
     * 持有 MapEngine 单例，首次调用 getInstance 时才创建该对象
     */
    static class NativeEngine {
        /**
         * MapEngine 单例对象，private 禁止从外部访问和更改，
         * volatile 保证双重检查锁定时的可见性
         */
        private static volatile MapEngine instance;

        /**
         * 构造器私有化，避免外部通过构造器来创建实例
         */

        private NativeEngine() { }
        /**
         * 提供一个静态的共有的方法，当外部需要用到该类的时候，方法中才去判断
         * 是否有对象，无对象新声一个出来，否则返回该对象
         */
        public static MapEngine getInstance() {
            // Double-checked locking. The unlocked test skips the lock once the instance exists,
            // and the locked test stops two threads that both saw null from each building an
            // engine. volatile makes the finished object visible to threads that skip the lock.
            if( instance == null ) {
                synchronized (MapEngine.class) {
                    if( instance == null ) {
                        instance = new MapEngine();
                    }
                }
            }
            return instance;
        }
    }
    /**
     * 返回MapEngine单例对象
     */
    static MapEngine loadNative(){
        // Every caller shares this one engine, so the native library load in the constructor
        // happens at most once per successful construction.
        return NativeEngine.getInstance();
    }

    private MapEngine(){
        // Throws UnsatisfiedLinkError if the library cannot be loaded. Because instance is then
        // still null, the next getInstance call tries again.
        System.loadLibrary("JQBMapSDK");
    }

    //Native method
    native void setMapDatPath(String path);
    native void setMapResPath(String path);
    native long newMap();
    native void deleteMap(long handle);
    native void setMapFrame(long handle, float width, float height);
    native boolean openMap(long handle, String dbName);
    native void closeMap(long handle);
    native void setMapCenter(long handle, float x, float y);
    native void render(long handle);
    native String VERSION();
    native void setMapScale(float scale);
    native void screen2Lonlat(long handle, float x, float y, MapLonlat pos);
    /**
     * These conversions return void and take a caller-supplied MapLonlat or Point for the native
     * side to fill.
     */
    native void lonlat2Screen(long handle, float x, float y, Point point);
    //PointF from(屏幕坐标), PointF to(屏幕坐标)
    native void moveTo(long handle, PointF from, PointF to);
    //PointF center(旋转中心)，float angle(旋转角度)
    native void rotate(long handle, PointF center, float angle);
    //PointF center(缩放中心)，float scale(缩放倍数)
    native void scale(long handle, PointF center, float scale);

    native void enableDebug(boolean debug);

    native float getNorthAngle(long handle);
    native void setNorthFlagPosition(long handle, float x, float y);
    native void showLocation(long handle, float angle, float speed);
    native void rotateLocation(long handle, float angle);
    native void setRulePosition(long handle, float x, float y);
    native void navMode(long handle, boolean mode);
    native void navSpeed(long handle, float angle, boolean speed);

    native float startNav(long handle);
    native void setNav(long handle, float flag_x, float flag_y, boolean falg_start, boolean view_mode);
    native void stopNav(long handle);

    native void clearMark(long handle);
    native void addMark(long handle, String scriptText, float x, float y, int rotation);
    native void removeMark(long handle, String name);

    native void showPinLocation(long handle, float x, float y);

    native void showPoiLayer(long handle, int type);
    native boolean inside(long handle, float x, float y);  //判断屏幕坐标是否在地图范围内

    native float showRoute(long handle, boolean show);
    native void clearRoute(long handle);
    native void usedRouteID(long handle, int id);   //途经点
    /**
     * Like the conversions above, this returns nothing and hands the native side a caller-supplied
     * list.
     */
    native void getRouteGPSIDs(long handle,ArrayList<String> ids);
    native void showGpsID(long handle, int gpsID); //设置外部poi

    enum UserType {
        TOUR, COLLECTION, RECOMMEND
    };
    native void getLonlatWithUID(long handle, int type, String UID, MapLonlat pos);
    native void addUserID(long handle, int type, String UID, int mapID);
    native void removeUserID(long handle, int type, String UID, int mapID);

    native void moveTilt(long handle, float expectedTiltAngle);

    //long press
    native void longPress(long handle, float screenX, float screenY);
    //single tap
    native void singleTap(long handle, float screenX, float screenY);
    native void gdGPS2Wgs84(MapLonlat result, float in_lon, float in_lat);
    native void setPanorama(long handle);
    native void showPanorama();
};
