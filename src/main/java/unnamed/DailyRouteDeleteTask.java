/*
 * Posts a JSON body with "id" and "routeId" to delete a daily route entry. parseData routes the
 * reply through parseDeleteResult, which returns null.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.base.BaseVO;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyRouteDeleteTask extends HttpJsonTask<BaseVO> {
    private int id;
    private int routeId;

    @Override
    public Method getMethod() {
        // With POST, the id pair travels in the body built by getParams rather than in the URL.
        return Method.POST;
    }

    @Override
    public BaseVO parseData(JSONObject jsonObject) {
        return parseDeleteResult(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        // On a JSONException the body is null rather than a partly filled object.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("routeId", routeId);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getUrl() {
        return "http://app.travel-service.example:9090/app/api/route/daily/delete";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    /**
     * Hook returning null; override it to build a BaseVO from the reply.
     */
    protected BaseVO parseDeleteResult(JSONObject jsonObject) {
        return null;
    }
}
