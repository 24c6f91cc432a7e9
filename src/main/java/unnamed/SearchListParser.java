/*
 * Converts a search reply into a list of SearchVO, reading each element of the dataList array
 * field by field into a new SearchVO. SearchTask calls it from parseData.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.vo.SearchVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchListParser {

    /**
     * Returns null for a null input, for a dataList whose text is empty or the literal null, or
     * when any read throws; an empty array gives an empty list, so callers can tell no results
     * from a missing list.
     */
    public static List<SearchVO> parseSearchList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            List<SearchVO> list = new ArrayList<>();
            String value = JsonUtils.getString(jsonObject, "dataList");
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                return null;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
            int length = jsonArray.length();
            // Items keep the array's order. Each element must be a JSON object: any other element
            // makes getJSONObject throw and the catch discards the whole list, not just that
            // entry.
            for (int i = 0; i < length; i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                int id = JsonUtils.getInt(jo, "id");
                int productType = JsonUtils.getInt(jo, "productType");
                String title = JsonUtils.getString(jo, "title");
                String summary = JsonUtils.getString(jo, "summary");
                String coverUrl = JsonUtils.getString(jo, "coverUrl");
                String distance = JsonUtils.getString(jo, "distance");
                String linkUrl = JsonUtils.getString(jo, "linkUrl");
                String price = JsonUtils.getString(jo, "price");
                String score = JsonUtils.getString(jo, "score");
                // Coordinates, distance, price and score are kept as strings, unlike the double
                // coordinates SearchTask sends; id, productType, category, trustId and commentNum
                // are read as ints.
                String longitude = JsonUtils.getString(jo,"longitude");
                String latitude = JsonUtils.getString(jo,"latitude");
                boolean isStatic = JsonUtils.getBoolean(jo,"isStatic");
                int category = JsonUtils.getInt(jo,"category");
                String url = JsonUtils.getString(jo,"url");
                String label = JsonUtils.getString(jo,"label");
                int trustId =JsonUtils.getInt(jo,"trustId");
                int commentNum =JsonUtils.getInt(jo,"commentNum");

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
