package unnamed;

import com.obrano.trip.base.vo.UserVO;

import org.json.JSONObject;

/**
 * 解析登录用户: the "user" object that login, register and third-party login answer with.
 */
public class UserParser {

    /**
     * The user under "user", or null when the answer has none (a failed request).
     */
    public static UserVO parseUser(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject jo = jsonObject.optJSONObject("user");
        if (jo == null) {
            return null;
        }
        UserVO user = new UserVO();
        user.setUserId(JsonUtils.getString(jo, "userId"));
        user.setToken(JsonUtils.getString(jo, "token"));
        user.setUsername(JsonUtils.getString(jo, "username"));
        user.setMobile(JsonUtils.getString(jo, "mobile"));
        user.setAvatar(JsonUtils.getString(jo, "avatar"));
        return user;
    }
}
