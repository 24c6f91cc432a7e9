/*
 * Builds a HomeInfoVO from the home-page JSON, handing each array element to its own parser and
 * adding an optional weather warning. Slider, news and selected topics are first read as strings
 * and skipped when that value fails a check, so their setter is never called. Nearby and
 * hotInterlocution are read without any check. Any exception abandons the whole object and returns
 * null.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.vo.ArticleVO;
import com.obrano.trip.base.vo.HomeInfoVO;
import com.obrano.trip.base.vo.ProductInfoVO;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.base.vo.SliderVO;
import com.obrano.trip.base.vo.WeatherWarningVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeInfoParser {
    public static HomeInfoVO parseHomeInfo(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        try {
            HomeInfoVO info = new HomeInfoVO();
            //--slider
            List<SliderVO> sliderList = new ArrayList<SliderVO>();
			// The string form is checked first because getJSONArray throws on a JSON null value,
			// and that exception would throw away the whole home object.
			String slider = JsonUtils.getString(jo,"slider");
			if(!TextUtils.isEmpty(slider) && !"null".equals(slider)){
				JSONArray sliderLists = jo.getJSONArray("slider");
				int sliderLen = sliderLists.length();
				 for(int i = 0; i < sliderLen; i++){
					 JSONObject sliderListInfo = sliderLists.getJSONObject(i);
					 SliderVO sliderVO = SliderParser.parseSlider(sliderListInfo);
					 sliderList.add(sliderVO);
				 }
				 info.setSliderList(sliderList);
			}
            //--news
            List<ArticleVO> infoList = new ArrayList<>();
			String news = JsonUtils.getString(jo,"news");
			// News is gated by MoneyUtils.isZeroValue instead; when that check reports the value
			// as zero, the infoList setter is skipped.
			if(!MoneyUtils.isZeroValue(news)){
	            JSONArray infoLists = jo.getJSONArray("news");
	            int infoLen = infoLists.length();
	            for(int i = 0; i < infoLen; i++){
	                JSONObject infoListInfo = infoLists.getJSONObject(i);
	
	                ArticleVO article = ArticleParser.parseArticle(infoListInfo);
	                infoList.add(article);
	            }
	            info.setInfoList(infoList);
			}
            //--nearby
            List<ProductInfoVO> nearbyList = new ArrayList<>();
            // With no guard here, a missing or non-array nearby value makes getJSONArray throw,
            // and the catch turns the whole result into null.
            JSONArray nearbyLists = jo.getJSONArray("nearby");
            int nearbyLen = nearbyLists.length();
            for(int i = 0; i < nearbyLen; i++){
                JSONObject nearbyListInfo = nearbyLists.getJSONObject(i);
                ProductInfoVO productVO = ProductInfoParser.parseProduct(nearbyListInfo);
                nearbyList.add(productVO);
            }
            info.setNearbyList(nearbyList);
            //--selectedTopics
            List<ArticleVO> selectTopicList = new ArrayList<>();
            String selectedTopics = JsonUtils.getString(jo,"selectedTopics");
            if(!MoneyUtils.isZeroValue(selectedTopics)){
                JSONArray selectTopicLists = jo.getJSONArray("selectedTopics");
                int topicLen = selectTopicLists.length();
                for(int i = 0; i < topicLen; i++){
                    JSONObject topicListInfo = selectTopicLists.getJSONObject(i);
                    ArticleVO topicList = ArticleParser.parseArticle(topicListInfo);
                    selectTopicList.add(topicList);
                }
                info.setSelectTopicList(selectTopicList);
            }
            //--hotInterlocution
            List<QuestionVO> questionList = new ArrayList<>();
            // As with nearby, hotInterlocution must be an array for any home info to be returned.
            JSONArray questionLists = jo.getJSONArray("hotInterlocution");
            int questionLen = questionLists.length();
            for(int i = 0; i < questionLen; i++){
                JSONObject questionListInfo = questionLists.getJSONObject(i);
                QuestionVO question = QuestionParser.parseQuestion(questionListInfo);
                questionList.add(question);
            }
            info.setQuestionList(questionList);
            //--warning: the weather warning, when there is one
            JSONObject warning = jo.optJSONObject("warning");
            // optJSONObject gives null for an absent or non-object value, so the warning stays
            // unset instead of failing the parse.
            if (warning != null) {
                // The warning is mapped by class through JsonUtils.fromJson rather than field by
                // field.
                info.setWarning(JsonUtils.fromJson(warning.toString(), WeatherWarningVO.class));
            }
            return info;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
