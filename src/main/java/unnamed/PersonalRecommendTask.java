/*
 * Requests a page of personal recommendations near a location. The page, rows, longitude and
 * latitude are appended to the query string, with no token, and getParams returns null.
 * RecommendListParser turns the reply's "recommendList" into ProductInfoVO objects.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProductInfoVO;

import java.util.List;

import org.json.JSONObject;

public class PersonalRecommendTask extends HttpJsonTask<List<ProductInfoVO>> {
    private int page;
    private int rows;
    /**
     * These coordinates are 0.0 until set, so unset values are sent as "0.0".
     */
    private double longitude;
    private double latitude;

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuff = new StringBuffer();
        urlBuff.append("http://app.travel-service.example:9090/app/api/personal/recommend");
        urlBuff.append("?page=" + page);
        urlBuff.append("&rows=" + rows);
        // The doubles are formatted with Java's default conversion, so 113.5 becomes "113.5" and
        // 0.0001 becomes "1.0E-4".
        urlBuff.append("&longitude=" + longitude);
        urlBuff.append("&latitude=" + latitude);
        return urlBuff.toString();
    }

    /**
     * The parser returns null when the reply is null or when any exception occurs while reading
     * it.
     */
    protected List<ProductInfoVO> parseRecommendations(JSONObject jsonObject) {
        return RecommendListParser.parseRecommendList(jsonObject);
    }

    @Override
    public List<ProductInfoVO> parseData(JSONObject jsonObject) {
        return parseRecommendations(jsonObject);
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
