/*
 * Builds a DayJourneyListVO from a route JSON object. The top-level routeId, imgUrl, likeCount,
 * title and userName are copied when present, and each element of "list" becomes a DayJourneyVO
 * with dayId, routeStr, id and dayStr. The list is attached once after the loop. An empty "list"
 * array gives an empty list, while a missing key leaves the list unset. MyRouteTask and
 * RouteDetailTask both parse their replies with it.
 */
package unnamed;

import com.obrano.trip.base.vo.DayJourneyListVO;
import com.obrano.trip.base.vo.DayJourneyVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser the result of daily journey.
 */
public class DayJourneyListParser {
    /**
     * A null result makes result.has throw NullPointerException, which the JSONException catch
     * does not handle.
     */
    public static DayJourneyListVO parseDayJourneyList(JSONObject result) {

        try {
            DayJourneyListVO vo = new DayJourneyListVO();
            ArrayList<DayJourneyVO> list = new ArrayList<>();

            if (result.has("routeId")) {
                vo.setRouteId(result.getInt("routeId"));
            }
            if (result.has("imgUrl")) {
                vo.setImgUrl(result.getString("imgUrl"));
            }
            if (result.has("likeCount")) {
                vo.setLikeCount(result.getInt("likeCount"));
            }
            if (result.has("title")) {
                vo.setTitle(result.getString("title"));
            }
            if (result.has("userName")) {
                vo.setUserName(result.getString("userName"));
            }
            if (result.has("list")) {
                JSONArray dailyList = result.getJSONArray("list");
                JSONObject dailyJson = null;
                for (int i = 0; i < dailyList.length(); i++) {
                    DayJourneyVO daily = new DayJourneyVO();
                    // getJSONObject throws on a non-object element, and the catch then returns
                    // null for the whole call, discarding the days already built.
                    dailyJson = dailyList.getJSONObject(i);
                    if (dailyJson.has("dayId")) {
                        daily.setDayId(dailyJson.getInt("dayId"));
                    }
                    if (dailyJson.has("routeStr")) {
                        daily.setRouteStr(dailyJson.getString("routeStr"));
                    }
                    if (dailyJson.has("id")) {
                        daily.setId(dailyJson.getInt("id"));
                    }
                    if (dailyJson.has("dayStr")) {
                        daily.setDayStr(dailyJson.getString("dayStr"));
                    }
                    list.add(daily);
                }
                vo.setList(list);
            }

            return vo;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
