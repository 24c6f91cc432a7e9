/*
 * Maps one question JSON object onto a QuestionVO, reading the user, title, counts, attention
 * flag, time and description fields. It returns null for a null object or if any read throws.
 */
package unnamed;

import com.obrano.trip.base.vo.QuestionVO;

import org.json.JSONObject;

public class QuestionParser {

	public static QuestionVO parseQuestion(JSONObject json) {
		if (json == null)
			return null;
		try {
			// All fields are read before the VO is built, so a single failing read leaves no
			// partial object.
			String userName = JsonUtils.getString(json, "userName");
			String avatar = JsonUtils.getString(json, "avatar");
			String title = JsonUtils.getString(json, "title");
			// The JSON "id" becomes the question id used by AnswerListTask-style requests.
			int questionId = JsonUtils.getInt(json, "id");
			int replyCounts = JsonUtils.getInt(json, "replyCounts");
			int attentionCounts = JsonUtils.getInt(json,
					"attentionCounts");
			boolean isAttention = JsonUtils.getBoolean(json, "isAttention");
			String createTime = JsonUtils.getString(json, "createTime");
			String desc = JsonUtils.getString(json, "desc");
			
			QuestionVO vo = new QuestionVO();
			vo.setUserName(userName);
			vo.setAvatar(avatar);
			vo.setTitle(title);
			vo.setId(questionId);
			vo.setReplyCounts(replyCounts);
			vo.setAttentionCounts(attentionCounts);
			vo.setAttention(isAttention);
			vo.setCreateTime(createTime);
			vo.setDesc(desc);
			return vo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when one of the reads threw.
		return null;
	}

}
