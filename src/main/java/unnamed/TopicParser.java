/*
 * Maps one topic JSON object onto a TopicVO with id, title, question count and attention count. It
 * returns null for a null object or if any read throws.
 */
package unnamed;

import com.obrano.trip.base.vo.TopicVO;

import org.json.JSONObject;

public class TopicParser {

	public static TopicVO parseTopic(JSONObject json) {
		if (json == null)
			return null;
		try {
			// All four reads happen before the VO exists, so a failing read leaves no partial
			// object.
			int id = JsonUtils.getInt(json, "id");
			String title = JsonUtils.getString(json, "title");
			int questionCounts = JsonUtils.getInt(json, "questionCounts");
			int attentionCounts = JsonUtils.getInt(json,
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
		// Reached only when one of the reads threw.
		return null;
	}

}
