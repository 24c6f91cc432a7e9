/*
 * Turns the "value" array of a response object into a list of NewScenicVO, making one
 * ScenicParser.parseScenic call per element and keeping array order.
 */
package unnamed;

import com.obrano.trip.base.vo.NewScenicVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScenicListParser {
    public static List<NewScenicVO> parseList(JSONObject root) {
        // A null root gives null, while an empty "value" array gives an empty list.
        if (root == null) {
            return null;
        }
        try {
            List<NewScenicVO> scenicVOs = new ArrayList<NewScenicVO>();
            // A missing "value" key or an element that is not an object throws here. The catch
            // then returns null for the whole call, never a partial list. An element for which
            // parseScenic returns null is added to the list as null.
            JSONArray sub = root.getJSONArray("value");
            int num = sub.length();
            for (int i = 0; i < num; i++) {
                JSONObject res = sub.getJSONObject(i);
                scenicVOs.add(ScenicParser.parseScenic(res));
            }
            return scenicVOs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
