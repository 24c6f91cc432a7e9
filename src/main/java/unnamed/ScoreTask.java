/*
 * Fetches the user's points summary with a POST whose JSON body carries the token, and converts
 * the reply into an IntegralHolderVo through IntegralHolderParser. The token must be set with
 * setToken before the task runs, since getParams reads the field rather than the application.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.IntegralHolderVo;

import org.json.JSONObject;

public class ScoreTask extends HttpJsonTask<IntegralHolderVo> {

    private String token;

    @Override
    public IntegralHolderVo parseData(JSONObject jsonObject) {
        return parseIntegralHolder(jsonObject);
    }

    @Override
    public JSONObject getParams() {

        // Under org.json put rules a null token leaves the key out of the body instead of failing.
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token",token);
            return jsonObject;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    protected IntegralHolderVo parseIntegralHolder(JSONObject jsonObject) {
        return IntegralHolderParser.parseIntegralHolder(jsonObject);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/user/score";
    }
}
