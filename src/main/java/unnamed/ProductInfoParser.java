/*
 * Maps product JSON into ProductInfoVO records: parse walks a "list" array and calls
 * parseProductInfo for each element, while parseProduct passes a single item straight through for
 * other parsers. Every field is read through JsonUtils, so a missing or null field becomes 0, an
 * empty string or false instead of an error.
 */
package unnamed;

import com.obrano.trip.base.vo.ProductInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the products of the home, nearby, recommendation and collection lists into ProductInfoVO.
 */
public class ProductInfoParser {

    /**
     * 收藏列表JSON解析: the products in the "list" array. The list is empty when "list" is missing
     * or null, and null for null input or any exception.
     */
    public static List<ProductInfoVO> parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            List<ProductInfoVO> list = new ArrayList<ProductInfoVO>();
            // The guard reads "list" as text first and calls getJSONArray only when
            // MoneyUtils.isZeroValue rejects that text; if "list" is then present but not an
            // array, getJSONArray throws and the whole result is null.
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(json, "list"))) {
                JSONArray jsonArray = json.getJSONArray("list");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // A non-object element throws into the catch, so one bad element loses the
                    // whole list.
                    list.add(parseProductInfo(jsonArray.getJSONObject(i)));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One product of the home and nearby lists. Same fields as {@link #parseProductInfo(JSONObject)}.
     */
    public static ProductInfoVO parseProduct(JSONObject json) {
        return parseProductInfo(json);
    }

    /**
     * One product, or null for null input or any exception.
     */
    public static ProductInfoVO parseProductInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // optInt also coerces numeric text, so "12" reads as 12 while text that is not a
            // number reads as 0.
            int id = JsonUtils.getInt(json, "id");
            int productId = JsonUtils.getInt(json, "productId");
            String title = JsonUtils.getString(json, "title");
            int category = JsonUtils.getInt(json, "category");
            int productType = JsonUtils.getInt(json, "productType");
            // True only for a boolean true or the text "true" in any case; every other value reads
            // as false.
            boolean isStatic = JsonUtils.getBoolean(json, "isStatic");
            String url = JsonUtils.getString(json, "url");
            String linkUrl = JsonUtils.getString(json, "linkUrl");
            String staticUrl = JsonUtils.getString(json, "staticUrl");
            String coverUrl = JsonUtils.getString(json, "coverUrl");
            String summary = JsonUtils.getString(json, "summary");
            String distance = JsonUtils.getString(json, "distance");
            // Price, score and distance stay text, so they keep the form the server sends.
            String price = JsonUtils.getString(json, "price");
            String score = JsonUtils.getString(json, "score");
            String onlineId = JsonUtils.getString(json, "onlineId");
            String ticketLinkUrl = JsonUtils.getString(json, "ticketLinkUrl");
            int ticketLinkValue = JsonUtils.getInt(json, "ticketLinkValue");
            int trustId = JsonUtils.getInt(json, "trustId");

            ProductInfoVO vo = new ProductInfoVO();
            vo.setId(id);
            vo.setProductId(productId);
            vo.setTitle(title);
            vo.setCategory(category);
            vo.setProductType(productType);
            vo.setStatic(isStatic);
            vo.setUrl(url);
            vo.setLinkUrl(linkUrl);
            vo.setStaticUrl(staticUrl);
            vo.setCoverUrl(coverUrl);
            vo.setSummary(summary);
            vo.setDistance(distance);
            vo.setPrice(price);
            vo.setScore(score);
            vo.setOnlineId(onlineId);
            vo.setTicketLinkUrl(ticketLinkUrl);
            vo.setTicketLinkValue(ticketLinkValue);
            vo.setTrustId(trustId);
            return vo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
