/*
 * HTTP task that requests the node list and converts the JSON reply into a CategoryInVOs through
 * HttpJsonTask's hooks. getUrl builds the address, getParams supplies no parameters, and parseData
 * converts the reply. The coordinates stored through the setters are read when getUrl builds the
 * query string.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.CategoryInVOs;

import org.json.JSONObject;

public class NodeListTask extends HttpJsonTask<CategoryInVOs>
{
    private double longitude;
    private double latitude;

    @Override
    public JSONObject getParams()
    {
        return null;
    }

    @Override
    public CategoryInVOs parseData(JSONObject jsonObject)
    {
        return parseNodes(jsonObject);
    }

    @Override
    public String getUrl()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("http://app.tourapp.example:9090/app/api/product/node/list");
        String sLatitude = String.valueOf(TripApplication.getInstance().getLatitude());
        String sLongitude = String.valueOf(TripApplication.getInstance().getLongitude());
        // The query is added only when MoneyUtils.isZeroValue flags neither of the application's
        // stored coordinates in their string form.
        if (!MoneyUtils.isZeroValue(sLatitude) && !MoneyUtils.isZeroValue(sLongitude))
        {
            // The values come from this task's fields. For example, longitude 120.5 and latitude
            // 30.2 append "?longitude=120.5&latitude=30.2", and fields never set append 0.0.
            sb.append("?longitude=" + this.longitude);
            sb.append("&latitude=" + this.latitude);
        }

        return sb.toString();
    }

    protected CategoryInVOs parseNodes(JSONObject jsonObject)
    {
        // Converts by way of text: the object is serialized and then mapped onto CategoryInVOs by
        // JsonUtils.fromJson. A null jsonObject throws NullPointerException here.
        return JsonUtils.fromJson(jsonObject.toString(), CategoryInVOs.class);
    }

    public double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }
}
