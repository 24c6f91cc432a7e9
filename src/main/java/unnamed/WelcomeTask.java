/*
 * Fetches the launch screen's data and builds a WelcomeVO by hand: its two image links and one
 * guide item per element of guideList.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.GuideItemVO;
import com.obrano.trip.base.vo.WelcomeVO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 启动页信息 (WelcomeVO): {"welcome": {"picUrl", "adUrl", "guideList": [{"name", "picUrl"}]}}.
 */
public class WelcomeTask extends HttpJsonTask<WelcomeVO> {

    @Override
    protected WelcomeVO parseData(JSONObject jo) {
        JSONObject welcome = jo.optJSONObject("welcome");
        if (welcome == null) {
            return null;
        }
        WelcomeVO vo = new WelcomeVO();
        // optString gives "" for a missing key, so absent links come through as empty strings
        // rather than null.
        vo.setPicUrl(welcome.optString("picUrl"));
        vo.setAdUrl(welcome.optString("adUrl"));
        JSONArray guides = welcome.optJSONArray("guideList");
        // The null check sits in the loop condition, so a missing guideList leaves the list as the
        // VO created it.
        for (int i = 0; guides != null && i < guides.length(); i++) {
            JSONObject guide = guides.optJSONObject(i);
            GuideItemVO item = new GuideItemVO();
            item.setName(guide.optString("name"));
            item.setPicUrl(guide.optString("picUrl"));
            vo.getGuideList().add(item);
        }
        return vo;
    }

    @Override
    protected JSONObject getParams() {
        return null;
    }

    @Override
    protected String getUrl() {
        return "http://app.travel.example:9090/app/api/welcome";
    }
}
