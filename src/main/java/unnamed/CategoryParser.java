/*
 * Builds a single CategoryInVO from JSON and fills its destination list through DestParser.
 * parseCategory reads a response with "destinationList", "serverList" and "civilianList" arrays.
 * loadDefaultCategory runs the same destination and server steps over JSON text built into the
 * code, so a category exists without any response. Server entries go through ServerParser, but
 * only destinations reach the returned object. Both methods print and swallow any exception and
 * return null, so one malformed array discards the whole result.
 */
package unnamed;

import com.obrano.trip.base.vo.CategoryInVO;
import com.obrano.trip.base.vo.DestVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryParser
{
    public static CategoryInVO parseCategory(JSONObject jsonObject)
    {
        if (jsonObject == null)
        {
            return null;
        }

        try
        {
            CategoryInVO categoryVO = new CategoryInVO();
            List<DestVO> destList = new ArrayList<DestVO>();

            // The array is read only when MoneyUtils.isZeroValue does not flag the field's string
            // form. When it is flagged, setDestVOList is never called on the result.
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(jsonObject, "destinationList")))
            {
                JSONArray ja = null;
                // getJSONArray throws JSONException when the key holds something other than an
                // array. The catch below then turns the whole call into a null result.
                ja = jsonObject.getJSONArray("destinationList");
                int length = ja.length();
                for (int i = 0; i < length; i++)
                {
                    JSONObject dest = ja.getJSONObject(i);
                    // A null that parseDest returns for an entry it cannot parse is stored in the
                    // list as-is.
                    destList.add(DestParser.parseDest(dest));
                }
                categoryVO.setDestVOList(destList);
            }

            // server and civilian entries are parsed but not stored on the result
            List serverList = new ArrayList<>();
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(jsonObject, "serverList")))
            {
                JSONArray ja = null;
                ja = jsonObject.getJSONArray("serverList");
                int length = ja.length();
                for (int i = 0; i < length; i++)
                {
                    JSONObject server = ja.getJSONObject(i);
                    serverList.add(ServerParser.parseServer(server));
                }
            }

            List civilianList = new ArrayList<>();
            // Civilian entries are parsed with ServerParser, the same parser used for the server
            // entries.
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(jsonObject, "civilianList")))
            {
                JSONArray ja = null;
                ja = jsonObject.getJSONArray("civilianList");
                int length = ja.length();
                for (int i = 0; i < length; i++)
                {
                    JSONObject server = ja.getJSONObject(i);
                    civilianList.add(ServerParser.parseServer(server));
                }
            }
            // When every array is absent or flagged, this is a CategoryInVO with only its initial
            // state.
            return categoryVO;
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a CategoryInVO holding the two destinations from the text below. It returns null
     * only if that text fails to parse or an entry throws.
     */
    public static CategoryInVO loadDefaultCategory()
    {
        try
        {
            // The "msg" and "code" keys in this text are never read. The text has no
            // "civilianList", so only destinations and servers are processed.
            JSONObject jsonObject = new JSONObject("{\n" +
                    "    \"msg\": \"操作成功\",\n" +
                    "    \"code\": 1000,\n" +
                    "    \"destinationList\": [\n" +
                    "        {\n" +
                    "            \"coverUrl\": \"http://m.tourapp.example/upload/201607/27/201607271509132752.jpg\",\n" +
                    "            \"isStatic\": true,\n" +
                    "            \"requestUrl\": null,\n" +
                    "            \"name\": \"特产美食\",\n" +
                    "            \"staticUrl\": \"http://app.tourapp.example:8080/app/api/product/toDetailContent?productType=302&productId=753&longitude=0.0&latitude=0.0\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"coverUrl\": \"http://m.tourapp.example/upload/201704/25/201704251643414637.jpg\",\n" +
                    "            \"isStatic\": false,\n" +
                    "            \"requestUrl\": \"/api/product/tour/101\",\n" +
                    "            \"name\": \"婚纱\",\n" +
                    "            \"staticUrl\": null\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"serverList\": [\n" +
                    "        {\n" +
                    "            \"coverUrl\": \"http://dimg02.c-ctrip.com/images/100g050000000fs9o223C_C_350_230.jpg\",\n" +
                    "            \"isStatic\": false,\n" +
                    "            \"requestUrl\": null,\n" +
                    "            \"name\": \"美丽乡村\",\n" +
                    "            \"staticUrl\": \"http: //m.tourapp.example/shiyongdetail.aspx?wid=34&aid=2289&openid=loseopenid\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"coverUrl\": \"http: //m.tourapp.example/upload/201612/26/201612261709092419.jpg\",\n" +
                    "            \"isStatic\": false,\n" +
                    "            \"requestUrl\": null,\n" +
                    "            \"name\": \"景區\",\n" +
                    "            \"staticUrl\": \"http: //m.tourapp.example/shiyongdetail.aspx?wid=34&aid=2289&openid=loseopenid\"\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}");

            CategoryInVO categoryVO = new CategoryInVO();
            List<DestVO> destList = new ArrayList<DestVO>();

            // This repeats the destination step of parseCategory, so a change to how destinations
            // are read has to be made in both places.
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(jsonObject, "destinationList")))
            {
                JSONArray ja = null;
                ja = jsonObject.getJSONArray("destinationList");
                int length = ja.length();
                for (int i = 0; i < length; i++)
                {
                    JSONObject dest = ja.getJSONObject(i);
                    destList.add(DestParser.parseDest(dest));
                }
                categoryVO.setDestVOList(destList);
            }

            // As in parseCategory, the two parsed servers are not attached to the returned object.
            List serverList = new ArrayList<>();
            if (!MoneyUtils.isZeroValue(JsonUtils.getString(jsonObject, "serverList")))
            {
                JSONArray ja = null;
                ja = jsonObject.getJSONArray("serverList");
                int length = ja.length();
                for (int i = 0; i < length; i++)
                {
                    JSONObject server = ja.getJSONObject(i);
                    serverList.add(ServerParser.parseServer(server));
                }
            }
            return categoryVO;
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }
}
