package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.vo.SearchVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchListParser {

    public static List<SearchVO> parseSearchList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            List<SearchVO> list = new ArrayList<>();
            String value = JsonHelper.getString(jsonObject, "dataList");
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                return null;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                int id = JsonHelper.getInt(jo, "id");
                int productType = JsonHelper.getInt(jo, "productType");
                String title = JsonHelper.getString(jo, "title");
                String summary = JsonHelper.getString(jo, "summary");
                String coverUrl = JsonHelper.getString(jo, "coverUrl");
                String distance = JsonHelper.getString(jo, "distance");
                String linkUrl = JsonHelper.getString(jo, "linkUrl");
                String price = JsonHelper.getString(jo, "price");
                String score = JsonHelper.getString(jo, "score");
                String longitude = JsonHelper.getString(jo,"longitude");
                String latitude = JsonHelper.getString(jo,"latitude");
                boolean isStatic = JsonHelper.getBoolean(jo,"isStatic");
                int category = JsonHelper.getInt(jo,"category");
                String url = JsonHelper.getString(jo,"url");
                String label = JsonHelper.getString(jo,"label");
                int trustId =JsonHelper.getInt(jo,"trustId");
                int commentNum =JsonHelper.getInt(jo,"commentNum");

                SearchVO searchVO = new SearchVO();
                searchVO.setLongitude(longitude);
                searchVO.setLatitude(latitude);
                searchVO.setId(id);
                searchVO.setProductType(productType);
                searchVO.setTitle(title);
                searchVO.setSummary(summary);
                searchVO.setCoverUrl(coverUrl);
                searchVO.setDistance(distance);
                searchVO.setLinkUrl(linkUrl);
                searchVO.setPrice(price);
                searchVO.setScore(score);
                searchVO.setStatic(isStatic);
                searchVO.setCategory(category);
                searchVO.setUrl(url);
                searchVO.setLabel(label);
                searchVO.setTrustId(trustId);
                searchVO.setCommentNum(commentNum);

                list.add(searchVO);

            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
