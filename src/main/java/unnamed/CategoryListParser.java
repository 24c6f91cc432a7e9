/*
 * Turns a JSON response whose "result" array holds categories into a list of CategoryInVO objects.
 * Each object carries its node value, icon URL and name, plus the DestVO entries that DestParser
 * builds from its "childList" array when that array is present. A null input returns null. Any
 * exception during parsing prints its stack trace and also returns null, so callers get either the
 * whole list or nothing.
 */
package unnamed;

import com.obrano.trip.base.vo.CategoryInVO;
import com.obrano.trip.base.vo.DestVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryListParser
{
    public static List<CategoryInVO> parseCategoryList(JSONObject jsonObject)
    {
        if (jsonObject == null)
        {
            return null;
        }

        try
        {
            CategoryInVO categoryVO = new CategoryInVO();
            DestVO destVO = new DestVO();
            List<CategoryInVO> categoryList = new ArrayList<CategoryInVO>();
            List<DestVO> destList = new ArrayList<DestVO>();

            // The array is read only when MoneyUtils.isZeroValue does not flag the string form of
            // "result". Otherwise the empty list is returned, so "no categories" (empty list)
            // stays distinct from "failed" (null).
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(jsonObject, "result")))
            {
                JSONArray ja = null;
                ja = jsonObject.getJSONArray("result");
                int length = ja.length();
                for (int i = 0; i < length; i++)
                {
                    JSONObject category = ja.getJSONObject(i);
                    // A new VO and a new destination list for each element stop categories from
                    // sharing state with the one built before.
                    categoryVO = new CategoryInVO();
                    destList = new ArrayList<DestVO>();
                    int appNodeValue = JsonUtils.getInt(category,"appNodeValue");
                    String iconUrl = JsonUtils.getString(category,"iconUrl");
                    String appNodeName = JsonUtils.getString(category,"appNodeName");

                    // If a category fails this check, setDestVOList is skipped, and the category
                    // keeps whatever destination list CategoryInVO starts with.
                    if (!MoneyUtils.isZeroValue(JsonUtils.getString(category, "childList")))
                    {
                        JSONArray ja1 = null;
                        ja1 = category.getJSONArray("childList");
                        int length1 = ja1.length();
                        for (int j = 0; j < length1; j++)
                        {
                            JSONObject dest = ja1.getJSONObject(j);
                            // parseDest returns null for a child it cannot parse, and that null is
                            // added to the list unchanged.
                            destList.add(DestParser.parseDest(dest));
                        }
                        categoryVO.setDestVOList(destList);
                    }

                    categoryVO.setAppNodeValue(appNodeValue);
                    categoryVO.setIconUrl(iconUrl);
                    categoryVO.setAppNodeName(appNodeName);
                    categoryList.add(categoryVO);
                }
            }
            return categoryList;
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }
}
