/*
 * Requests one scenic spot's detail and passes the response object to ScenicDetailParser, which
 * returns its VO or null. productId and category come from the setters, and getUrl adds the token
 * and location values read from TripApplication when it is called. getParams supplies no JSON
 * body.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ScenicDetailVO;

import org.json.JSONObject;

public class ScenicDetailTask extends HttpJsonTask<ScenicDetailVO> {

    private int productId;
    private int category;

    @Override
    public ScenicDetailVO parseData(JSONObject json) {
        return parseResult(json);
    }

    protected ScenicDetailVO parseResult(JSONObject json) {
        return ScenicDetailParser.parseScenicDetail(json);
    }

    @Override
    public String getUrl() {
        // The URL is rebuilt on every getUrl call, so setter changes made after the task is
        // created show up in the next request.
        String result =  "http://app.trip.example:9090/app/api/product/scenic/detail?productId="+productId+"&token="+ TripApplication.getInstance().getToken()
                +"&category="+category+"&longitude="+TripApplication.getInstance().getLatitude()
                +"&latitude="+TripApplication.getInstance().getLongitude();
        return result;
    }
    public void setProductId(int value){
        this.productId = value;
    }

    public void setCategory(int value){
        this.category = value;
    }


    @Override
    public JSONObject getParams() {
        return null;
    }

    public int getProductId() {
        return productId;
    }

    public int getCategory() {
        return category;
    }


}
