/*
 * Hosts the map renderer in a layout and exposes the native map engine to the app. Calls that draw
 * or edit the map pass the renderer's native handle to the engine, open, close, destroy and layer
 * changes are queued onto the GL thread, and route, navigation and panorama requests plus native
 * callbacks are posted to a MapHandler as numbered messages. An orientation sensor listener,
 * registered on resume and dropped on pause and destroy, turns the compass heading into the
 * location marker's rotation. openMap stores the app's listener, which pick, long press and update
 * callbacks need before they post anything.
 */
package com.qualalia.mapsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

// 1.use glview;2.glview render on thread which isn't gui-thread.
public class MapView extends RelativeLayout {
    /**
     * Written on the GL thread when openMap finishes.
     */
    protected boolean m_Open = false;// open is success or not
    protected MapRender m_Render;
    /**
     * Holds bitmaps by name against the native map; marks and navigation ends refer to their
     * images by these names.
     */
    MapImageWrap ImageWrap;
    /**
     * Receives the numbered messages this class posts, with their payloads, on the handler's
     * thread.
     */
    MapHandler mHandler;
    /**
     * While null, pickCB, longPressCB and updateCB drop their events.
     */
    MapViewListener m_MapListener = null;


    private SensorManager mSensorManager;
    /**
     * Keeps onDestroy from running twice, since finalize calls it again.
     */
    private boolean mDestroyed = false;

