/*
 * Converts a route list response into a JourneyListVO whose tour list holds one RecommendTourVO
 * for each element of the "list" array, kept in response order. The tour list is always set, and
 * is empty when "list" is absent. Null is returned only when a JSONException occurs.
 */
package unnamed;

import com.obrano.trip.base.vo.JourneyListVO;
import com.obrano.trip.base.vo.RecommendTourVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyListParser {

    public static JourneyListVO parseJourneyList(JSONObject json) {

        try {
            JourneyListVO result = new JourneyListVO();
            List<RecommendTourVO> tourList = new ArrayList<RecommendTourVO>();
            JSONObject tourObject = null;
            if(json.has("list")){
                JSONArray jsonArray = json.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    RecommendTourVO tour = new RecommendTourVO();
                    tourObject = jsonArray.getJSONObject(i);
                    // Each field is copied only when its key exists. A missing id, title or imgUrl
                    // leaves that field at the VO's default, and the entry is still added.
                    if(tourObject.has("id")){
                        tour.setId(tourObject.getInt("id"));
                    }
                    if(tourObject.has("title")){
                        tour.setTitle(tourObject.getString("title"));
                    }
                    if(tourObject.has("imgUrl")){
                        tour.setImgUrl(tourObject.getString("imgUrl"));
                    }
                    tourList.add(tour);
                }

            }
            result.setTourList(tourList);
            return result;
               } catch (JSONException e) {
                    e.printStackTrace();
                }
        return null;
    }
}
