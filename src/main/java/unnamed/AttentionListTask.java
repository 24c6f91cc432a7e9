/*
 * Requests one page of the attention question list and parses the reply into a List<QuestionVO>
 * through QuestionListParser. The URL is built from page, rows and, when present, the application
 * token. The body is empty because getParams returns null.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.QuestionVO;

import java.util.List;

import org.json.JSONObject;

public class AttentionListTask extends HttpJsonTask<List<QuestionVO>> {

	// 要请求的第几页
	private int page;
	// 要请求的每页大小
	private int rows;
	// 空参数
	private String keyword;

	@Override
	public List<QuestionVO> parseData(JSONObject jsonObject) {
		return parseQuestions(jsonObject);
	}

	@Override
	public String getUrl() {
		StringBuffer url = new StringBuffer();
		url.append("http://app.travel.example:9090/app/api/user/asst/attention/list");
		// With page=2 and rows=20, the query becomes "?page=2&rows=20", followed by "&token=..."
		// only if a token exists.
		url.append("?page=" + page);
		url.append("&rows=" + rows);
		// The token is checked and read from TripApplication at call time, so it matches whatever
		// is stored when the URL is built.
		if (!TextUtils.isEmpty(TripApplication.getInstance().getToken())) {
			url.append("&token=" + TripApplication.getInstance().getToken());
		}
		return url.toString();
	}

	@Override
	public JSONObject getParams() {
		return null;
	}

	protected List<QuestionVO> parseQuestions(JSONObject json) {
		return QuestionListParser.parseQuestionList(json);
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

}
