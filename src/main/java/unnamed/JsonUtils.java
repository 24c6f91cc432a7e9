package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 读取json字段：缺少或为null的字段读作空串、0、false或null
 */
public class JsonUtils {

    private JsonUtils() {
    }

    public static String getString(JSONObject json, String key) {
        return json == null || json.isNull(key) ? "" : json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        return json == null || json.isNull(key) ? 0 : json.optInt(key, 0);
    }

    /** The number, or null when the field is missing or not a number. */
    public static Integer getInteger(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return null;
        }
        try {
            return json.getInt(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static float getFloat(JSONObject json, String key) {
        return json == null || json.isNull(key) ? 0f : (float) json.optDouble(key, 0);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && !json.isNull(key) && json.optBoolean(key, false);
    }

    /** The date in the given pattern, or null when it is missing or in another form. */
    public static Date getDate(JSONObject json, String key, String pattern) {
        String text = getString(json, key);
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Maps the json's fields onto a new instance of the class by their names. */
    public static <T> T fromJson(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
