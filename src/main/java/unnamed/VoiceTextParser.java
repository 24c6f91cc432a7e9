package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析：{"sn":1,"ls":false,"ws":[{"cw":[{"w":"三亚"}]}, ...]}，
 * 取每个词的第一个候选拼成一句话。
 */
public class VoiceTextParser {

    /**
     * The words of one segment joined, or "" when the JSON has none or cannot be read.
     */
    public static String parseText(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
