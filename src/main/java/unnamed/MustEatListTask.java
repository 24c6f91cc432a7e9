/*
 * HTTP task that requests a must-eat list from a configurable path and turns the "fooddish" array
 * of the response into MustEatVO objects.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.MustEatVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MustEatListTask extends HttpJsonTask<List<MustEatVO>> {

    private String apiPath;

    @Override
    public List<MustEatVO> parseData(JSONObject jo) {
        return parseMustEatList(jo);
    }

    @Override
    public String getUrl() {
        // apiPath is appended as it stands, so it must be set before the URL is built.
        return "http://app.travel-portal.example:9090/app/" + apiPath;
    }

    /**
     * Null input gives null. A missing "fooddish" key or a non-object element throws and the whole
     * list becomes null, while a dish MustEatParser cannot read is kept as a null entry.
     */
    protected List<MustEatVO> parseMustEatList(JSONObject jo) {
        if (jo == null) return null;
        try {
            List<MustEatVO> mustEatList = new ArrayList<MustEatVO>();
            JSONArray mustEats = jo.getJSONArray("fooddish");
            int length = mustEats.length();
            for (int i = 0; i < length; i++) {
                JSONObject mustEat = mustEats.getJSONObject(i);
                mustEatList.add(MustEatParser.parse(mustEat));
            }
            return mustEatList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    @Override
    public JSONObject getParams() {
        return null;
    }
}
