/*
 * Parses the "sanyaArticle" array of a response into ArticleVO objects through ArticleParser; it
 * returns null for a null input or on any exception, such as a missing array.
 */
package unnamed;

import com.obrano.trip.base.vo.ArticleVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleListParser {
	public static List<ArticleVO> parseArticleList(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		try {
			List<ArticleVO> articleList = new ArrayList<>();
			JSONArray jsonArray = jsonObject.getJSONArray("sanyaArticle");
			int size = jsonArray.length();
			for (int i = 0; i < size; ++i) {
				articleList.add(ArticleParser.parseArticle(jsonArray.getJSONObject(i)));
			}
			return articleList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
