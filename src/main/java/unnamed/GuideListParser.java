/*
 * Builds a list of GuideVO from the guideList array and hands each element to GuideParser. A
 * missing array makes the whole method return null. GuideParser catches its own errors, so an
 * element it fails to read is added as a null entry.
 */
package unnamed;

import com.obrano.trip.base.vo.GuideVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuideListParser {

	public static List<GuideVO> parseGuides(JSONObject jo) {
		if (jo == null) {
			return null;
		}
		try {
			List<GuideVO> list = new ArrayList<GuideVO>();
			JSONArray guideList = jo.getJSONArray("guideList");
			int operLen = guideList.length();
			for (int i = 0; i < operLen; i++) {
				JSONObject guideInfo = guideList.getJSONObject(i);
				GuideVO info = GuideParser.parseGuide(guideInfo);
				list.add(info);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
