/*
 * HTTP task for a ranked product list. rankType picks one of two list endpoints, and getUrl adds
 * paging, coordinates and productType to it. getParams sends no body, and parseData reads the
 * reply's "list" through ProductListParser into a List of ProductVO.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProductVO;

import java.util.List;

import org.json.JSONObject;

public class ProductRankTask extends HttpJsonTask<List<ProductVO>> {

    private int page;
    private int rows;

    private double longitude;
    private double latitude;

    private Integer productType;

    /**
     * rankType=1   评分最高
     * 其他          评论最多
     */
    private int rankType;

    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }
    public int getRows(){
        return rows;
    }
    public void setRows(int rows) {
        this.rows = rows;
    }
    public double getLongitude(){return longitude;}
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    public double getLatitude() {
        return latitude;
    }
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public List<ProductVO> parseData(JSONObject json) {
        return toProductList(json);
    }

    protected List<ProductVO> toProductList(JSONObject json){
        return ProductListParser.parseProductList(json);
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer();
        // Only rankType 1 selects the high score list; 0, 2 or any other value falls through to
        // the most commented list.
        if (rankType == 1) {
            url.append("http://app.travel.example:9090/app/api/product/high/score/list");
        } else {
            url.append("http://app.travel.example:9090/app/api/product/most/comment/list");
        }

        url.append("?page=" + page);
        url.append("&rows=" + rows);
        // The doubles are written in Java's default text form, so coordinates that were never set
        // go out as "&longitude=0.0".
        url.append("&longitude=" + longitude);
        url.append("&latitude=" + latitude);
        // productType is an Integer, so an unset value is written as "productType=null" rather
        // than being left out.
        url.append("&productType=" + productType);

        return url.toString();
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }
}
