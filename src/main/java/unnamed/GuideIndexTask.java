/*
 * POST request with no body parameters for the guide index. TourHolderParser turns the response's
 * total count and guideList array into a TourHolderVO.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.TourHolderVO;

import org.json.JSONObject;

public class GuideIndexTask extends HttpJsonTask<TourHolderVO> {

	@Override
	public TourHolderVO parseData(JSONObject jo) {
		return parseResult(jo);
	}

	@Override
	public JSONObject getParams() {
		return null;
	}

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	protected TourHolderVO parseResult(JSONObject jo) {
		return TourHolderParser.parseTourHolder(jo);
	}

	@Override
	public String getUrl() {
		return "http://trip-api.example:9090/app/api/guide/index";
	}
}
