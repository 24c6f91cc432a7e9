/*
 * HTTP task for one hospital detail. getUrl puts productId, category, the application's token and
 * coordinates in the query string, and getParams sends no body. parseData hands the reply to
 * HospitalDetailParser. Set productId and category before the URL is built, since both default to
 * 0.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.HospitalDetailVO;

import org.json.JSONObject;

public class HospitalDetailTask extends HttpJsonTask<HospitalDetailVO> {

    private int productId;
    private int category;

    public int getProductId() {
        return productId;
    }
    public void setProductId(int productId) {
        this.productId = productId;
    }
    public int getCategory(){
        return category;
    }
    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public HospitalDetailVO parseData(JSONObject json) {
        return toHospitalDetail(json);
    }

    protected HospitalDetailVO toHospitalDetail(JSONObject json){
        return HospitalDetailParser.parseHospitalDetail(json);
    }

    @Override
    public String getUrl() {
        // Token and coordinates are read from TripApplication each time getUrl runs, so the URL
        // reflects the session when it is built, not when the task was created.
        String url = "http://app.travel.example:9090/app/api/product/hospital/detail?productId=" + productId + "&token="+TripApplication.getInstance().getToken()
                + "&category=" + category
                + "&longitude=" + TripApplication.getInstance().getLatitude()
                + "&latitude=" + TripApplication.getInstance().getLongitude();
        return url;
    }

}
