package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.UserVO;

import org.json.JSONObject;

/**
 * 手机号+密码登录. The password is sent RSA-encrypted; the answer carries the user with its token.
 */
public class LoginTask extends HttpJsonTask<UserVO> {

    private String mobile;
    private String password;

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
     * Sets the mobile number to sign in with.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Sets the plain password; it is encrypted when the request is built.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/user/login";
    }
}
