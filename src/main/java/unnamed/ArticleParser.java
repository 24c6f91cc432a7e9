/*
 * Copies the id, title, description, logo, linkUrl, category, createTime and content of one JSON
 * article into a new ArticleVO.
 */
package unnamed;

import com.obrano.trip.base.vo.ArticleVO;

import org.json.JSONObject;

public class ArticleParser {
	/**
	 * Returns null for a null input or when any read throws; how missing keys are handled is left
	 * to JsonUtils.
	 */
	public static ArticleVO parseArticle(JSONObject jsonObject){
		if(jsonObject == null){
			return null;
		}
		try{
			int id = JsonUtils.getInt(jsonObject, "id");
			String title = JsonUtils.getString(jsonObject, "title");
			String description = JsonUtils.getString(jsonObject, "description");
			String logo = JsonUtils.getString(jsonObject, "logo");
			String url = JsonUtils.getString(jsonObject, "linkUrl");
			int category = JsonUtils.getInt(jsonObject, "category");
			String createTime = JsonUtils.getString(jsonObject, "createTime");
			String content = JsonUtils.getString(jsonObject, "content");
			
			ArticleVO articleVO = new ArticleVO();
			articleVO.setId(id);
			articleVO.setTitle(title);
			articleVO.setDescription(description);
			articleVO.setLogo(logo);
			articleVO.setLinkUrl(url);
			articleVO.setCategory(category);
			articleVO.setCreateTime(createTime);
			articleVO.setContent(content);
			return articleVO;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
