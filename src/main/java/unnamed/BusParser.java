/*
 * Turns one bus-stop JSON object into a BusVO holding its stop name, link and the line numbers
 * read from the "lines" array.
 */
package unnamed;

import com.obrano.trip.base.vo.BusVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusParser {

    public static BusVO parse(JSONObject jo) {
        if (jo == null) return null;
        try {
            String busStop = JsonUtils.getString(jo, "busStop");
            String linkUrl = JsonUtils.getString(jo, "linkUrl");

            List<String> lineList = new ArrayList<String>();
            // Without a "lines" key the bus gets an empty list, not null. Each element must be an
            // object whose "line" field is taken.
            if (jo.has("lines")) {
                JSONArray lines = jo.getJSONArray("lines");
                int length = lines.length();
                for (int i = 0; i < length; i++) {
                    JSONObject line = lines.getJSONObject(i);
                    String lineNumber = JsonUtils.getString(line, "line");
                    lineList.add(lineNumber);
                }
            }

            BusVO bus = new BusVO();
            bus.setBusStop(busStop);
            bus.setLinkUrl(linkUrl);
            bus.setLineList(lineList);
            return bus;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, such as a non-object element in "lines", drops the whole bus and returns
        // null.
        return null;
    }
}
