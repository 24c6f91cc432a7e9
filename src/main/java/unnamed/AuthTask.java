package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;

import org.json.JSONObject;

/**
 * 登录校验: asks whether the signed-in user's token is still valid (code 1000) before a page that
 * needs it is opened
 */
public class AuthTask extends HttpJsonTask<Integer> {

    @Override
    public Integer parseData(JSONObject jsonObject) {
        return getStatusCode();
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("token", TripApplication.getInstance().getToken());
            return params;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/user/auth";
    }
}
