/*
 * Abstract POST request for the feedback list whose body carries only the token. The response is
 * parsed by FeedBackListParser, and a successful result is passed on to the subclass's
 * handleFeedBacks.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.FeedBackVO;

import java.util.List;

import org.json.JSONObject;

public abstract class FeedBackListTask extends HttpJsonTask<List<FeedBackVO>> {
	private String token;

	@Override
	public List<FeedBackVO> parseData(JSONObject jo) {
		return parseResult(jo);
	}

	@Override
	public void onSuccess(List<FeedBackVO> data) {
		handleFeedBacks(data);
	}

	@Override
	public JSONObject getParams() {
		try {
			JSONObject jo = new JSONObject();
			// In org.json, putting a null value removes the key, so an unset token sends an empty
			// object.
			jo.put("token", token);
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

	protected List<FeedBackVO> parseResult(JSONObject jo) {
		return FeedBackListParser.parseFeedBacks(jo);
	}

	public abstract void handleFeedBacks(List<FeedBackVO> list);

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String getUrl() {
		return "http://trip-api.example:9090/app/api/user/feedback/list";
	}
}
