/*
 * Fetches one day's route detail by an id carried in the URL query, with getParams returning null.
 * The reply is parsed by DayJourneyDetailParser into a DayJourneyDetailVO.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.DayJourneyDetailVO;

import org.json.JSONObject;

public class DailyRouteTask extends HttpJsonTask<DayJourneyDetailVO> {
    private int id;

    @Override
    public DayJourneyDetailVO parseData(JSONObject jsonObject) {
        return parseDayJourneyDetail(jsonObject);
    }

    protected DayJourneyDetailVO parseDayJourneyDetail(JSONObject jsonObject) {
        return DayJourneyDetailParser.parseDayJourneyDetail(jsonObject);
    }

    @Override
    public String getUrl() {
        // id is 0 if setId was never called, which gives "?id=0".
        return "http://app.travel-service.example:9090/app/api/daily/route?id=" + id;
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
