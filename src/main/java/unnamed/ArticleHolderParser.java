/*
 * Turns a subject-list JSON response into an ArticleHolderVo. An optional "subject" object becomes
 * one ArticleVO that carries only title, description and logo. Each element of an optional
 * "subjectList" array is parsed by ArticleParser. An exception anywhere drops the whole result to
 * null.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.vo.ArticleHolderVo;
import com.obrano.trip.base.vo.ArticleVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleHolderParser {
	public static ArticleHolderVo parseArticleHolder(JSONObject jsonObject){
		if(jsonObject == null){
			return null;
		}
		try{
			ArticleHolderVo articleHolderVo = new ArticleHolderVo();
			
			String subjectFieldStr = JsonUtils.getString(jsonObject, "subject");
			// The header is skipped when the field's string form is empty or the text "null";
			// getJSONObject would otherwise throw and lose the whole holder.
			if(!TextUtils.isEmpty(subjectFieldStr) && !"null".equals(subjectFieldStr)){
				JSONObject subjectFiledJsonObject = jsonObject.getJSONObject("subject");
				String title = JsonUtils.getString(subjectFiledJsonObject, "title");
				String description = JsonUtils.getString(subjectFiledJsonObject, "description");
				String logo = JsonUtils.getString(subjectFiledJsonObject, "logo");
				ArticleVO article = new ArticleVO();
				article.setTitle(title);
				article.setDescription(description);
				article.setLogo(logo);
				articleHolderVo.setArticle(article);
			}
			
			List<ArticleVO> articleList = new ArrayList<>();
			String subjectListFieldStr = JsonUtils.getString(jsonObject, "subjectList");
			if(!TextUtils.isEmpty(subjectListFieldStr) && !"null".equals(subjectListFieldStr)){
				JSONArray subjectListJsonArray = jsonObject.getJSONArray("subjectList");
				int size = subjectListJsonArray.length();
				for(int i = 0; i < size; ++i){
					// An element that fails to parse comes back null from ArticleParser and is
					// still added, so the list can contain nulls.
					articleList.add(ArticleParser.parseArticle(subjectListJsonArray.getJSONObject(i)));
				}
				// The list is set only when the field is present; otherwise the holder's list is
				// left unset.
				articleHolderVo.setArticleList(articleList);
			}
			
			return articleHolderVo;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
