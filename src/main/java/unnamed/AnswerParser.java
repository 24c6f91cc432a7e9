/*
 * Maps one answer JSON object onto a new AnswerVO, copying nine fields read through JsonUtils. A
 * null input returns null, and so does any exception while reading or building, after its stack
 * trace is printed, so callers must null-check the result.
 */
package unnamed;

import com.obrano.trip.base.vo.AnswerVO;

import org.json.JSONObject;

public class AnswerParser {
    public static AnswerVO parseAnswer(JSONObject json) {
        if (json == null)
            return null;

        try {
            String userName = JsonUtils.getString(json, "userName");
            // The JSON key "sign" is stored through setSing.
            String sing = JsonUtils.getString(json, "sign");
            String avatar = JsonUtils.getString(json, "avatar");
            String answer = JsonUtils.getString(json, "answer");
            String replyTime = JsonUtils.getString(json, "replyTime");
            boolean isLike = JsonUtils.getBoolean(json, "isLike");
            int id = JsonUtils.getInt(json, "id");
            String linkUrl = JsonUtils.getString(json, "linkUrl");
            int likeCounts = JsonUtils.getInt(json, "likeCounts");

            AnswerVO result = new AnswerVO();
            result.setUserName(userName);
            result.setSing(sing);
            result.setAvatar(avatar);
            result.setAnswer(answer);
            result.setReplyTime(replyTime);
            result.setLike(isLike);
            result.setId(id);
            result.setLinkUrl(linkUrl);
            result.setLikeCounts(likeCounts);

            return result;
        } catch (Exception e) {
            // The failure is swallowed here and control falls through to the final return null.
            e.printStackTrace();
        }
        return null;
    }
}
