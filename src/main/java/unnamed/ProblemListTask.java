/*
 * POST task that fetches the problem list. It sends only the token and maps the response to
 * ProblemListVO through JsonUtils.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ProblemListVO;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemListTask extends HttpJsonTask<ProblemListVO> {

    @Override
    public ProblemListVO parseData(JSONObject data) {
        return parseList(data);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public JSONObject getParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The token is the only body field; a null token drops the key and leaves an empty
            // object.
            jsonObject.put("token", TripApplication.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    @Override
    public String getUrl() {
        return "http://app.trip.example:9090/app/api/problem/list";
    }

    protected ProblemListVO parseList(JSONObject json) {
        return JsonUtils.fromJson(json.toString(), ProblemListVO.class);
    }
}
