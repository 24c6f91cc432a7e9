/*
 * Builds a ScoreItemListVO from the "itemList" array, with one ScoreItemVO per element. Each item
 * gets type, id and name when those keys are present. A JSONException returns null instead of a
 * partial result.
 */
package unnamed;

import com.obrano.trip.base.vo.ScoreItemListVO;
import com.obrano.trip.base.vo.ScoreItemVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreItemListParser {

    public static ScoreItemListVO parseScoreItemList(JSONObject json) {

        try {
            ScoreItemListVO result = new ScoreItemListVO();
            List<ScoreItemVO> itemList = new ArrayList<ScoreItemVO>();
            JSONObject listObject = null;
            // There are three outcomes. With no "itemList" key, the VO's list is left unset. When
            // MoneyUtils.isZeroValue reports the value as zero, an empty list is set. Otherwise
            // the parsed items are set.
            if(json.has("itemList")){
                if(!MoneyUtils.isZeroValue(JsonUtils.getString(json, "itemList"))){
                    JSONArray jsonArray = json.getJSONArray("itemList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ScoreItemVO item = new ScoreItemVO();
                        listObject = jsonArray.getJSONObject(i);
                        if(listObject.has("type")){
                            item.setType(listObject.getInt("type"));
                        }
                        if(listObject.has("id")){
                            item.setId(listObject.getInt("id"));
                        }
                        if(listObject.has("name")){
                            item.setName(listObject.getString("name"));
                        }
                        // An element is added even when none of its keys are present, so the
                        // response's positions are kept.
                        itemList.add(item);
                    }
                }
                // This runs in both the zero case and the array case, which is why a zero value
                // still yields an empty, non-null list.
                result.setItemList(itemList);
            }

            return result;
               } catch (JSONException e) {
                    e.printStackTrace();
                }
        return null;
    }
}
