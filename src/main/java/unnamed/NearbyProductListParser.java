/*
 * Reads the "nearby" array of a response into product records through
 * ProductInfoParser.parseProduct, one per element.
 */
package unnamed;

import com.obrano.trip.base.vo.ProductInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyProductListParser {
	public static List<ProductInfoVO> parseProducts(JSONObject jo) {
		if (jo == null) {
			return null;
		}
		try {
			List<ProductInfoVO> list = new ArrayList<ProductInfoVO>();
			// A missing "nearby" key or a non-object element throws into the catch, returning null
			// instead of a partial list.
			JSONArray productLists = jo.getJSONArray("nearby");
			int productLen = productLists.length();
			for (int i = 0; i < productLen; i++) {
				JSONObject productListInfo = productLists.getJSONObject(i);

				ProductInfoVO product = ProductInfoParser
						.parseProduct(productListInfo);
				list.add(product);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
