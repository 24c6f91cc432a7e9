package unnamed;

import com.obrano.trip.base.vo.TopicVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话题列表JSON解析
 */
public class TopicListParser {

    /**
     * The topics in the "topicList" array, each read by {@link TopicParser}. The list is empty when
     * "topicList" is missing or null, and null for null input or any exception.
     */
    public static List<TopicVO> parseTopicList(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            List<TopicVO> topicList = new ArrayList<TopicVO>();
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(json, "topicList"))) {
                JSONArray topicArray = json.getJSONArray("topicList");
                int length = topicArray.length();
                for (int i = 0; i < length; i++) {
                    topicList.add(TopicParser.parseTopic(topicArray.getJSONObject(i)));
                }
            }
            return topicList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
