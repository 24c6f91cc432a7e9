/*
 * Reads the "list" array of a product response and converts each element with
 * ProductVoParser.parseProductVo, keeping array order. When MoneyUtils.isZeroValue accepts the
 * "list" string the result is an empty list, while a null input or any exception gives null.
 */
package unnamed;

import com.obrano.trip.base.vo.ProductVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListParser {
    public static List<ProductVO> parseProductList(JSONObject json) {
        if (json == null)
            return null;

        try {
            List<ProductVO> result = new ArrayList<ProductVO>();
            if(!MoneyUtils.isZeroValue(JsonUtils.getString(json, "list"))) {
                JSONArray jsonArray = json.getJSONArray("list");
                int size = jsonArray.length();
                for(int i = 0; i < size; i++) {
                    result.add(ProductVoParser.parseProductVo(jsonArray.getJSONObject(i)));
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
