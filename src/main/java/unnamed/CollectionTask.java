/*
 * Builds the paged request for the user's saved products around a position and turns the JSON
 * reply into a list of ProductInfoVO. Callers set page, rows, longitude and latitude through the
 * setters before the task runs. getUrl writes them, plus the current application token, into the
 * query string, and parseData hands the reply to ProductInfoParser.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProductInfoVO;

import java.util.List;

import org.json.JSONObject;

public class CollectionTask extends HttpJsonTask<List<ProductInfoVO>> {
    private double longitude; // 经度
    private double latitude; // 纬度
    private int page;
    private int rows;

    /**
     * No JSON parameters are supplied; page, rows, position and token all travel in the query
     * string built by getUrl.
     */
    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public List<ProductInfoVO> parseData(JSONObject jsonObject) {
        return parseCollection(jsonObject);
    }

    /**
     * Unset fields go out as their defaults, e.g. page 0 and coordinates 0.0; with page 2 and rows
     * 10 the query starts ?page=2&rows=10. The token is read from the application at the moment
     * the URL is built.
     */
    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://app.travel.example:9090/app/api/user/collection");

        buffer.append("?page=" + page);
        buffer.append("&rows=" + rows);
        buffer.append("&longitude=" + longitude);
        buffer.append("&latitude=" + latitude);

        buffer.append("&token=" + TripApplication.getInstance().getToken());
        return buffer.toString();
    }

    protected List<ProductInfoVO> parseCollection(JSONObject jsonObject) {
        return ProductInfoParser.parse(jsonObject);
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
