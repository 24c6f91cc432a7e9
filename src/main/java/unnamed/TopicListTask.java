/*
 * Requests one page of the topic tab and turns the reply into a TopicTabHolderVO through
 * TopicTabParser. The URL carries only page and rows, with no token, and getParams returns null,
 * so there is no body.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.TopicTabHolderVO;

import org.json.JSONObject;

/**
 * 话题广场列表
 * 
 */
public class TopicListTask extends HttpJsonTask<TopicTabHolderVO> {

	// 要请求的第几页
	private int page;
	// 要请求的每页大小
	private int rows;

	@Override
	public TopicTabHolderVO parseData(JSONObject jsonObject) {
		return parseTopicTab(jsonObject);
	}

	@Override
	public String getUrl() {
		try {
			StringBuffer url = new StringBuffer();
			url.append("http://app.travel.example:9090/app/api/asst/topic/list");
			// With page=2 and rows=15, the URL ends in "topic/list?page=2&rows=15".
			url.append("?page=" + page);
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
	 * 解析返回JSON获得话题广场页面
	 * 
	 * @param json
	 * @return
	 */
	protected TopicTabHolderVO parseTopicTab(JSONObject json) {
		// The result is null when the reply was null or its lists could not be parsed.
		TopicTabHolderVO topicTabHolderVO = TopicTabParser.parseTopicTab(json);
		return topicTabHolderVO;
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
