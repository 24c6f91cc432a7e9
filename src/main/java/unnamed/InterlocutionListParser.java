/*
 * Turns the "interlocutionList" array of a question-list response into QuestionVO objects, one per
 * element, in array order. Each object gets the user name, avatar, title, id, reply and attention
 * counts and creation time. A null response gives null, and an empty array gives an empty list.
 */
package unnamed;

import com.obrano.trip.base.vo.QuestionVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterlocutionListParser {

    public static List<QuestionVO> parseQuestionList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            List<QuestionVO> list = new ArrayList<>();
            // Any exception, such as a missing array or an element that is not an object, makes
            // the whole call return null rather than the items parsed so far.
            JSONArray jsonArray = jsonObject.getJSONArray("interlocutionList");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                String userName = JsonUtils.getString(jo,"userName");
                String avatar = JsonUtils.getString(jo,"avatar");
                String title = JsonUtils.getString(jo,"title");
                // The server's "questionId" is stored as the question's id.
                int id = JsonUtils.getInt(jo,"questionId");
                int replyCounts = JsonUtils.getInt(jo,"replyCounts");
                int attentionCounts = JsonUtils.getInt(jo,"attentionCounts");
                String createTime = JsonUtils.getString(jo,"createTime");
                QuestionVO questionVO = new QuestionVO();
                questionVO.setUserName(userName);
                questionVO.setAvatar(avatar);
                questionVO.setTitle(title);
                questionVO.setId(id);
                questionVO.setReplyCounts(replyCounts);
                questionVO.setAttentionCounts(attentionCounts);
                questionVO.setCreateTime(createTime);
                list.add(questionVO);

            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
