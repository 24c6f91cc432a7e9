/*
 * Reads a restaurant's name, score, comment count and link from JSON into a RestaurantVO; null
 * input or any failed read gives null.
 */
package unnamed;

import com.obrano.trip.base.vo.RestaurantVO;

import org.json.JSONObject;

public class RestaurantParser {
    public static RestaurantVO parse(JSONObject jo) {
        if (jo == null) return null;
        try {
            String shopName = JsonUtils.getString(jo, "shopName");
            float score = JsonUtils.getFloat(jo, "score");
            int comNum = JsonUtils.getInt(jo, "comNum");
            String linkUrl = JsonUtils.getString(jo, "linkUrl");

            RestaurantVO res = new RestaurantVO();
            res.setShopName(shopName);
            res.setScore(score);
            res.setComNum(comNum);
            res.setLinkUrl(linkUrl);
            return res;

        } catch (Exception e) {
            // Failures are only printed; the caller keeps the null.
            e.printStackTrace();
        }
        return null;
    }
}
