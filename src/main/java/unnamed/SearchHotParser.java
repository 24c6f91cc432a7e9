package unnamed;

import com.obrano.trip.base.vo.SearchHotVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Global搜索热门JSON解析
 */
public class SearchHotParser {

    /**
     * The hot keywords in the "list" array. The list is empty when "list" is missing or null, and
     * null for null input or any exception.
     */
    public static List<SearchHotVO> parseList(JSONObject root) {
        if (root == null) {
            return null;
        }
        try {
            List<SearchHotVO> list = new ArrayList<SearchHotVO>();
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(root, "list"))) {
                JSONArray jsonArray = root.getJSONArray("list");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    list.add(parseSearchHot(jsonArray.getJSONObject(i)));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One hot keyword, or null for null input or any exception.
     */
    public static SearchHotVO parseSearchHot(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            String keyword = JsonUtils.getString(json, "keyword");
            boolean isRed = JsonUtils.getBoolean(json, "isRed");
            int sort = JsonUtils.getInt(json, "sort");

            SearchHotVO vo = new SearchHotVO();
            vo.setKeyword(keyword);
            vo.setRed(isRed);
            vo.setSort(sort);
            return vo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
