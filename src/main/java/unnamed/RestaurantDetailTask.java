/*
 * Requests one restaurant's detail and passes the response object to RestaurantDetailParser, which
 * returns its VO or null. productId and category are set first. getUrl then builds the query from
 * them plus the token and location values read from TripApplication on each call, and getParams
 * supplies no JSON body.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.RestaurantDetailVO;

import org.json.JSONObject;

public class RestaurantDetailTask extends HttpJsonTask<RestaurantDetailVO> {

    private int productId;
    private int category;

    @Override
    public RestaurantDetailVO parseData(JSONObject json) {
        return parseResult(json);
    }

    protected RestaurantDetailVO parseResult(JSONObject json) {
        return RestaurantDetailParser.parseRestaurantDetail(json);
    }

    @Override
    public String getUrl() {
        // The token and location are read again on every getUrl call, so values that change
        // between calls are picked up.
        String result =  "http://app.trip.example:9090/app/api/product/restaurant/detail?productId="+productId+"&token="+ TripApplication.getInstance().getToken()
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
