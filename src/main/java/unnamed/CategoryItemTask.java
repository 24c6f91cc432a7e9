/*
 * HTTP task for a category item list. getUrl builds a GET address from the path and coordinates
 * set beforehand, and getParams sends no body. parseData turns the reply into CategoryItemInVOs by
 * passing its string form to JsonUtils.fromJson.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.CategoryItemInVOs;

import org.json.JSONObject;

public class CategoryItemTask extends HttpJsonTask<CategoryItemInVOs> {

    /**
     * Appended right after the "/app" prefix with no separator, so it must supply its own leading
     * slash; a null path is written as the text "null".
     */
    private String path;
    /**
     *  经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;

    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path=path;
    }
    public double getLongitude(){
        return longitude;
    }
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    public double getLatitude(){return latitude;}
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public CategoryItemInVOs parseData(JSONObject json) {
        return toCategoryItems(json);
    }

    protected CategoryItemInVOs toCategoryItems(JSONObject json){
        return JsonUtils.fromJson(json.toString(),CategoryItemInVOs.class);
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer();

        url.append("http://app.travel.example:9090/app" + path);
        // The coordinate query is added only when MoneyUtils.isZeroValue rejects both of the
        // application's stored latitude and longitude strings; the values written are this task's
        // own fields.
        if (!MoneyUtils.isZeroValue(String.valueOf(TripApplication.getInstance().getLatitude())) && !MoneyUtils.isZeroValue(String.valueOf(TripApplication.getInstance().getLongitude()))) {
            url.append("?longitude="+ longitude);
            url.append("&latitude="+ latitude);
        }
        return url.toString();
    }
}
