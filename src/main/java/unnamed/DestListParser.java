/*
 * Turns the "recordList" array of a response into a list of DestVO, converting each element in
 * array order with DestParser.parseDest. A null input, a missing array or a failure on any element
 * returns null instead of a partial list.
 */
package unnamed;

import com.obrano.trip.base.vo.DestVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DestListParser {
    public static List<DestVO> parseDestList(JSONObject json) {
        if (json == null)
            return null;

        try {
            List<DestVO> result = new ArrayList<DestVO>();
            JSONArray array = json.getJSONArray("recordList");
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject obj = array.getJSONObject(i);
                result.add(DestParser.parseDest(obj));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
