/*
 * Posts only the current token as a JSON body and maps the reply onto SysinfoVO through
 * JsonUtils.fromJson.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.SysinfoVO;

import org.json.JSONException;
import org.json.JSONObject;

public class SysinfoTask extends HttpJsonTask<SysinfoVO> {

    @Override
    public HttpJsonTask.Method getMethod() {
        return Method.POST;
    }

    @Override
    public SysinfoVO parseData(JSONObject jsonObject) {
        return parseSysinfo(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        // The object is created outside the try, so if the put fails an empty object is still
        // returned rather than null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", TripApplication.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    protected SysinfoVO parseSysinfo(JSONObject jsonObject) {
        // The reply is serialised back to a string; a null jsonObject throws NullPointerException
        // here.
        return JsonUtils.fromJson(jsonObject.toString(), SysinfoVO.class);
    }

    @Override
    public String getUrl() {
        return "http://app.travel-service.example:9090/app/api/user/feedback/sysinfo";
    }
}
