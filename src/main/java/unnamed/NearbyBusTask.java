/*
 * HTTP task that asks for buses near a coordinate pair and builds a BusVO list from the response's
 * "bus" array with BusParser.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.BusVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyBusTask extends HttpJsonTask<List<BusVO>> {

    private double longitude;

    private double latitude;

    @Override
    public List<BusVO> parseData(JSONObject jo) {
        return parseBusList(jo);
    }

    @Override
    public String getUrl() {
        // Coordinates stay 0.0 until the setters are called; a longitude of 121.5 is written as
        // longitude=121.5.
        return "http://app.travel-portal.example:9090/app/api/nearbyBus?longitude=" + longitude + "&latitude=" + latitude;
    }

    /**
     * A null jo throws inside the try and yields null, as does a missing "bus" key. A stop
     * BusParser cannot read is kept as a null entry.
     */
    protected List<BusVO> parseBusList(JSONObject jo) {
        try {
            List<BusVO> busList = new ArrayList<BusVO>();
            JSONArray buses = jo.getJSONArray("bus");
            int length = buses.length();
            for (int i = 0; i < length; i++) {
                JSONObject bus = buses.getJSONObject(i);
                busList.add(BusParser.parse(bus));
            }
            return busList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }
}
