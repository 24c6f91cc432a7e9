package unnamed;

import com.obrano.trip.base.vo.TopicVO;

import org.json.JSONObject;

public class TopicParser {

	public static TopicVO parseTopic(JSONObject json) {
		if (json == null)
			return null;
		try {
			int id = JsonFieldReader.getInt(json, "id");
			String title = JsonFieldReader.getString(json, "title");
			int questionCounts = JsonFieldReader.getInt(json, "questionCounts");
			int attentionCounts = JsonFieldReader.getInt(json,
					"attentionCounts");

			TopicVO topic = new TopicVO();
			topic.setId(id);
			topic.setTitle(title);
			topic.setQuestionCount(questionCounts);
			topic.setAttentionCounts(attentionCounts);
			return topic;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
