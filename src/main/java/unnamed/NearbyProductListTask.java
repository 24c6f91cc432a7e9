/*
 * Fetches one page of products near a location and returns them as a list parsed by
 * NearbyProductListParser. The query string is built in getUrl from four fields set through
 * setters; no request body is sent.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProductInfoVO;

import java.util.List;

import org.json.JSONObject;

public class NearbyProductListTask extends HttpJsonTask<List<ProductInfoVO>> {
	private int page;
	private int rows;
	private double longitude;
	private double latitude;

	@Override
	public List<ProductInfoVO> parseData(JSONObject jo) {
		return parseResult(jo);
	}

	@Override
	public JSONObject getParams() {
		return null;
	}

	@Override
	public String getUrl() {
		// Parameters are appended in the fixed order page, rows, longitude, latitude. With page 2,
		// rows 10 and no location set, the query reads
		// "?page=2&rows=10&longitude=0.0&latitude=0.0".
		StringBuffer sb = new StringBuffer();
		sb.append("http://trip-api.example:9090/app/api/product/nearby/list")
				.append("?page=" + page).append("&rows=" + rows)
				.append("&longitude=" + longitude)
				.append("&latitude=" + latitude);
		return sb.toString();
	}

	protected List<ProductInfoVO> parseResult(JSONObject jo) {
		return NearbyProductListParser.parseProducts(jo);
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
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
