/*
 * Requests one page of a nearby list for a location, mapped onto NearbyListVO through
 * JsonUtils.fromJson. Every parameter, including page size and data source, goes into the query
 * string. Fields left unset still appear in the URL.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.NearbyListVO;

import org.json.JSONObject;

public class NearbyListTask extends HttpJsonTask<NearbyListVO> {
	
	private double longitude;
	private double latitude;
	private int page;
	private int rows;
	private String dataFrom;

	@Override
	public NearbyListVO parseData(JSONObject jo) {
		return parseResult(jo);
	}

	@Override
	public String getUrl() {
		// String concatenation writes defaults literally: an unset dataFrom gives "dataFrom=null",
		// and an unset page gives "page=0".
		return "http://trip-api.example:9090/app/api/product/nearby/list?" + "longitude=" + longitude + "&latitude=" + latitude + "&page=" + page + "&rows=" + rows + "&dataFrom=" + dataFrom;
	}

	protected NearbyListVO parseResult(JSONObject jo) {
		return JsonUtils.fromJson(jo.toString(), NearbyListVO.class);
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

	public String getDataFrom() {
		return dataFrom;
	}

	public void setDataFrom(String dataFrom) {
		this.dataFrom = dataFrom;
	}

}
