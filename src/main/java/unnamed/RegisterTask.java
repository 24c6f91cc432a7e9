package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.UserVO;

import org.json.JSONObject;

/**
 * 注册: mobile number, password (sent RSA-encrypted) and the SMS code. The answer carries the new
 * user, signed in, with its token.
 */
public class RegisterTask extends HttpJsonTask<UserVO> {

    private String mobile;
    private String password;
    private String captcha;

    @Override
    public UserVO parseData(JSONObject jsonObject) {
        return parseUser(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("mobile", mobile);
            params.put("password", PasswordUtils.encrypt(password));
            params.put("captcha", captcha);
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

    protected UserVO parseUser(JSONObject jsonObject) {
        return UserParser.parseUser(jsonObject);
    }

    /**
     * Sets the mobile number to register.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The mobile number set with {@link #setMobile(String)}; the screen remembers it.
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * Sets the plain password; it is encrypted when the request is built.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Sets the SMS verification code.
     */
    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/user/register";
    }
}
