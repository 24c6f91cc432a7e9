/*
 * Process-wide singleton that owns one AMap location client and, separately, a compass driven by
 * the orientation sensor. setContext must come before startLocation or startCompass, since both
 * read the weakly held context. startLocation builds and configures the client on first use,
 * attaches the given BaseLocationListener and lets it start the client and its timeout; the
 * listener is remembered so getLastLocation can prefer its filtered fix. stopLocation pauses the
 * client, while destroy also frees it so the next start builds a fresh one. Compass readings go to
 * whatever CompassListener is set.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.LocationSource;

import java.lang.ref.WeakReference;

public class MapLocationHelper implements LocationSource {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MapLocationHelper instance;

    /**
     * Held weakly so the singleton does not keep an Activity alive; get() may return null once the
     * context is collected.
     */
    private WeakReference<Context> contextRef;
    private static final String TAG = "cbs";

    private MapLocationHelper(){}

    public static MapLocationHelper getInstance(){
        if(instance == null){
            synchronized (MapLocationHelper.class){
                if(instance == null){
                    instance = new MapLocationHelper();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context){
        this.contextRef = new WeakReference<>(context);
    }

    private BaseLocationListener callback;
    private AMapLocationClient locationClient;
    /**
     * 获取最后一次的定位信息
     */
    public AMapLocation getLastLocation(){
        // Prefers the last fix the listener stored, which passed its error check; otherwise falls
        // back to the client's own last known location.
        if(callback != null && callback.getLastLocation() != null){
            return callback.getLastLocation();
        }
        if(locationClient != null){
            return locationClient.getLastKnownLocation();
        }
        return null;
    }

    /**
     * Same rule as BaseLocationListener: both coordinates must be strictly positive, so a fix at
     * 0,0 is invalid.
     */
    public boolean isLocationValid(){
        return getLastLocation() != null && getLastLocation().getLatitude() > 0 && getLastLocation().getLongitude() > 0;
    }

    /**
     *  开始定位
     */
    public void startLocation(long timeoutDelay, BaseLocationListener callback){
        this.callback = callback;

        // Options are applied only when the client is built; later calls reuse the existing client
        // and its settings.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(contextRef.get());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            option.setNeedAddress(true);
            //设置是否只定位一次
            option.setOnceLocation(false);
            //设置是否使用缓存定位
            option.setLocationCacheEnable(false);
            //设置是否允许WIFI扫描
            option.setWifiScan(true);
            //设置是否允许模拟位置
            option.setMockEnable(false);
            //设置定位间隔,单位毫秒
            option.setInterval(2000);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(option);
        }

        // 设置定位监听
        locationClient.setLocationListener(callback);
        callback.startLocation(locationClient,timeoutDelay);
    }

    /**
     * 停止定位
     */
    public void stopLocation(){
        if(locationClient != null){
            locationClient.stopLocation();
        }
    }

    public void removeLocationListener(BaseLocationListener listener){
        if(locationClient != null){
            locationClient.unRegisterLocationListener(listener);
        }
    }

    private LocationSource.OnLocationChangedListener listener;

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Only stores the map's listener; activating this source does not start the client, while
        // deactivate stops it.
        this.listener = listener;
    }

    @Override
    public void deactivate() {
        stopLocation();
    }

    public void destroy(){
        stopLocation();
        // Nulling the field makes the next startLocation create and configure a new client.
        if(locationClient != null){
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private CompassListener compassListener;

    public interface CompassListener {
        void onOrientationChanged(float degree);
    }

    public void setCompassListener(CompassListener listener) {
        compassListener = listener;
    }

    private SensorManager sensorManager;

    public void startCompass() {
        Context mContext = contextRef.get();
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    public void stopCompass() {
        // sensorManager is only set by startCompass, so calling this before it does nothing.
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ORIENTATION){
                return;
            }else {// 获取绕Z轴转过的角度
                float degree = event.values[0];
                if(Double.isNaN(degree)){
                    return;
                }
                if(compassListener != null){
                    compassListener.onOrientationChanged(degree);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

}
