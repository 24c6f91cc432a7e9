/*
 * Posts the current token to fetch the text that the signed-in user's QR code carries. It reads
 * the answer's code, msg and qrContent into a UserQrVO.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.UserQrVO;

import org.json.JSONObject;

/**
 * 我的二维码: asks for the text that the signed-in user's QR code carries
 */
public class UserQrTask extends HttpJsonTask<UserQrVO> {

    @Override
    public UserQrVO parseData(JSONObject jsonObject) {
        // All three fields are read from the top level of the answer, not from a nested object.
        UserQrVO vo = new UserQrVO();
        vo.code = JsonUtils.getInt(jsonObject, "code");
        vo.msg = JsonUtils.getString(jsonObject, "msg");
        vo.qrContent = JsonUtils.getString(jsonObject, "qrContent");
        return vo;
    }

    @Override
    public JSONObject getParams() {
        try {
            JSONObject params = new JSONObject();
            // The token is read from the application when the parameters are built, so it reflects
            // the session at that moment.
            params.put("token", TripApplication.getInstance().getToken());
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

    @Override
    public String getUrl() {
        return "http://app.travel.example:9090/app/api/user/qrcode";
    }
}
