package unnamed;

import com.obrano.trip.base.vo.AnswerVO;

import org.json.JSONObject;

public class AnswerParser {
    public static AnswerVO parseAnswer(JSONObject json) {
        if (json == null)
            return null;

        try {
            String userName = JsonFieldReader.readString(json, "userName");
            String sing = JsonFieldReader.readString(json, "sign");
            String avatar = JsonFieldReader.readString(json, "avatar");
            String answer = JsonFieldReader.readString(json, "answer");
            String replyTime = JsonFieldReader.readString(json, "replyTime");
            boolean isLike = JsonFieldReader.readBoolean(json, "isLike");
            int id = JsonFieldReader.readInt(json, "id");
            String linkUrl = JsonFieldReader.readString(json, "linkUrl");
            int likeCounts = JsonFieldReader.readInt(json, "likeCounts");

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
            e.printStackTrace();
        }
        return null;
    }
}