    private SensorEventListener sensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
                return;
            }
            // The first value of an orientation event is the azimuth in degrees; NaN readings are
            // skipped.
            float azimuth = event.values[0];
            if (Double.isNaN(azimuth)) return;

            rotateLocation(event.values[0]);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Set on the calling thread and read later on the GL thread when the queued runnable runs.
     */
    int showPOI = 0;
    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The settings the app put in MapConfig go to the engine before its first map is made.
        MapEngine engine = MapEngine.loadNative();
        // The string "dat" is appended directly, so a map path of "/maps/" gives "/maps/dat".
        engine.setMapDatPath(MapConfig.getMapPath() + "dat");
        engine.setMapResPath(MapConfig.getMapResPath());
        engine.setMapScale(MapConfig.getPixScale());
        if (MapConfig.getTextpaint() != null) {
            BitmapWrap.setTextPaint(MapConfig.getTextpaint());
        }
        // Must come after the engine settings above because this constructor calls newMap.
        m_Render = new MapRender(context, attrs);
        // Built after the renderer because it needs the renderer's native handle.
        ImageWrap = new MapImageWrap(m_Render.nativeMap);
        mHandler = new MapHandler(this);

        // -1 for both sizes is MATCH_PARENT, so the GL view fills this layout.
        android.widget.RelativeLayout.LayoutParams params1 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
        addView(m_Render, params1);
    }

    public synchronized void onDestroy() {
        if (mDestroyed) return;
        mDestroyed = true;
        m_Render.onPause();
        unRegisterSensor();
        // The handle is copied to a local so the queued deletion does not read m_Render later.
        final long nativeMap = m_Render.nativeMap;
        runOnGLThread(new Runnable() {

            @Override
            public void run() {
                MapEngine.loadNative().deleteMap(nativeMap);
            }
        });
    }

    protected void finalize() throws Throwable {
        super.finalize();
        onDestroy();
        m_Render = null;
        ImageWrap = null;
    }

    /***************/
    public void zoomIn() {
        if (m_Render == null) {
            return;
        } else {
            m_Render.zoomIn();
            return;
        }
    }// zoomIn()

    /***************/
    public void zoomOut() {
        if (m_Render == null) {
            return;
        } else {
            m_Render.zoomOut();
            return;
        }
    }

    /***************/
    void showGpsID(int uid) {
        // Ids of zero or below are ignored, as in the other id methods here.
        if (uid > 0) {
            MapEngine.loadNative().showGpsID(m_Render.nativeMap, uid);
        }
    }

    public void unShowRoute() {
        MapEngine.loadNative().clearRoute(m_Render.nativeMap);
    }

    public void toSelectRoute() {
        MapEngine.loadNative().showRoute(m_Render.nativeMap, false);
    }

    public void showRoute(MapGetdistance getdistance) {
        mHandler.obtainMessage(20, getdistance).sendToTarget();
    }

    public void addRouteTourID(int uid, String tag) {
        if (uid > 0 && tag != null) {
            // The UserType ordinal tells the engine which id list the entry belongs to, here the
            // tour list.
            MapEngine.loadNative().addUserID(m_Render.nativeMap, uid, tag, MapEngine.UserType.TOUR.ordinal());
        }
    }

    public ArrayList<String> getRouteGPSIDs() {
        ArrayList<String> useruids = new ArrayList<String>();
        // The engine fills the list passed in; it is returned empty if nothing is added.
        MapEngine.loadNative().getRouteGPSIDs(m_Render.nativeMap, useruids);
        return useruids;
    }

    public void usedRouteID(int uid) {
        if (uid > 0) {
            MapEngine.loadNative().usedRouteID(m_Render.nativeMap, uid);
        }
    }


    /***************/
    public void showLocation(float lon, float lat) {
        MapEngine.loadNative().showLocation(m_Render.nativeMap, lon, lat);
    }

    public void unShowLocation() {
        // Hides the location by sending the coordinate pair (0, 0) through the same call.
        MapEngine.loadNative().showLocation(m_Render.nativeMap, 0, 0);
    }

    public void rotateLocation(float angle) {
        // Called with the sensor azimuth each time the orientation changes.
        MapEngine.loadNative().rotateLocation(m_Render.nativeMap, angle);
    }

    /***************/
    public synchronized void openMap(final String path, MapViewListener Listener) {
        // The listener is stored and the native listener set before the open is queued, so
        // callbacks during the open find them.
        m_MapListener = Listener;
        setNativeMapListener(m_Render.nativeMap);

        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // On success the view resumes from the GL thread; message 0 then carries the
                // result.
                m_Open = MapEngine.loadNative().openMap(m_Render.nativeMap, path);
                if (m_Open) {
                    MapView.this.onResume();
                }
                mHandler.obtainMessage(0, m_Open).sendToTarget();
            }
        });
    }// openMap()

    public void runOnGLThread(Runnable queue) {
        // GLSurfaceView runs queued runnables on its GL thread in the order they were queued.
        m_Render.queueEvent(queue);
        return;
    }

    public MapLonlat getLonlatWithUid(int obj, String uid) {
        MapLonlat lonlat = new MapLonlat();
        // The engine fills the returned object; it keeps its default values if the engine sets
        // nothing.
        MapEngine.loadNative().getLonlatWithUID(m_Render.nativeMap, obj, uid, lonlat);
        return lonlat;
    }//getLonlatWithUid()

    /**************/
    public void addImage(String name, Bitmap bit) {
        ImageWrap.setImage(name, bit);
    }

    /***************/
    public synchronized void closeMap() {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The map is closed on the GL thread before the view pauses its drawing and
                // sensor.
                MapEngine.loadNative().closeMap(m_Render.nativeMap);
                MapView.this.onPause();
            }
        });
    }//closeMap()

    /**************/
    public void showPOILayer(final int enable) {
        // Negative values are ignored; zero and positive values are sent as they are.
        if (enable < 0) return;
        showPOI = enable;
        runOnGLThread(new Runnable() {

            @Override
            public void run() {
                MapEngine.loadNative().showPoiLayer(m_Render.nativeMap, showPOI);
            }
        });
    }


    /***************/
    public synchronized void onPause() {
        // Pausing the GL view comes first, then the paused flag that stops touch and continuous
        // drawing; onResume does the reverse.
        m_Render.onPause();
        m_Render.enableBrushFrame(false);

        unRegisterSensor();
    }

    /***************/
    public synchronized void onResume() {
        m_Render.enableBrushFrame(true);
        m_Render.onResume();

        registerSensor();
    }

    public void setZOrderOnTop(boolean value) {
        if (m_Render != null) {
            m_Render.setZOrderOnTop(value);
        }
    }

    public void setZOrderMediaOverlay(boolean value) {
        if (m_Render != null) {
            m_Render.setZOrderMediaOverlay(value);
        }
    }


    /*##############java listen, jni cb, 逆向过程 ##############*/
    public void update() {// asked by java us
        if (mHandler != null) {
            mHandler.obtainMessage(1).sendToTarget();
        }
    }

    public void addMark(Bitmap bitmap, MapLonlat lonlat, String markName, boolean animate) {

        addImage(markName, bitmap);
        // The bitmap is stored under markName first so the engine can find the mark's image by
        // that name; animate is sent as 1 or 0.
        MapEngine.loadNative().addMark(m_Render.nativeMap, markName, (float)lonlat.getLongitude(), (float)lonlat.getLatitude(), animate ? 1 : 0);
    }

    public void removeMark(String markName){
        MapEngine.loadNative().removeMark(m_Render.nativeMap, markName);
    }

    public void clearMark(){
        MapEngine.loadNative().clearMark(m_Render.nativeMap);
    }

    public void stopNav() {
        mHandler.obtainMessage(30).sendToTarget();
    }

    public void setNavWithStart(MapLonlat lonlat, Bitmap image) {
        // The true flag marks the start point and the last argument tells the engine whether an
        // image is given, stored as "nav_start".
        MapEngine.loadNative().setNav(m_Render.nativeMap, (float)lonlat.getLongitude(), (float)lonlat.getLatitude(), true, image != null);
        if (image != null) {
            addImage("nav_start", image);
        }
    }

    public void setNavWithEnd(MapLonlat lonlat, Bitmap image) {
        MapEngine.loadNative().setNav(m_Render.nativeMap, (float)lonlat.getLongitude(), (float)lonlat.getLatitude(), false, image != null);
        if (image != null) {
            addImage("nav_end", image);
        }
    }

    public void startNav(MapGetdistance getdistance) {
        mHandler.obtainMessage(31, getdistance).sendToTarget();
    }

    public void navMode(boolean autoNavMode) {
        // The boxed Boolean rides on message 32 as its payload.
        Boolean isAutoMode = new Boolean(autoNavMode);
        mHandler.obtainMessage(32, isAutoMode).sendToTarget();
    }

    public void navSpeed(float speed, boolean isSim){
        // Speed and simulation flag travel together in a Bundle on message 33.
        Bundle b = new Bundle();
        b.putFloat("speed", speed);
        b.putBoolean("isSim", isSim);
        mHandler.obtainMessage(33, b).sendToTarget();
    }


    public MapLonlat screenToLonlat(Point point) {
        MapLonlat lonlat = new MapLonlat();
        final float x = point.x;
        final float y = point.y;
        // Integer pixel coordinates are widened to float; the engine fills the returned lonlat.
        MapEngine.loadNative().screen2Lonlat(m_Render.nativeMap, x, y, lonlat);
        return lonlat;
    }

    public Point lonlat2screen(MapLonlat lonlat) {
        Point point = new Point();
        // Longitude and latitude are narrowed from double to float before the engine converts them
        // to a screen point.
        final float x = (float)lonlat.getLongitude();
        final float y = (float)lonlat.getLatitude();
        MapEngine.loadNative().lonlat2Screen(m_Render.nativeMap, x, y, point);
        return point;
    }


    /*##############jni cb, java do what you want ##############*/
    void pickCB(int uid, String tag) {
        if (m_MapListener == null) {
            return;
        }

        // The picked id and tag go to message 2 as a Bundle with keys "uid" and "tag".
        Bundle b = new Bundle();
        b.putInt("uid", uid);
        b.putString("tag", tag);
        mHandler.obtainMessage(2, b).sendToTarget();
    }

    void navNearNode(float dir, int next_dis, int next_action) {
        // Keys map as dir under "dis", next_dis under "dir" and next_action under "err"; a reader
        // of message 4 must use these keys.
        Bundle b = new Bundle();
        b.putFloat("dis", dir);
        b.putInt("dir", next_dis);
        b.putInt("err", next_action);
        mHandler.obtainMessage(4, b).sendToTarget();
    }

    void longPressCB(float x, float y) {
        if (m_MapListener == null) {
            return;
        }

        MapLonlat lonlat = new MapLonlat();
        // The two floats are wrapped in a MapLonlat and posted as message 3.
        lonlat.set(x, y);
        mHandler.obtainMessage(3, lonlat).sendToTarget();
    }

    void updateCB(int state) {
        if (m_MapListener == null) {
            return;
        }

        // The state is offset by 10, so state 2 is posted as message 12.
        mHandler.obtainMessage(state + 10).sendToTarget();
    }

    /** 修改指北针位置。 */
    public void setNorthFlagPosition(float x,float y) {
        MapEngine.loadNative().setNorthFlagPosition(m_Render.nativeMap, x, y);
    }

    /** 修改比例尺位置。 */
    public void setRulePosition(float x, float y) {
        MapEngine.loadNative().setRulePosition(m_Render.nativeMap, x, y);
    }

    /** 获取模型指北角角度。 */
    public float getNorthAngle() {
        return MapEngine.loadNative().getNorthAngle(m_Render.nativeMap);
    }

    /** 修改地图中心位置。 */
    public void setCenter(float x, float y) {
        MapEngine.loadNative().setMapCenter(m_Render.nativeMap, x, y);
    }

    /** 点击点是否在地图范围内 */
    public boolean inMapViewFrame (float x, float y) {
        return MapEngine.loadNative().inside(m_Render.nativeMap, x, y);
    }

    /********************************* private **********************************/
    native void setNativeMapListener(long nativeMap);

    /** 设置为360全景 */
    public void setPanorama() {
        // Posted as message 15 with no payload.
        mHandler.obtainMessage(15).sendToTarget();
    }



    public void registerSensor() {
        // A new registration is made on each resume with the same listener object, at UI sensor
        // rate.
        mSensorManager =
                (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mSensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void unRegisterSensor() {
        // Guards against pause or destroy before any registration.
        if (mSensorManager != null && sensorEventListener != null) {
            mSensorManager.unregisterListener(sensorEventListener);
        }
    }

    /** 在lonlat点显示图钉 */
    public void setPinLocation(float lon, float lat) {
        MapEngine.loadNative().showPinLocation(m_Render.nativeMap, lon, lat);
    }

    public void addCollection(int obj, String uid) {
        // Collection and recommendation ids need a positive obj and a non-null uid; others are
        // ignored.
        if (obj > 0 && uid != null) {
            MapEngine.loadNative().addUserID(m_Render.nativeMap, obj, uid, MapEngine.UserType.COLLECTION.ordinal());
        }
    }

    public void removeCollection(int obj, String uid) {
        if (obj > 0 && uid != null) {
            MapEngine.loadNative().removeUserID(m_Render.nativeMap, obj, uid, MapEngine.UserType.COLLECTION.ordinal());
        }
    }

    public void addRecommend(int obj, String uid) {
        if (obj > 0 && uid != null) {
            MapEngine.loadNative().addUserID(m_Render.nativeMap, obj, uid, MapEngine.UserType.RECOMMEND.ordinal());
        }
    }

    public void removeRecommend(int obj, String uid) {
        if (obj > 0 && uid != null) {
            MapEngine.loadNative().removeUserID(m_Render.nativeMap, obj, uid, MapEngine.UserType.RECOMMEND.ordinal());
        }
    }
}
