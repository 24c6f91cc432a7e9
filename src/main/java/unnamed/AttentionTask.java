/*
 * Posts an attention request and reports success as a Boolean. targetId goes into the URL path,
 * and relateId plus the optional token go in the JSON body. getMethod forces POST so that the body
 * is sent. The reply body is never read: the result depends only on the status code the base task
 * exposes.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;

import org.json.JSONObject;

public class AttentionTask extends HttpJsonTask<Boolean> {

	// 要请求的Id
	private int targetId;
	// 要关注的话题或问题Id
	private int relateId;
	
	private String name;

	@Override
	public Boolean parseData(JSONObject jsonObject) {
		return checkSuccess(jsonObject);
	}

	@Override
	public String getUrl() {
		StringBuffer url = new StringBuffer();

		// targetId is the last path segment, so targetId=7 gives ".../user/asst/attention/7".
		url.append("http://app.travel.example:9090/app/api/user/asst/attention/"
				+ targetId);
		return url.toString();
	}

	@Override
	public JSONObject getParams() {
		try {
			JSONObject jsonObject = new JSONObject();
			// relateId is always sent, even when it is still 0; the token is added only when
			// non-empty.
			jsonObject.put("relateId", relateId);
			if (!TextUtils.isEmpty(TripApplication.getInstance().getToken())) {
				jsonObject.put("token", TripApplication.getInstance().getToken());
			}
			return jsonObject;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only if building the JSON throws.
		return null;
	}

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	/**
	 * The json argument is ignored; the result is true only when the inherited status code equals
	 * the inherited successCode.
	 */
	protected Boolean checkSuccess(JSONObject json) {
		int statusCode = getStatusCode();
		return successCode == statusCode;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public int getRelateId() {
		return relateId;
	}

	public void setRelateId(int relateId) {
		this.relateId = relateId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
