/*
 * Posts the current token and a state string as a JSON body. The reply is mapped onto
 * SaveThirdUserVO through JsonUtils.fromJson.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.SaveThirdUserVO;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveThirdUserTask extends HttpJsonTask<SaveThirdUserVO> {
    private String state;

    @Override
    public SaveThirdUserVO parseData(JSONObject jsonObject) {
        return parseSaveThirdUser(jsonObject);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public JSONObject getParams() {
        // The object is created before the try, so a JSONException still returns the object with
        // whatever was put so far, instead of null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", TripApplication.getInstance().getToken());
            // With org.json, putting a null value removes the key, so an unset state is left out
            // of the body entirely.
            jsonObject.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    protected SaveThirdUserVO parseSaveThirdUser(JSONObject jsonObject) {
        // The reply is serialised back to a string for JsonUtils; a null jsonObject throws
        // NullPointerException here.
        return JsonUtils.fromJson(jsonObject.toString(), SaveThirdUserVO.class);
    }

    @Override
    public String getUrl() {
        return "http://app.travel-service.example:9090/app/api/save/third/user";
    }
}
