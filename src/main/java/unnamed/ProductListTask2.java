/*
 * HTTP task for a paged product list whose whole request lives in the URL query string, built by
 * getUrl from fields set beforehand. The response is handed to ProductHolderParser. getUrl reads
 * the token from TripApplication on each call, so a changed token is picked up by the next
 * request.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProductHolderVO;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ProductListTask2 extends HttpJsonTask<ProductHolderVO> {

    private String apiPath;

    private int page;

    private int rows;

    private double longitude;

    private double latitude;

    private int category;

    private int orderBy;

    private boolean needsTerms;

    private String queryCondition;

    private String title;

    /**
     * Only used when apiPath is null, to pick the product type of the default list path.
     */
    private int type;

    @Override
    public ProductHolderVO parseData(JSONObject jo) {
        return parseProductHolder(jo);
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer();
        // without a path, the product list of the type that was set (the terms follow the "&")
        String apiPath = this.apiPath != null ? this.apiPath : "api/product/list?productType=" + type + "&";
        sb.append("http://app.travel-portal.example:9090/app/" + apiPath);
        // A "?" is added only when the path has none. With no path and type 2 the base ends in
        // api/product/list?productType=2& and needs none; setApiPath("api/hotel") gives
        // api/hotel?.
        if (!apiPath.contains("?")) {
            sb.append("?");
        }
        // Coordinates are added unless the path already names both; fields never set are sent as
        // 0.0. The type 2 example continues productType=2&latitude=0.0&longitude=0.0.
        if (!apiPath.contains("latitude") || !apiPath.contains("longitude")) {
            sb.append("latitude=" + latitude);
            sb.append("&longitude=" + longitude);
        }
        // Paging, token and needsTerms are always sent; a path that already holds both coordinates
        // is followed directly by &page=.
        sb.append("&page=" + page);
        sb.append("&rows=" + rows);
        sb.append("&token=" + TripApplication.getInstance().getToken());
        sb.append("&needsTerms=" + needsTerms);
        // Zero or negative category and orderBy values are left out of the query.
        if (category > 0) {
            sb.append("&category=" + category);
        }
        if (orderBy > 0) {
            sb.append("&orderBy=" + orderBy);
        }
        // The query text is URL-encoded as UTF-8; if encoding throws, an empty queryCondition= is
        // still sent.
        if (!TextUtils.isEmpty(queryCondition)) {
            String queryCon = "";
            if (!TextUtils.isEmpty(queryCondition)) {
                try {
                    queryCon = URLEncoder.encode(queryCondition, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            sb.append("&queryCondition=" + queryCon);
        }
        return sb.toString();
    }

    protected ProductHolderVO parseProductHolder(JSONObject jo) {
        return ProductHolderParser.parse(jo);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public JSONObject getParams() {
        return null;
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

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public boolean isNeedsTerms() {
        return needsTerms;
    }

    public void setNeedsTerms(boolean needsTerms) {
        this.needsTerms = needsTerms;
    }

    public String getQueryCondition() {
        return queryCondition;
    }

    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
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

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
