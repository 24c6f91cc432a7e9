/*
 * Reads a voice assistant reply into a VoiceMessageInfoVO. The top-level fields are read first,
 * each element of "resultList" then goes through parseResult, and the resulting list is attached
 * to the reply. Both methods catch any exception, print it and return null. A failure in a
 * top-level field or in fetching the array discards the whole reply, while a failure inside one
 * result only nulls that result.
 */
package unnamed;

import com.obrano.trip.base.vo.VoiceMessageInfoVO;
import com.obrano.trip.base.vo.VoiceMsgResultVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音助手回复JSON解析 (the decoded "result" of a voice response)
 */
public class VoiceMessageParser {

    /**
     * The reply and its results ("resultList", empty when missing). The time is left for the caller
     * to set. Returns null for null input or any exception.
     */
    public static VoiceMessageInfoVO parseVoiceMessage(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Every field is read before the value object is made, so an exception from any read
            // leaves nothing half-built.
            int type = JsonUtils.getInt(json, "type");
            String words = JsonUtils.getString(json, "words");
            int askId = JsonUtils.getInt(json, "askId");
            String supportId = JsonUtils.getString(json, "supportId");
            String text = JsonUtils.getString(json, "text");
            String requestUrl = JsonUtils.getString(json, "requestUrl");
            String thread = JsonUtils.getString(json, "thread");
            String msgId = JsonUtils.getString(json, "msgId");
            String queryCondition = JsonUtils.getString(json, "queryCondition");
            int productType = JsonUtils.getInt(json, "productType");
            String moreLinkDesc = JsonUtils.getString(json, "moreLinkDesc");
            boolean isDisplayTime = JsonUtils.getBoolean(json, "isDisplayTime");
            boolean isMarkHelp = JsonUtils.getBoolean(json, "isMarkHelp");

            // The list starts empty, so a reply without results still carries a non-null list.
            List<VoiceMsgResultVO> resultList = new ArrayList<VoiceMsgResultVO>();
            // When the raw "resultList" text counts as a zero value, the array is skipped and the
            // list stays empty. Otherwise getJSONArray must succeed, or the whole reply becomes
            // null.
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(json, "resultList"))) {
                JSONArray resultArray = json.getJSONArray("resultList");
                int length = resultArray.length();
                for (int i = 0; i < length; i++) {
                    // A result whose field reads fail is still added, as null, because parseResult
                    // catches its own exceptions. For example, three entries with a bad second one
                    // give a list of size 3 with a null in the middle.
                    resultList.add(parseResult(resultArray.getJSONObject(i)));
                }
            }

            VoiceMessageInfoVO vo = new VoiceMessageInfoVO();
            vo.setType(type);
            vo.setWords(words);
            vo.setAskId(askId);
            vo.setSupportId(supportId);
            vo.setText(text);
            vo.setRequestUrl(requestUrl);
            vo.setThread(thread);
            vo.setMsgId(msgId);
            vo.setQueryCondition(queryCondition);
            vo.setProductType(productType);
            vo.setMoreLinkDesc(moreLinkDesc);
            vo.setDisplayTime(isDisplayTime);
            vo.setMarkHelp(isMarkHelp);
            vo.setResultList(resultList);
            return vo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One result (a product or a link) of a reply, or null for null input or any exception.
     */
    public static VoiceMsgResultVO parseResult(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Like the reply, a result reads all its fields before building its value object;
            // productId is read separately from id.
            int id = JsonUtils.getInt(json, "id");
            int productId = JsonUtils.getInt(json, "productId");
            int productType = JsonUtils.getInt(json, "productType");
            int category = JsonUtils.getInt(json, "category");
            String title = JsonUtils.getString(json, "title");
            String coverUrl = JsonUtils.getString(json, "coverUrl");
            String score = JsonUtils.getString(json, "score");
            String distance = JsonUtils.getString(json, "distance");
            String url = JsonUtils.getString(json, "url");
            String linkUrl = JsonUtils.getString(json, "linkUrl");
            boolean isStatic = JsonUtils.getBoolean(json, "isStatic");

            VoiceMsgResultVO vo = new VoiceMsgResultVO();
            vo.setId(id);
            vo.setProductId(productId);
            vo.setProductType(productType);
            vo.setCategory(category);
            vo.setTitle(title);
            vo.setCoverUrl(coverUrl);
            vo.setScore(score);
            vo.setDistance(distance);
            vo.setUrl(url);
            vo.setLinkUrl(linkUrl);
            vo.setStatic(isStatic);
            return vo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
