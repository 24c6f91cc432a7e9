/*
 * Builds the request for one page of a product type's list and reads the answer with
 * ProductHolderParser into a ProductHolderVO. Every term travels in the URL query string: the
 * type, the position, the page and its size, the application's current token and a needsTerms
 * flag, plus category and orderBy when they are set. getUrl reads the fields at the moment it is
 * called, so the setters must run before it; unset ints stay 0 and unset doubles stay 0.0.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProductHolderVO;

import org.json.JSONObject;

/**
 * The products of one product type, a page at a time, with the category and sort terms of the
 * list: narrowed by category (0 all), sorted by orderBy (0 the default order), measured from the
 * user's position.
 */
public class ProductListRequest extends HttpJsonTask<ProductHolderVO> {

    /**
     * Fields left unset keep their default of 0. For category and orderBy, that default leaves the
     * term out of the URL.
     */
    private int productTypeId;
    private int category;
    private int orderBy;
    private double latitude;
    private double longitude;
    private int page;
    private int pageSize;

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public ProductHolderVO parseData(JSONObject json) {
        return ProductHolderParser.parse(json);
    }

    @Override
    public String getUrl() {
        // The query order is fixed: type, position, page, rows, token and needsTerms are always
        // written, then category and orderBy follow only when positive. Doubles print in Java's
        // default form, so a latitude of 31.2 becomes "latitude=31.2".
        StringBuffer url = new StringBuffer();
        url.append("http://app.travel.example:9090/app/api/product/list");
        url.append("?productType=" + productTypeId);
        url.append("&latitude=" + latitude);
        url.append("&longitude=" + longitude);
        url.append("&page=" + page);
        // The page size is sent under the name rows.
        url.append("&rows=" + pageSize);
        // The token is read each time the URL is built, so a request built after sign-in carries
        // the new token.
        url.append("&token=" + TripApplication.getInstance().getToken());
        url.append("&needsTerms=true");
        // A category of 0 or below is left out, which asks for all categories. For example,
        // category 3 with orderBy 0 appends only "&category=3".
        if (category > 0) {
            url.append("&category=" + category);
        }
        if (orderBy > 0) {
            url.append("&orderBy=" + orderBy);
        }
        return url.toString();
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
