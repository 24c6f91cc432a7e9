/*
 * Requests a product type's list with only the type and the current token in the query, so no
 * page, position or terms are sent. The answer is parsed the same way as in ProductListRequest.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProductHolderVO;

import org.json.JSONObject;

/**
 * The first page of the products of one product type, as ProductHolderParser reads them.
 */
public class ProductTask extends HttpJsonTask<ProductHolderVO> {

    /**
     * Stays 0 until setProductType is called.
     */
    private int productType;

    @Override
    protected JSONObject getParams() {
        return null;
    }

    @Override
    protected String getUrl() {
        return "http://app.travel.example:9090/app/api/product/list?productType=" + productType
                + "&token=" + TripApplication.getInstance().getToken();
    }

    @Override
    protected ProductHolderVO parseData(JSONObject jo) {
        return ProductHolderParser.parse(jo);
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
