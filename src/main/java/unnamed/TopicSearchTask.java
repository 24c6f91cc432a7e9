/*
 * Searches topics by keyword. getMethod forces POST so that the JSON body {"words": keyword} is
 * sent to a fixed URL. The reply is handed to TopicListParser, which produces the List<TopicVO>.
 * Callers set keyword before the base task asks for getParams.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.TopicVO;

import java.util.List;

import org.json.JSONObject;

/**
 * 话题关键字搜索
 * 
 */
public class TopicSearchTask extends HttpJsonTask<List<TopicVO>> {

	// 搜索关键字
	private String keyword;

	public String getKeyword() {
		return keyword;
	}

	/**
	 * 设置要搜索的关键字
	 * 
	 * @param keyword
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public List<TopicVO> parseData(JSONObject jsonObject) {
		return parseTopics(jsonObject);
	}

	@Override
	public JSONObject getParams() {
		try {
			// 添加`words`参数
			JSONObject jsonObject = new JSONObject();
			// The keyword is sent under the key "words".
			jsonObject.put("words", keyword);
			return jsonObject;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only if building the body threw.
		return null;
	}

	@Override
	public String getUrl() {
		return "http://app.travel.example:9090/app/api/asst/topic";
	}

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	/**
	 * 解析返回JSON获得话题列表
	 * 
	 * @param json
	 * @return
	 */
	protected List<TopicVO> parseTopics(JSONObject json) {
		// The parsed list is passed through unchanged, so any null from the parser reaches the
		// caller.
		List<TopicVO> list = TopicListParser.parseTopicList(json);
		return list;
	}

}
