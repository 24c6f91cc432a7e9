/*
 * Turns one product JSON object into a ProductVO by reading each field with JsonUtils and copying
 * it onto a new value object. parseProduct only delegates to parseProductVo, so both entry points
 * give the same result. Any exception while reading is printed, and the result is null rather than
 * a partly filled object.
 */
package unnamed;

import com.obrano.trip.base.vo.ProductVO;

import org.json.JSONObject;

/**
 * Parses one product of a product list (scenic spot, restaurant, hotel, vehicle, shop ...) into
 * ProductVO.
 */
public class ProductVoParser {

    /**
     * One product of a detail's hotel or restaurant list. Same fields as
     * {@link #parseProductVo(JSONObject)}.
     */
    public static ProductVO parseProduct(JSONObject json) {
        // Delegating keeps the two entry points in step: a field added to parseProductVo reaches
        // both.
        return parseProductVo(json);
    }

    /**
     * One product, or null for null input or any exception.
     */
    public static ProductVO parseProductVo(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Every field is read before the ProductVO is created, so an exception from any read
            // leaves no half-filled object behind. Coordinates, distance, price, score and sales
            // stay strings exactly as JsonUtils returns them.
            int id = JsonUtils.getInt(json, "id");
            String title = JsonUtils.getString(json, "title");
            int category = JsonUtils.getInt(json, "category");
            int productType = JsonUtils.getInt(json, "productType");
            boolean isStatic = JsonUtils.getBoolean(json, "isStatic");
            String url = JsonUtils.getString(json, "url");
            String linkUrl = JsonUtils.getString(json, "linkUrl");
            String coverUrl = JsonUtils.getString(json, "coverUrl");
            String summary = JsonUtils.getString(json, "summary");
            String latitude = JsonUtils.getString(json, "latitude");
            String longitude = JsonUtils.getString(json, "longitude");
            String distance = JsonUtils.getString(json, "distance");
            String price = JsonUtils.getString(json, "price");
            String score = JsonUtils.getString(json, "score");
            String ticket = JsonUtils.getString(json, "ticket");
            String monthlySales = JsonUtils.getString(json, "monthlySales");
            String counts = JsonUtils.getString(json, "counts");
            String onlineId = JsonUtils.getString(json, "onlineId");
            String ticketLinkUrl = JsonUtils.getString(json, "ticketLinkUrl");
            int ticketLinkValue = JsonUtils.getInt(json, "ticketLinkValue");
            int trustId = JsonUtils.getInt(json, "trustId");

            // Each value read above is copied onto the setter of the same meaning; isStatic goes
            // to setStatic.
            ProductVO vo = new ProductVO();
            vo.setId(id);
            vo.setTitle(title);
            vo.setCategory(category);
            vo.setProductType(productType);
            vo.setStatic(isStatic);
            vo.setUrl(url);
            vo.setLinkUrl(linkUrl);
            vo.setCoverUrl(coverUrl);
            vo.setSummary(summary);
            vo.setLatitude(latitude);
            vo.setLongitude(longitude);
            vo.setDistance(distance);
            vo.setPrice(price);
            vo.setScore(score);
            vo.setTicket(ticket);
            vo.setMonthlySales(monthlySales);
            vo.setCounts(counts);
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
