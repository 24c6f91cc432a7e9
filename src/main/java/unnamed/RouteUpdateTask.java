/*
 * Sends a POST that updates a journey, with the body built by getParams from fields set
 * beforehand. The body carries the journey id, cover hash, title and an ordered array of day
 * entries. parseData goes through parseResult, which returns null for every response, so callers
 * get no parsed value from this task.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.DayJourneyVO;
import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteUpdateTask extends HttpJsonTask<BaseVO> {

    /**
     * Must be set before getParams. A null list throws NullPointerException in the loop, and it is
     * not caught.
     */
    List<DayJourneyVO> dayJourneys;
    private int journeyId;
    private String coverHash;
    private String title;
    private long updatedAt;
    private int status;
    private int mode;

    @Override
    public BaseVO parseData(JSONObject json) {
        return parseResult(json);
    }

    protected BaseVO parseResult(JSONObject json) {
        // Returns null whatever the response holds, so the task's result is always null.
        return null;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "http://app.trip.example:9090/app/api/route/update";
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("id", this.journeyId);
            // With org.json, a null coverHash or title removes the key, so unset values are left
            // out of the body.
            params.put("coverHash",coverHash);
            params.put("title",title);
            JSONArray mainRouteJson = new JSONArray();
            // Each day becomes an object with "id" and "dayId", in list order. Array position is
            // the only ordering sent, since there is no sort field. For example, two days give a
            // two-object orderText array with the first list item first.
            for (DayJourneyVO mainRoute : dayJourneys) {
                JSONObject routeJsonObj = new JSONObject();
                routeJsonObj.put("id", mainRoute.getId());
                routeJsonObj.put("dayId", mainRoute.getDayId());
                mainRouteJson.put(routeJsonObj);
            }
            params.put("orderText",mainRouteJson);

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException throws away the partly built body and returns null.
            return null;
        }
        return params;
    }

    public int getJourneyId() {
        return journeyId;
    }

    public String getCoverHash() {
        return coverHash;
    }


    public String getTitle() {
        return title;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public List<DayJourneyVO> getDayJourneys() {
        return dayJourneys;
    }

    public int getStatus() {return status;}

    public int getMode() {return mode; }

    public void setStatus(int value) {this.status = value;}

    public void setMode(int value) {this.mode = value;}

    public void setCoverHash(String value) {
        this.coverHash = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(long value) {
        this.updatedAt = value;
    }

    public void setDayJourneys(List<DayJourneyVO> dayJourneys) {
        this.dayJourneys = dayJourneys;
    }

    public void setJourneyId(int value) {
        this.journeyId = value;
    }

}
