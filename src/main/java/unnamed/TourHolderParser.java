/*
 * Builds a TourHolderVO from the total field and the guideList array of the same object.
 * parseGuides catches its own errors, so a bad guide array leaves the tour list null while the
 * count is still set.
 */
package unnamed;

import com.obrano.trip.base.vo.GuideVO;
import com.obrano.trip.base.vo.TourHolderVO;

import java.util.List;

import org.json.JSONObject;

public class TourHolderParser {
	public static TourHolderVO parseTourHolder(JSONObject jo) {
		if (jo == null) {
			return null;
		}
		try {
			int count = JsonUtils.getInt(jo, "total");
			// --parse guide array
			List<GuideVO> guideList = GuideListParser.parseGuides(jo);
			TourHolderVO info = new TourHolderVO();
			info.setCount(count);
			info.setTourList(guideList);
			return info;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
