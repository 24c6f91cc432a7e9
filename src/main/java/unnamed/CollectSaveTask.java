/*
 * Sends a collect or uncollect request for a product with every value in the URL query string:
 * isCollect, productId, category and the current token are appended in that order. getParams
 * returns null, and parseData delegates to parseCollectResult, which returns null.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.base.BaseVO;

import org.json.JSONObject;

public class CollectSaveTask extends HttpJsonTask<BaseVO> {
    /**
     * These ints are 0 until their setters run, and 0 is then sent as is in the query.
     */
    private int isCollect;
    private int productId;
    private int category;

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://app.travel-service.example:9090/app/api/user/collect/save");
        sb.append("?isCollect=" + isCollect);
        sb.append("&productId=" + productId);
        sb.append("&category=" + category);
        // The token is read when getUrl runs, so the URL carries the token current at that moment.
        sb.append("&token=" + TripApplication.getInstance().getToken());
        return sb.toString();
    }

    /**
     * Hook returning null; override it to build a BaseVO from the reply.
     */
    protected BaseVO parseCollectResult(JSONObject jsonObject) {
        return null;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public BaseVO parseData(JSONObject jsonObject) {
        return parseCollectResult(jsonObject);
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
