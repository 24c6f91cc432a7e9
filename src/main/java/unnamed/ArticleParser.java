package unnamed;

import com.obrano.trip.base.vo.ArticleVO;

import org.json.JSONObject;

public class ArticleParser {
	public static ArticleVO parseArticle(JSONObject jsonObject){
		if(jsonObject == null){
			return null;
		}
		try{
			int id = JsonFieldReader.getInt(jsonObject, "id");
			String title = JsonFieldReader.getString(jsonObject, "title");
			String description = JsonFieldReader.getString(jsonObject, "description");
			String logo = JsonFieldReader.getString(jsonObject, "logo");
			String url = JsonFieldReader.getString(jsonObject, "linkUrl");
			int category = JsonFieldReader.getInt(jsonObject, "category");
			String createTime = JsonFieldReader.getString(jsonObject, "createTime");
			String content = JsonFieldReader.getString(jsonObject, "content");
			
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
