/*
 * POST task that fetches one problem entry and maps it to ProblemDetailVO. The id is sent twice,
 * once in the URL path and once in the body, along with the token.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProblemDetailVO;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemDetailTask extends HttpJsonTask<ProblemDetailVO> {
    private int id;

    @Override
    public ProblemDetailVO parseData(JSONObject data) {
        return parseDetail(data);
    }

    @Override
    public String getUrl() {
        // Example: id 42 gives a URL ending in /problem/detail/42; an unset id gives /detail/0.
        return "http://app.trip.example:9090/app/api/problem/detail/" + id;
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
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Re-serializes the response and maps it onto ProblemDetailVO through JsonUtils.
     */
    protected ProblemDetailVO parseDetail(JSONObject json) {
        return JsonUtils.fromJson(json.toString(), ProblemDetailVO.class);
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
