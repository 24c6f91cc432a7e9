/*
 * Fetches hot search entries as a list of SearchHotVO through SearchHotParser. The request can be
 * filtered by a product type given in the query string, and getParams supplies no JSON parameters.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.SearchHotVO;

import java.util.List;

import org.json.JSONObject;

public class SearchHotTask extends HttpJsonTask<List<SearchHotVO>> {
    private int productType;

    @Override
    public List<SearchHotVO> parseData(JSONObject root) {
        return parseHotList(root);
    }

    @Override
    public String getUrl() {

        StringBuffer sb = new StringBuffer();

        sb.append("http://app.islandtrip.example:9090/app/api/search/hot");

        // 0 means no filter. For example, productType 5 gives the path plus "?productType=5",
        // while an unset type leaves the bare path.
        if (productType != 0) {
            sb.append("?productType=");
            sb.append(productType);
        }
        return sb.toString();
    }

    protected List<SearchHotVO> parseHotList(JSONObject root) {
        // Parsing of the entries is left wholly to SearchHotParser.
        return SearchHotParser.parseList(root);
    }

    public int getProductType() {
        return this.productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }


    @Override
    public JSONObject getParams() {
        return null;
    }

}
