/*
 * Reads the upgrade details from the app object nested in the reply into an UpgradeVO: version
 * code and name, description, download URL and the forceUpgrade flag.
 */
package unnamed;

import com.obrano.trip.base.vo.UpgradeVO;

import org.json.JSONObject;

public class UpgradeParser {

    /**
     * A missing or non-object app entry makes getJSONObject throw, which yields null, the same as
     * a null input.
     */
    public static UpgradeVO parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            JSONObject app = jsonObject.getJSONObject("app");
            UpgradeVO vo = new UpgradeVO();
            vo.setVersionCode(JsonUtils.getInt(app, "versionCode"));
            vo.setVersionName(JsonUtils.getString(app, "versionName"));
            vo.setDescription(JsonUtils.getString(app, "description"));
            vo.setDownloadUrl(JsonUtils.getString(app, "downloadUrl"));
            vo.setForce(JsonUtils.getBoolean(app, "forceUpgrade"));
            return vo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
