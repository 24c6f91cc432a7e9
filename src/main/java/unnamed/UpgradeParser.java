package unnamed;

import com.obrano.trip.base.vo.UpgradeVO;

import org.json.JSONObject;

public class UpgradeParser {

    public static UpgradeVO parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            JSONObject app = jsonObject.getJSONObject("app");
            UpgradeVO vo = new UpgradeVO();
            vo.setVersionCode(JsonHelper.getInt(app, "versionCode"));
            vo.setVersionName(JsonHelper.getString(app, "versionName"));
            vo.setDescription(JsonHelper.getString(app, "description"));
            vo.setDownloadUrl(JsonHelper.getString(app, "downloadUrl"));
            vo.setForce(JsonHelper.getBoolean(app, "forceUpgrade"));
            return vo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
