/*
 * Sends a POST that changes the user name, with the token and new name as its JSON body, and
 * reports the outcome as the task's status code rather than any field of the reply. Both values
 * are set through the setters before the task runs.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;

import org.json.JSONObject;

/**
 * 更新用户名
 */

public class UpdateUsernameTask extends HttpJsonTask<Integer> {

    private String token;
    private String userName;


    @Override
    public Integer parseData(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("token", token);
            params.put("userName", userName);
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

    /**
     * The JSON reply is ignored; the result is whatever getStatusCode returns at parse time.
     */
    protected Integer parseResult(JSONObject jsonObject) {
        return getStatusCode();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/user/update/username";
    }


}
