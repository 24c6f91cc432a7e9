/*
 * Requests the home index for a location with longitude and latitude in the query string. The
 * whole response is mapped onto HomeIndexVO through JsonUtils.fromJson.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.HomeIndexVO;

import org.json.JSONObject;

public class HomeIndexTask extends HttpJsonTask<HomeIndexVO> {
	
	private double longitude;
	private double latitude;

	@Override
	public HomeIndexVO parseData(JSONObject jo) {
		return parseResult(jo);
	}

	@Override
	public String getUrl() {
		// Doubles are appended with Double.toString: unset coordinates give 0.0, and 0.0001 gives
		// 1.0E-4.
		return "http://trip-api.example:9090/app/api/index?" 
				+ "longitude=" + longitude + "&latitude=" + latitude;
	}

	protected HomeIndexVO parseResult(JSONObject jo) {
		
		// jo is turned back into text before it is mapped by class; a null jo throws
		// NullPointerException here.
		return JsonUtils.fromJson(jo.toString(), HomeIndexVO.class);
	}

	@Override
	public JSONObject getParams() {
		return null;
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
