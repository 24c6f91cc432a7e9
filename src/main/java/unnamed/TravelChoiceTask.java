/*
 * Requests travel choices for a location. The longitude, latitude and current token go into the
 * query string, and getParams returns null. The reply is mapped onto TravelChoiceVO by
 * JsonUtils.fromJson.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.TravelChoiceVO;

import org.json.JSONObject;

public class TravelChoiceTask extends HttpJsonTask<TravelChoiceVO> {
    private double longitude;
    private double latitude;

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://app.travel-service.example:9090/app/api/travel/choice");
        // These coordinates are 0.0 until set and use Java's default double formatting; for
        // example, -33.9 is sent as "-33.9".
        sb.append("?longitude=" + longitude);
        sb.append("&latitude=" + latitude);
        // The token is read when getUrl runs.
        sb.append("&token=" + TripApplication.getInstance().getToken());
        return sb.toString();
    }

    protected TravelChoiceVO parseTravelChoice(JSONObject jsonObject) {
        // The reply is serialised back to a string; a null jsonObject throws NullPointerException.
        return JsonUtils.fromJson(jsonObject.toString(), TravelChoiceVO.class);
    }

    @Override
    public TravelChoiceVO parseData(JSONObject jsonObject) {
        return parseTravelChoice(jsonObject);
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
