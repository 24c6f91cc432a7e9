/*
 * Requests one page of answers to a question and turns the reply into a QuestionHomeHolderVO.
 * Callers set questionId, page and rows before the base task calls getUrl. Every parameter travels
 * in the query string, since getParams returns null. parseData hands the whole reply to
 * QuestionHomeParser, which fills both the question and its answer list.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.QuestionHomeHolderVO;

import org.json.JSONObject;

public class AnswerListTask extends HttpJsonTask<QuestionHomeHolderVO> {

	// 要请求的问题Id
	private int questionId;
	// 要请求的第几页
	private int page;
	// 要请求的每页大小
	private int rows;

	@Override
	public QuestionHomeHolderVO parseData(JSONObject jsonObject) {
		return parseAnswers(jsonObject);
	}

	@Override
	public String getUrl() {
		try {
			StringBuffer url = new StringBuffer();
			// With questionId=5, page=1, rows=10 and no token, the result is
			// ".../answer/list?id=5&page=1&rows=10".
			url.append("http://app.travel.example:9090/app/api/asst/answer/list");
			url.append("?id=" + questionId);
			url.append("&page=" + page);
			url.append("&rows=" + rows);
			// The token is read from TripApplication each time the URL is built and is added only
			// when non-empty, so calls made while it is empty omit the parameter.
			if (!TextUtils.isEmpty(TripApplication.getInstance().getToken())) {
				url.append("&token=" + TripApplication.getInstance().getToken());
			}
			return url.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only if building the URL threw.
		return null;
	}

	@Override
	public JSONObject getParams() {
		return null;
	}

	protected QuestionHomeHolderVO parseAnswers(JSONObject json) {
		return QuestionHomeParser.parseQuestionHome(json);
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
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
