/*
 * Posts a route id with the current token as a JSON body. The reply is parsed by
 * DayJourneyListParser into a DayJourneyListVO, which is the same shape RouteDetailTask returns.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.DayJourneyListVO;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRouteTask extends HttpJsonTask<DayJourneyListVO> {
    private int id;

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public DayJourneyListVO parseData(JSONObject jsonObject) {
        return parseDayJourneyList(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            // The token is read when the body is built, not when the task is configured.
            jsonObject.put("token", TripApplication.getInstance().getToken());
            return jsonObject;
        } catch (JSONException e) {
            // On a JSONException the body is null rather than partly filled.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Overridable hook that delegates to the shared list parser.
     */
    protected DayJourneyListVO parseDayJourneyList(JSONObject jsonObject) {
        return DayJourneyListParser.parseDayJourneyList(jsonObject);
    }

    @Override
    public String getUrl() {
        return "http://app.travel-service.example:9090/app/api/user/route/to/mine";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
