/*
 * Registers a device with the app server as an HttpJsonTask. Callers fill in the type, device ID
 * and registration ID through the setters, getParams packs them into a JSON object, and getMethod
 * asks for POST to the fixed getUrl address. The parsed result ignores the response body and
 * reports the HTTP status code instead.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;

import org.json.JSONObject;

public class DeviceRegisterTask extends HttpJsonTask {
    /**
     * Stays 0 unless setDeviceType is called, and 0 is still sent as a real value.
     */
    private int deviceType;
    private String deviceId;
    private String registrationId;

    @Override
    public Object parseData(JSONObject root) {
        // Delegates to parseResult, so a subclass can change what a successful response yields by
        // overriding that one method.
        return parseResult(root);
    }

    @Override
    public JSONObject getParams() {
        // JSONObject.put declares JSONException, so a failure here returns null instead of a
        // partial object. A null deviceId or registrationId makes org.json drop that key rather
        // than send a JSON null.
        try {
            JSONObject root = new JSONObject();
            root.put("deviceType", deviceType);
            root.put("deviceId", deviceId);
            root.put("registrationId", registrationId);
            return root;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    protected Integer parseResult(JSONObject root) {
        // The root argument is unused; the Integer is the status code held by the base task,
        // boxed.
        return getStatusCode();
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    public String getUrl() {
        return "http://app.islandtrip.example:9090/app/api/device";
    }

}
