package unnamed;

import com.obrano.trip.base.vo.ProductCategoryVO;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductOrderVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.SliderVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表JSON解析: the slider ("slider"), the category filters ("categoryList"), the sort options
 * ("orderList") and the products ("list") of one product listing.
 */
public class ProductHolderParser {

    /**
     * Same as {@link #parseProductHolder(JSONObject)}.
     */
    public static ProductHolderVO parse(JSONObject jo) {
        return parseProductHolder(jo);
    }

    /**
     * The slider, category and order lists stay null when their key is missing or null. The product
     * list is never null: it is empty when "list" is missing. Returns null for null input or any
     * exception.
     */
    public static ProductHolderVO parseProductHolder(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        try {
            ProductHolderVO holder = new ProductHolderVO();

            // --slider
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(jo, "slider"))) {
                List<SliderVO> sliderList = new ArrayList<SliderVO>();
                JSONArray sliderArray = jo.getJSONArray("slider");
                int sliderLen = sliderArray.length();
                for (int i = 0; i < sliderLen; i++) {
                    SliderVO slider = SliderParser.parseSlider(sliderArray.getJSONObject(i));
                    // parseSlider returns null for a slide without a cover
                    if (slider != null) {
                        sliderList.add(slider);
                    }
                }
                holder.setSliderList(sliderList);
            }

            // --categoryList
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(jo, "categoryList"))) {
                List<ProductCategoryVO> categoryList = new ArrayList<ProductCategoryVO>();
                JSONArray categoryArray = jo.getJSONArray("categoryList");
                int categoryLen = categoryArray.length();
                for (int i = 0; i < categoryLen; i++) {
                    JSONObject categoryJson = categoryArray.getJSONObject(i);
                    ProductCategoryVO category = new ProductCategoryVO();
                    category.setCategory(JsonUtils.getInt(categoryJson, "category"));
                    category.setName(JsonUtils.getString(categoryJson, "name"));
                    categoryList.add(category);
                }
                holder.setCategoryList(categoryList);
            }

            // --orderList
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(jo, "orderList"))) {
                List<ProductOrderVO> orderList = new ArrayList<ProductOrderVO>();
                JSONArray orderArray = jo.getJSONArray("orderList");
                int orderLen = orderArray.length();
                for (int i = 0; i < orderLen; i++) {
                    JSONObject orderJson = orderArray.getJSONObject(i);
                    ProductOrderVO order = new ProductOrderVO();
                    order.setName(JsonUtils.getString(orderJson, "name"));
                    order.setOrderBy(JsonUtils.getInt(orderJson, "orderBy"));
                    orderList.add(order);
                }
                holder.setOrderList(orderList);
            }

            // --list
            List<ProductVO> productList = ProductListParser.parseProductList(jo);
            if (productList == null) {
                productList = new ArrayList<ProductVO>();
            }
            holder.setProductList(productList);
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
