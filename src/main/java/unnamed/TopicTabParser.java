/*
 * Parses the topic tab reply into a TopicTabHolderVO with a list of top questions and a list of
 * topics. It reads "topQuestionList" through QuestionParser and "topicList" through TopicParser.
 * Each list is set only when its field reads as non-empty and not the literal "null". An empty
 * array still yields an empty list. Any exception returns null for the whole holder.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.base.vo.TopicTabHolderVO;
import com.obrano.trip.base.vo.TopicVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicTabParser {

	/**
	 * 话题广场JSON解析
	 */
	public static TopicTabHolderVO parseTopicTab(JSONObject json) {
		TopicTabHolderVO vo = null;
		// 判空
		if (json == null) {
			return vo;
		}
		try {
			// Created first, so a reply with neither list gives a non-null holder with both lists
			// unset.
			vo = new TopicTabHolderVO();

			// 获取问题列表
			List<QuestionVO> questionList = new ArrayList<QuestionVO>();

			// The question list comes from "topQuestionList", not "questionList" as in the other
			// parsers.
			String questionJSONList = JsonUtils.getString(json,
					"topQuestionList");
			// 判空
			if (!TextUtils.isEmpty(questionJSONList)
					&& !"null".equals(questionJSONList)) {
				// Questions keep array order and are added as QuestionParser returns them.
				JSONArray questionArray = json.getJSONArray("topQuestionList");
				for (int i = 0; i < questionArray.length(); i++) {
					QuestionVO questionVO = QuestionParser
							.parseQuestion(questionArray.getJSONObject(i));
					questionList.add(questionVO);
				}
				// 设置进返回值
				vo.setQuestionList(questionList);
			}

			// 获取话题列表
			List<TopicVO> topicList = new ArrayList<TopicVO>();

			// The topic list goes through the same presence test independently, so either list can
			// be set without the other.
			String topicJSONList = JsonUtils.getString(json,
					"topicList");
			// 判空
			if (!TextUtils.isEmpty(topicJSONList)
					&& !"null".equals(topicJSONList)) {
				// A non-object element makes getJSONObject throw, which discards the questions
				// parsed above as well.
				JSONArray topicArray = json.getJSONArray("topicList");
				for (int i = 0; i < topicArray.length(); i++) {
					TopicVO topicVO = TopicParser
							.parseTopic(topicArray.getJSONObject(i));
					topicList.add(topicVO);
				}
				// 设置进返回值
				vo.setTopicList(topicList);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure yields null rather than a holder with only some lists set.
			vo = null;
		}
		return vo;
	}

}
