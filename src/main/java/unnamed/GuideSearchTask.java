/*
 * POST request that searches guides by keyword and parses the matching guideList array through
 * GuideListParser.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.GuideVO;

import java.util.List;

import org.json.JSONObject;

public class GuideSearchTask extends HttpJsonTask<List<GuideVO>> {
	private String keyword;

	@Override
	public List<GuideVO> parseData(JSONObject jo) {
		return parseResult(jo);
	}

	@Override
	public JSONObject getParams() {
		try {
			JSONObject jo = new JSONObject();
			// The server key is words, not keyword; a null keyword removes the key under
			// org.json's put rules, so an empty object is sent.
			jo.put("words", keyword);
			return jo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	protected List<GuideVO> parseResult(JSONObject jo) {
		return GuideListParser.parseGuides(jo);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public String getUrl() {
		return "http://trip-api.example:9090/app/api/guide/search";
	}
}
