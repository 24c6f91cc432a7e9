/*
 * Parses a topic search reply into a SearchTopicVO with a total count and an optional list of
 * TopicVO. Each element is built by TopicParser. It returns null for a null input or any failure.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.vo.SearchTopicVO;
import com.obrano.trip.base.vo.TopicVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchTopicParser {

	/**
	 * 话题搜索JSON解析
	 */
	public static SearchTopicVO parseSearchTopic(JSONObject json) {
		SearchTopicVO vo = null;
		// 判空
		if (json == null) {
			return vo;
		}
		try {
			vo = new SearchTopicVO();
			// The count is read first, so a failure here discards the VO before the list is looked
			// at.
			int count = JsonUtils.getInt(json, "count");
			vo.setCount(count);

			// 获取话题列表
			List<TopicVO> topicList = new ArrayList<>();

			// A missing or JSON-null "topicList" leaves the VO's list unset. An empty array sets
			// an empty list.
			String topicJSONList = JsonUtils.getString(json, "topicList");
			// 判空
			if (!TextUtils.isEmpty(topicJSONList)
					&& !"null".equals(topicJSONList)) {
				JSONArray topicArray = json.getJSONArray("topicList");
				for (int i = 0; i < topicArray.length(); i++) {
					topicList.add(TopicParser.parseTopic(topicArray
							.getJSONObject(i)));
				}
				// 设置进返回值
				vo.setTopicVOList(topicList);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a bad element, yields null rather than a partial VO.
			vo = null;
		}
		return vo;
	}

}
