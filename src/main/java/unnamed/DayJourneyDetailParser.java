/*
 * Converts a day-detail JSON object into a DayJourneyDetailVO. The optional dayId and notice are
 * copied, and each element of "routeList" becomes a RouteVO. Most fields are copied only when
 * present, but productType and isStatic are set on every route through JsonUtils.getInt.
 * Coordinates stay as strings. A JSONException anywhere returns null and drops the partial result.
 */
package unnamed;

import com.obrano.trip.base.vo.DayJourneyDetailVO;
import com.obrano.trip.base.vo.RouteVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DayJourneyDetailParser {

    public static DayJourneyDetailVO parseDayJourneyDetail(JSONObject result) {
        try {
            DayJourneyDetailVO vo = new DayJourneyDetailVO();
            List<RouteVO> list = new ArrayList<>();

            // The has guards stop missing keys from throwing, since getInt and getString throw on
            // absent keys.
            if (result.has("dayId")) {
                vo.setDayId(result.getInt("dayId"));
            }
            if (result.has("notice")) {
                vo.setNotice(result.getString("notice"));
            }
            if (result.has("routeList")) {
                JSONArray routeList = result.getJSONArray("routeList");
                JSONObject routeJSON = null;
                for (int i = 0; i < routeList.length(); i++) {
                    routeJSON = routeList.getJSONObject(i);
                    RouteVO route = new RouteVO();
                    if (routeJSON.has("id")) {
                        route.setId(routeJSON.getInt("id"));
                    }

                    route.setProductType(JsonUtils.getInt(routeJSON, "productType"));

                    if (routeJSON.has("title")) {
                        route.setTitle(routeJSON.getString("title"));
                    }

                    // Longitude and latitude are kept as strings, so no numeric parsing or range
                    // check happens here.
                    if (routeJSON.has("longitude")) {
                        route.setLongitude(routeJSON.getString("longitude"));
                    }

                    if (routeJSON.has("latitude")) {
                        route.setLatitude(routeJSON.getString("latitude"));
                    }

                    if (routeJSON.has("linkUrl")) {
                        route.setLinkUrl(routeJSON.getString("linkUrl"));
                    }

                    route.setIsStatic(JsonUtils.getInt(routeJSON, "isStatic"));

                    list.add(route);
                    // The same list instance is set on each pass, so after the loop the VO holds
                    // all routes; with an empty routeList the setter is never called.
                    vo.setRouteList(list);
                }
            }
            return vo;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
