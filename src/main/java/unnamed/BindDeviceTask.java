package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.base.BaseVO;

import org.json.JSONObject;

/**
 * 绑定设备: ties the signed-in user (by token) to this phone's device id after login.
 */
public class BindDeviceTask extends HttpJsonTask<BaseVO> {

    /** 设备类型: 0 Android, as DeviceRegisterTask sends it */
    private static final int DEVICE_TYPE_ANDROID = 0;

    private String deviceId;

    @Override
    public BaseVO parseData(JSONObject jsonObject) {
        return parseBindResult(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("token", TripApplication.getInstance().getToken());
            params.put("deviceId", deviceId == null ? "" : deviceId);
            params.put("deviceType", DEVICE_TYPE_ANDROID);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    /**
     * The answer carries nothing beyond its code and message.
     */
    protected BaseVO parseBindResult(JSONObject jsonObject) {
        return null;
    }

    /**
     * Sets the device id (the IMEI, "" when it may not be read).
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/user/device/bind";
    }
}
