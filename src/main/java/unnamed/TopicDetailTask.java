/*
 * Requests one page of a topic's detail and turns the reply into a TopicDetailVO through
 * TopicDetailParser. Callers set topicId, page and rows before the URL is built. All parameters
 * travel in the query string, since getParams returns null. No token is attached.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.TopicDetailVO;

import org.json.JSONObject;

/**
 * 话题详情列表
 * 
 */
public class TopicDetailTask extends HttpJsonTask<TopicDetailVO> {

	// 要请求的话题Id
	private int topicId;
	// 要请求的第几页
	private int page;
	// 要请求的每页大小
	private int rows;

	@Override
	public TopicDetailVO parseData(JSONObject jsonObject) {
		return parseTopicDetail(jsonObject);
	}

	@Override
	public String getUrl() {
		try {
			StringBuffer url = new StringBuffer();
			url.append("http://app.travel.example:9090/app/api/asst/topic/detail");
			// With topicId=3, page=1 and rows=10, the URL ends in
			// "topic/detail?id=3&page=1&rows=10".
			url.append("?id=" + topicId);
			url.append("&page=" + page);
			url.append("&rows=" + rows);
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

	/**
	 * 解析返回JSON获得话题详情
	 * 
	 * @param json
	 * @return
	 */
	protected TopicDetailVO parseTopicDetail(JSONObject json) {
		// The result is null when the reply was null or could not be parsed.
		TopicDetailVO vo = TopicDetailParser.parseTopicDetail(json);
		return vo;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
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
