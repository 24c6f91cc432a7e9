/*
 * Fetches a route's detail by an id carried in the URL query, with getParams returning null. The
 * reply is parsed by DayJourneyListParser, the same parser MyRouteTask uses.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.DayJourneyListVO;

import org.json.JSONObject;

public class RouteDetailTask extends HttpJsonTask<DayJourneyListVO> {
    private int id;

    @Override
    public DayJourneyListVO parseData(JSONObject jsonObject) {
        return parseDayJourneyList(jsonObject);
    }

    protected DayJourneyListVO parseDayJourneyList(JSONObject jsonObject) {
        return DayJourneyListParser.parseDayJourneyList(jsonObject);
    }

    @Override
    public String getUrl() {
        // An unset id sends "id=0".
        return "http://app.travel-service.example:9090/app/api/route/detail?id=" + id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }
}
