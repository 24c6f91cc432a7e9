package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;

import org.json.JSONObject;

/**
 * 找回密码: sets a new password for a mobile number, proven by the SMS code. The new password and
 * its confirmation are sent RSA-encrypted; the server checks that they match.
 */
public class ForgetPasswordTask extends HttpJsonTask<Integer> {

    private String mobile;
    private String newPassword;
    private String password;
    private String captcha;

    @Override
    public Integer parseData(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("mobile", mobile);
            params.put("newPassword", PasswordUtils.encrypt(newPassword));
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

    protected Integer parseResult(JSONObject jsonObject) {
        return getStatusCode();
    }

    /**
     * Sets the mobile number whose password is reset.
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
     * Sets the new plain password; it is encrypted when the request is built.
     */
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * Sets the plain confirmation of the new password; it is encrypted when the request is built.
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
        return "http://app.travel.example:9090/app/api/user/password/forget";
    }
}
