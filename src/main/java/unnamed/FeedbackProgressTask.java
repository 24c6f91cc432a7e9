/*
 * POST task that fetches the progress of one feedback record. It sends the token and id and maps
 * the response to ProgressDetailVO. That type's ScheduleList items are the ones
 * ScheduleListAdapter renders.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProgressDetailVO;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackProgressTask extends HttpJsonTask<ProgressDetailVO> {
    private int id;

    @Override
    public ProgressDetailVO parseData(JSONObject data) {
        return parseProgress(data);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public JSONObject getParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", TripApplication.getInstance().getToken());
            // The id is sent as given; an unset id goes out as 0.
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    @Override
    public String getUrl() {
        return "http://app.trip.example:9090/app/api/user/feedback/progress";
    }

    /**
     * Round-trips through a string so JsonUtils can map the whole response onto ProgressDetailVO.
     */
    protected ProgressDetailVO parseProgress(JSONObject json) {
        return JsonUtils.fromJson(json.toString(), ProgressDetailVO.class);
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
