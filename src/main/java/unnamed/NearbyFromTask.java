/*
 * Sends a location-based request with the coordinates in the query string and no body. The full
 * response is mapped onto NearbyFromVO by JsonUtils.fromJson.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.NearbyFromVO;

import org.json.JSONObject;

public class NearbyFromTask extends HttpJsonTask<NearbyFromVO> {
	
	private double longitude;
	private double latitude;

	@Override
	public NearbyFromVO parseData(JSONObject jo) {
		return parseResult(jo);
	}

	@Override
	public String getUrl() {
		return "http://trip-api.example:9090/app/api/product/nearby/from?" 
				+ "longitude=" + longitude + "&latitude=" + latitude;
	}

	protected NearbyFromVO parseResult(JSONObject jo) {
		
		// jo is turned back into text so it can be mapped by class; a null jo throws
		// NullPointerException here.
		return JsonUtils.fromJson(jo.toString(), NearbyFromVO.class);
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
