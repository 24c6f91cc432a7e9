package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数拼接
 */
public class ParamUtil {

    private ParamUtil() {
    }

    /**
     * Joins the parameters sorted by name, e.g. {b=2, a=1} gives "a=1&b=2". Null gives "".
     */
    public static String joinParams(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
