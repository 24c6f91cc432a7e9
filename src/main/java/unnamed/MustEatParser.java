/*
 * Maps one dish JSON object onto a MustEatVO, including its recommended restaurants, each parsed
 * with RestaurantParser. Null input or any exception during the reads gives null.
 */
package unnamed;

import com.obrano.trip.base.vo.MustEatVO;
import com.obrano.trip.base.vo.RestaurantVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MustEatParser {

    public static MustEatVO parse(JSONObject jo) {
        if (jo == null) return null;
        try {
            int id = JsonUtils.getInt(jo, "id");
            String title = JsonUtils.getString(jo, "title");
            int productType = JsonUtils.getInt(jo, "productType");
            String tag = JsonUtils.getString(jo, "tag");
            String coverUrl = JsonUtils.getString(jo, "coverUrl");
            float averagePrice = JsonUtils.getFloat(jo, "averagePrice");
            float unitPrice = JsonUtils.getFloat(jo, "unitPrice");
            String unit = JsonUtils.getString(jo, "unit");
            int recNum = JsonUtils.getInt(jo, "recNum");
            int resNum = JsonUtils.getInt(jo, "resNum");
            String linkUrl = JsonUtils.getString(jo, "linkUrl");

            List<RestaurantVO> restaurantList = new ArrayList<RestaurantVO>();
            // The key must match exactly as written; without it the dish gets an empty restaurant
            // list, not null.
            if (jo.has("recomendRestaurant")) {
                JSONArray restaurants = jo.getJSONArray("recomendRestaurant");
                int length = restaurants.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = restaurants.getJSONObject(i);
                    // A restaurant RestaurantParser cannot read is added as a null entry rather
                    // than skipped.
                    restaurantList.add(RestaurantParser.parse(item));
                }
            }

            MustEatVO mustEat = new MustEatVO();
            mustEat.setTitle(title);
            mustEat.setProductType(productType);
            mustEat.setTag(tag);
            mustEat.setCoverUrl(coverUrl);
            mustEat.setAveragePrice(averagePrice);
            mustEat.setUnitPrice(unitPrice);
            mustEat.setUnit(unit);
            mustEat.setRecNum(recNum);
            mustEat.setResNum(resNum);
            mustEat.setLinkUrl(linkUrl);
            mustEat.setRestaurantList(restaurantList);
            return mustEat;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, which is printed and not rethrown.
        return null;
    }
}
