/*
 * POST task that sends a like request for an item. The item is given by type and relateId, and
 * isLike plus the token are sent with it. The result is a Boolean taken from the response status
 * code rather than from the body.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;

import org.json.JSONObject;

public class AssistantLikeTask extends HttpJsonTask<Boolean> {

    private int type;
    private int relateId;
    private int isLike;
    private String extra;

    @Override
    public Boolean parseData(JSONObject data) {
        return isSuccess(data);
    }

    @Override
    public JSONObject getParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("relateId", relateId);
            jsonObject.put("isLike", isLike);
            // The token is sent only when non-empty; otherwise the request carries just type,
            // relateId and isLike.
            if (!TextUtils.isEmpty(TripApplication.getInstance().getToken()))
                jsonObject.put("token", TripApplication.getInstance().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null instead of a partly filled object when building the JSON fails.
            return null;
        }
        return jsonObject;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getUrl() {
        return "http://app.trip.example:9090/app/api/user/asst/like";
    }

    /**
     * Ignores the JSON body; the result is true only when getStatusCode() is exactly 1000, so any
     * other code, such as 1001, gives false.
     */
    protected Boolean isSuccess(JSONObject json){
        return 1000==getStatusCode();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRelateId() {
        return relateId;
    }

    public void setRelateId(int relateId) {
        this.relateId = relateId;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
