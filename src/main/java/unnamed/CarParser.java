/*
 * Maps one car JSON object field by field onto a new CarVO, returning null for null input or when
 * any read throws.
 */
package unnamed;

import com.obrano.trip.base.vo.CarVO;

import org.json.JSONObject;

public class CarParser {

    public static CarVO parse(JSONObject jo) {
        if (jo == null) return null;
        try {
            // Four integer fields and four string fields are read; praiseRate stays text as
            // received.
            int id = JsonUtils.getInt(jo, "id");
            int productType = JsonUtils.getInt(jo, "productType");
            String title = JsonUtils.getString(jo, "title");
            String coverUrl = JsonUtils.getString(jo, "coverUrl");
            int carNumber = JsonUtils.getInt(jo, "carNumber");
            int available = JsonUtils.getInt(jo, "available");
            String praiseRate = JsonUtils.getString(jo, "praiseRate");
            String linkUrl = JsonUtils.getString(jo, "linkUrl");

            CarVO car = new CarVO();
            car.setId(id);
            car.setProductType(productType);
            car.setTitle(title);
            car.setCoverUrl(coverUrl);
            car.setCarNumber(carNumber);
            car.setAvailable(available);
            car.setPraiseRate(praiseRate);
            car.setLinkUrl(linkUrl);
            return car;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The exception is only printed; callers get null and must check for it.
        return null;
    }

}
