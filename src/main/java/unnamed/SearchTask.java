/*
 * Builds a keyword search request around a position, optionally limited to one product type, and
 * parses the reply through SearchListParser into SearchVO items. Callers set words, page, rows,
 * coordinates and product type through the setters; getUrl reads them all into the query string,
 * and no token is sent.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.SearchVO;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class SearchTask extends HttpJsonTask<List<SearchVO>> {

    private double longitude; // 经度
    private double latitude; // 纬度
    private int productType; //产品类型
    private int page;
    private int rows;
    private String words;

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public List<SearchVO> parseData(JSONObject jsonObject) {
        return parseSearch(jsonObject);
    }

    @Override
    public String getUrl() {
        // The keyword stays empty when words is null or empty, or when encoding throws; otherwise
        // it is UTF-8 URL-encoded, so the words a b go out as a+b.
        String keyword = "";
        if (!TextUtils.isEmpty(words)) {
            try {
                keyword = URLEncoder.encode(words, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://app.travel.example:9090/app/api/search");
        buffer.append("?latitude="+latitude);
        buffer.append("&page=" + page);
        buffer.append("&rows=" + rows);
        buffer.append("&words=" + keyword);
        buffer.append("&longitude="+longitude);
        // A productType of 0, the field's default, leaves the parameter out entirely; 3 would
        // append &productType=3.
        if(productType != 0)
            buffer.append("&productType=" + productType);
        return buffer.toString();
    }

    protected List<SearchVO> parseSearch(JSONObject jsonObject) {
        return SearchListParser.parseSearchList(jsonObject);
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

    public String getWords() {
        return words;
    }

    public void setWords(String word) {
        this.words = word;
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

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
