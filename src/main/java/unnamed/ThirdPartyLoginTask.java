package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.UserVO;

import org.json.JSONObject;

/**
 * 第三方登录: hands the authorization code of a third-party sign-in (1 = WeChat) to the server,
 * which answers with the user and its token.
 */
public class ThirdPartyLoginTask extends HttpJsonTask<UserVO> {

    /** 第三方类型: 1 微信 */
    private int thirdParty;
    private String code;

    @Override
    public UserVO parseData(JSONObject jsonObject) {
        return parseUser(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("thirdParty", thirdParty);
            params.put("code", code);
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

    public void setThirdParty(int thirdParty) {
        this.thirdParty = thirdParty;
    }

    /**
     * Sets the authorization code that the third-party sign-in returned.
     */
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/user/third/login";
    }
}
