/*
 * Requests home-page data for a location and parses it with HomeInfoParser. getUrl reads the
 * application's token each time it runs and appends it only when it is non-empty. With latitude
 * 39.9 and token t1 the query ends "latitude=39.9&token=t1"; without a token it ends at latitude.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.HomeInfoVO;

import org.json.JSONObject;

public class HomeInfoTask extends HttpJsonTask<HomeInfoVO> {

	private double longitude;
	private double latitude;

	@Override
	public HomeInfoVO parseData(JSONObject jo) {
		return parseResult(jo);
	}

	@Override
	public JSONObject getParams() {
		return null;
	}

	@Override
	public String getUrl() {
		String url = "http://trip-api.example:9090/app/api/index?"
				+ "longitude=" + longitude + "&latitude=" + latitude;
		String token = TripApplication.getInstance().getToken();
		if (!TextUtils.isEmpty(token)) {
			url += "&token=" + token;
		}
		return url;
	}

	protected HomeInfoVO parseResult(JSONObject jo) {
		return HomeInfoParser.parseHomeInfo(jo);
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
