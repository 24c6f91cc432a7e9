/*
 * Requests warnings for a location with longitude and latitude in the query string, with no token,
 * and getParams returns null. The reply is mapped onto WarningVO through JsonUtils.fromJson.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.WarningVO;

import org.json.JSONObject;

public class WarningTask extends HttpJsonTask<WarningVO> {
    private double longitude;
    private double latitude;

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://app.travel-service.example:9090/app/api/warning");
        // Unset coordinates are sent as "0.0", because double fields start at zero.
        sb.append("?longitude=" + longitude);
        sb.append("&latitude=" + latitude);
        return sb.toString();
    }

    protected WarningVO parseWarning(JSONObject jsonObject) {
        // The reply is serialised back to a string for JsonUtils; a null jsonObject throws
        // NullPointerException here.
        return JsonUtils.fromJson(jsonObject.toString(), WarningVO.class);
    }

    @Override
    public WarningVO parseData(JSONObject jsonObject) {
        return parseWarning(jsonObject);
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
