package unnamed;

import com.obrano.trip.base.vo.QuestionVO;

import org.json.JSONObject;

public class QuestionParser {

	public static QuestionVO parseQuestion(JSONObject json) {
		if (json == null)
			return null;
		try {
			String userName = JsonFieldReader.getString(json, "userName");
			String avatar = JsonFieldReader.getString(json, "avatar");
			String title = JsonFieldReader.getString(json, "title");
			int questionId = JsonFieldReader.getInt(json, "id");
			int replyCounts = JsonFieldReader.getInt(json, "replyCounts");
			int attentionCounts = JsonFieldReader.getInt(json,
					"attentionCounts");
			boolean isAttention = JsonFieldReader.getBoolean(json, "isAttention");
			String createTime = JsonFieldReader.getString(json, "createTime");
			String desc = JsonFieldReader.getString(json, "desc");
			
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
		return null;
	}

}
