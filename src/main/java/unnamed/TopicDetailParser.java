/*
 * Parses a topic detail reply into a TopicDetailVO holding a list of questions and the topic
 * itself. It uses QuestionParser and TopicParser for the parts. Each part is skipped when its
 * field reads as empty or the literal "null", leaving that VO field unset. Any exception returns
 * null for the whole VO.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.base.vo.TopicDetailVO;
import com.obrano.trip.base.vo.TopicVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicDetailParser {

	/**
	 * 话题详情JSON解析
	 */
	public static TopicDetailVO parseTopicDetail(JSONObject json) {
		TopicDetailVO vo = null;
		// 判空
		if (json == null) {
			return vo;
		}
		try {
			// Created up front, so a reply lacking both parts still gives a non-null VO with
			// nothing set.
			vo = new TopicDetailVO();

			// 获取问题列表
			List<QuestionVO> questionList = new ArrayList<QuestionVO>();

			// The string read only tests presence; the array is fetched again below with
			// getJSONArray.
			String questionJSONList = JsonUtils.getString(json,
					"questionList");
			// 判空
			if (!TextUtils.isEmpty(questionJSONList)
					&& !"null".equals(questionJSONList)) {
				// Questions keep array order, and each is added as QuestionParser returns it.
				JSONArray questionArray = json.getJSONArray("questionList");
				for (int i = 0; i < questionArray.length(); i++) {
					QuestionVO questionVO = QuestionParser
							.parseQuestion(questionArray.getJSONObject(i));
					questionList.add(questionVO);
				}
				// 设置进返回值
				vo.setQuestionList(questionList);
			}

			// 获取话题
			String topic = JsonUtils.getString(json, "topic");
			// 判空
			if (!TextUtils.isEmpty(topic) && !"null".equals(topic)) {
				// getJSONObject throws if "topic" is present but not an object, which discards the
				// questions already parsed as well.
				TopicVO topicVO = TopicParser.parseTopic(json
						.getJSONObject("topic"));
				vo.setTopicVO(topicVO);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null instead of a partly filled VO.
			vo = null;
		}
		return vo;
	}

}
