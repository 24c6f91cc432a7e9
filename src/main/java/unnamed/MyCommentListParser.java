/*
 * Turns the "commentList" array of a response into article records, one per element, each read by
 * ArticleParser.
 */
package unnamed;

import com.obrano.trip.base.vo.ArticleVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCommentListParser {

    public static List<ArticleVO> parseCommentList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            List<ArticleVO> list = new ArrayList<>();
            // A missing key or a non-object element throws here and lands in the catch, so the
            // result is null rather than a partial list.
            JSONArray jsonArray = jsonObject.getJSONArray("commentList");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jo = jsonArray.getJSONObject(i);

                list.add(ArticleParser.parseArticle(jo));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
