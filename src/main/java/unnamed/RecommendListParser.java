/*
 * Turns a "recommendList" JSON array into ProductInfoVO objects, passing each element to
 * ProductInfoParser. parseRecommendList works on a server reply. parseSampleRecommendList runs the
 * same loop over an embedded JSON string, so it returns data without any network call. Both catch
 * every Exception and return null, so a caller cannot tell a missing key from a bad element.
 */
package unnamed;

import com.obrano.trip.base.vo.ProductInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendListParser {

    public static List<ProductInfoVO> parseRecommendList(JSONObject jsonObject) {
        // A null reply returns null before the try block.
        if (jsonObject == null) {
            return null;
        }

        try {
            List<ProductInfoVO> list = new ArrayList<>();
            // getJSONArray throws when the key is missing or is not an array; the catch below
            // turns that into null, not an empty list.
            JSONArray recommendList = jsonObject.getJSONArray("recommendList");
            // The length is read once in the loop header.
            for (int i = 0, length = recommendList.length(); i < length; i++) {
                // The parser's result is added unchecked, so if it returns null the list holds a
                // null entry.
                list.add(ProductInfoParser.parseProductInfo(recommendList.getJSONObject(i)));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<ProductInfoVO> parseSampleRecommendList() {
        try {
            // The embedded reply has three entries, each with coverUrl, summary, distance, score
            // and title; the loop reads only recommendList, so msg and code are ignored.
            String sampleResponse = "{\n" +
                    "    \"msg\": \"操作成功\",\n" +
                    "    \"code\": 1000,\n" +
                    "    \"recommendList\": [\n" +
                    "        {\n" +
                    "            \"coverUrl\": \"http://qcloud.dpfile.com/pc/lb_hisj1IlN4_ofh_NNCQo6TiZj_LGJKrw1vzO26hOCpRKzSBzQnLPwzWURFZUAv52lfszCzH6kCpIe1c2_41Q.jpg\",\n" +
                    "            \"summary\": \"熱帯雨林，有花花草草和討人喜愛的動物，好像小鸚鵡和草泥馬，真的很開哦。\",\n" +
                    "            \"distance\": 1683.8000988663816,\n" +
                    "            \"score\": 2.5,\n" +
                    "            \"title\": \"海南呀诺达雨林文化旅游区\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"coverUrl\": \"http://dimg11.c-ctrip.com/images/200s060000001gc5765B0_R_550_412.jpg\",\n" +
                    "            \"summary\": \"熱帯雨林，有花花草草和討人喜愛的動物，好像小鸚鵡和草泥馬，真的很開哦。\",\n" +
                    "            \"distance\": 1600.88806,\n" +
                    "            \"score\": 3.5,\n" +
                    "            \"title\": \"海南香水湾君澜度假酒店\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"coverUrl\": \"http://pic.lvmama.com//uploads/pc/place2/2016-10-24/78e11087-206c-4ba1-a0c6-bb4a183be63d_480_320.jpg\",\n" +
                    "            \"summary\": \"熱帯雨林，有花花草草和討人喜愛的動物，好像小鸚鵡和草泥馬，真的很開哦。\",\n" +
                    "            \"distance\": 1980.6,\n" +
                    "            \"score\": 5.5,\n" +
                    "            \"title\": \"湘菜王府\"\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";

            // The input is a fixed literal, so a JSONException here can only come from that
            // literal being invalid JSON.
            JSONObject recommendListJson = new JSONObject(sampleResponse);
            List<ProductInfoVO> list = new ArrayList<>();
            JSONArray recommendList = recommendListJson.getJSONArray("recommendList");
            for (int i = 0, length = recommendList.length(); i < length; i++) {
                list.add(ProductInfoParser.parseProductInfo(recommendList.getJSONObject(i)));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
