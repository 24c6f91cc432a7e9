package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;

import org.json.JSONObject;

/**
 * 发送短信验证码 to a mobile number. The operation type says what the code is for: 1 注册,
 * 3 找回密码.
 */
public class SmsCodeTask extends HttpJsonTask<Integer> {

    private String mobile;
    private int operationType;

    @Override
    public Integer parseData(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("mobile", mobile);
            params.put("operationType", operationType);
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

    protected Integer parseResult(JSONObject jsonObject) {
        return getStatusCode();
    }

    /**
     * Sets the mobile number the code is sent to.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/sms/code";
    }
}
