/*
 * Receives fixes from an AMap location client, filters them and turns them into subclass
 * callbacks: onLocationUpdated for accepted fixes, onLocationError for failures and
 * onLocationTimeout when no valid fix arrives in time. startLocation must run first; it keeps the
 * client, starts it and schedules the timeout check. Errors and the timeout both travel as
 * messages through the inner handler, which reaches the listener through a weak reference and
 * reads lastLocation, the state every successful fix writes.
 */
package unnamed;

import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import java.lang.ref.WeakReference;

public abstract class BaseLocationListener implements AMapLocationListener {

    private static final String TAG = "LocationListener";
    /**
     * Last successful fix, including one dropped by the jump filter; null until the first success.
     */
    private AMapLocation lastLocation;
    private AMapLocationClient client;
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates the
     * listener, so error and timeout callbacks run there.
     */
    private LocationHandler handler = new LocationHandler(this);

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * Example: a timeoutDelay of 10000 posts MSG_TIMEOUT 10 s after the client starts.
     */
    public void startLocation(AMapLocationClient client, long timeoutDelay) {
        this.client = client;
        client.startLocation();
        handler.sendEmptyMessageDelayed(LocationHandler.MSG_TIMEOUT, timeoutDelay);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location && location.getErrorCode() == 0) {
            // 与上次位置距离大于30时忽略本次定位
            if(lastLocation != null && CoordinateConverter.getDistance(location.getLongitude(), location.getLatitude(),
                    lastLocation.getLongitude(), lastLocation.getLatitude()) > 30){
                // The first success is always delivered. A fix more than 30 from the previous one
                // is stored but not delivered, so the next fix is measured against it: fixes A, B
                // 45 from A, and C 10 from B deliver A and C. This return also skips logLocation.
                lastLocation = location;
                return;
            }
            onLocationUpdated(location);
            lastLocation = location;
        }else{
            // A null location or a nonzero error code lands here; posting the message instead of
            // calling directly makes onLocationError run after this callback returns.
            handler.obtainMessage(LocationHandler.MSG_ERROR).sendToTarget();
        }
        logLocation(location);
    }

    /**
     * No fix yet, or a zero or negative latitude or longitude, counts as invalid.
     */
    public boolean isLocationValid() {
        return lastLocation != null && lastLocation.getLatitude() > 0 && lastLocation.getLongitude() > 0;
    }



    private boolean isClientStarted(){
        return client.isStarted();
    }


    protected abstract void onLocationUpdated(AMapLocation location);

    protected void onLocationError(){}

    protected void onLocationTimeout(){}

    static class LocationHandler extends Handler {

        public static final int MSG_ERROR = 0x01;
        public static final int MSG_TIMEOUT = 0x02;

        private WeakReference<BaseLocationListener> ownerRef;

        public LocationHandler(BaseLocationListener owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if(ownerRef.get() == null){
                return;
            }
            switch (msg.what) {
                case MSG_ERROR: {
                    ownerRef.get().onLocationError();
                    break;
                }
                case MSG_TIMEOUT:{
                    // Reports a timeout only if no valid fix exists yet and the client still
                    // reports itself started, so a stopped client gets no callback.
                    if(!ownerRef.get().isLocationValid()
                            && ownerRef.get().isClientStarted()){
                        ownerRef.get().onLocationTimeout();
                    }
                    break;
                }
            }
        }
    }


    private void logLocation(AMapLocation location) {
        if (location == null)
            return;
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if (location.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");

            if (location.getProvider().equalsIgnoreCase(
                    LocationManager.GPS_PROVIDER)) {
                // 以下信息只有提供者是GPS时才会有
                sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + location.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : "
                        + location.getExtras().getInt("satellites", 0) + "\n");
            } else {
                // 提供者是GPS时是没有以下信息的
                sb.append("国    家      : " + location.getCountry() + "\n");
                sb.append("省            : " + location.getProvince() + "\n");
                sb.append("市            : " + location.getCity() + "\n");
                sb.append("区            : " + location.getDistrict() + "\n");
                sb.append("地    址      : " + location.getAddress() + "\n");
            }
        } else {
            //定位失败
            sb.append("定位为失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
    }
}
