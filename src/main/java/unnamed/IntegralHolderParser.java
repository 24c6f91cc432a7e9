/*
 * Turns a points-summary JSON object into an IntegralHolderVo. The current score and mall link are
 * copied across, and each element of the scoreList array is converted by IntegralParser into an
 * IntegralVo. parseIntegralHolder handles server replies, as ScoreTask uses it; parseSample runs
 * the same steps over a JSON text held in the class, giving a filled holder without any request.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.base.vo.IntegralHolderVo;
import com.obrano.trip.base.vo.IntegralVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralHolderParser {

    /**
     * Returns null for a null input or when any read throws, for example when scoreList holds
     * something that is not an array; otherwise returns the filled holder.
     */
    public static IntegralHolderVo parseIntegralHolder(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            IntegralHolderVo vo = new IntegralHolderVo();
            int currentScore = JsonUtils.getInt(jsonObject,"currentScore");
            String mallLinkUrl = JsonUtils.getString(jsonObject,"mallLinkUrl");
            vo.setCurrentScore(currentScore);
            vo.setMallLinkUrl(mallLinkUrl);
            List<IntegralVo> list = new ArrayList<>();
            // Guards the array read: when the text read for scoreList is empty or the literal
            // null, no list is attached to the holder at all, whereas an empty array [] attaches
            // an empty list.
            String value = JsonUtils.getString(jsonObject, "scoreList");
            if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                JSONArray jsonArray = jsonObject.getJSONArray("scoreList");
                int length = jsonArray.length();
                // Entries are converted in array order and whatever parseIntegral returns is added
                // unchanged; an element that is not an object makes getJSONObject throw, which
                // discards the whole holder through the catch below.
                for (int i = 0; i < length; i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);

                    list.add(IntegralParser.parseIntegral(jo));

                }
                vo.setIntegralList(list);
            }
            return vo;
        } catch (Exception e) {
            // Every exception ends in a null result, so callers only need a null check.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the JSON text built below with the same steps as parseIntegralHolder. The sample
     * carries nine scoreList entries and a currentScore of 100; its code and msg fields are not
     * read.
     */
    public static IntegralHolderVo parseSample(){
        String json = "{\n" +
                "    \"msg\": \"SUCCESS\",\n" +
                "    \"scoreList\": [\n" +
                "        {\n" +
                "            \"score\": 100,\n" +
                "            \"createTime\": \"2017-2-24 14:49:56\",\n" +
                "            \"type\": 1,\n" +
                "            \"desc\": \"购买“南山寺”门票\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"score\": 120,\n" +
                "            \"createTime\": \"2017-2-24 14:49:56\",\n" +
                "            \"type\": 1,\n" +
                "            \"desc\": \"购买“蜈支洲岛一日游”门票\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"score\": 100,\n" +
                "            \"createTime\": \"2017-2-24 14:49:56\",\n" +
                "            \"type\": 0,\n" +
                "            \"desc\": \"注册会员送积分\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"score\": 10,\n" +
                "            \"createTime\": \"2017-2-24 14:49:56\",\n" +
                "            \"type\": 0,\n" +
                "            \"desc\": \"购买商品送积分\"\n" +
                "        },\n" +
                " {\n" +
                "            \"score\": 100,\n" +
                "            \"createTime\": \"2017-2-24 14:49:56\",\n" +
                "            \"type\": 0,\n" +
                "            \"desc\": \"注册会员送积分\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"score\": 10,\n" +
                "            \"createTime\": \"2017-2-24 14:49:56\",\n" +
                "            \"type\": 0,\n" +
                "            \"desc\": \"购买商品送积分\"\n" +
                "        },\n" +
                " {\n" +
                "            \"score\": 100,\n" +
                "            \"createTime\": \"2017-2-24 14:49:56\",\n" +
                "            \"type\": 0,\n" +
                "            \"desc\": \"注册会员送积分\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"score\": 10,\n" +
                "            \"createTime\": \"2017-2-24 14:49:56\",\n" +
                "            \"type\": 0,\n" +
                "            \"desc\": \"购买商品送积分\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"score\": 80,\n" +
                "            \"createTime\": \"2017-2-24 14:49:56\",\n" +
                "            \"type\": 1,\n" +
                "            \"desc\": \"购买“大小洞天”门票\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"code\": 1000,\n" +
                "    \"currentScore\": 100,\n" +
                "    \"mallLinkUrl\": \"http://m.travel.example/shop/jifeninfo.aspx\"\n" +
                "}\n";
        // Malformed text surfaces here as a JSONException from the constructor, which the catch
        // turns into null.
        try {
            JSONObject jsonObject = new JSONObject(json);
            IntegralHolderVo vo = new IntegralHolderVo();
            int currentScore = JsonUtils.getInt(jsonObject,"currentScore");
            String mallLinkUrl = JsonUtils.getString(jsonObject,"mallLinkUrl");
            vo.setCurrentScore(currentScore);
            vo.setMallLinkUrl(mallLinkUrl);
            List<IntegralVo> list = new ArrayList<>();
            String value = JsonUtils.getString(jsonObject, "scoreList");
            // Same guard as in parseIntegralHolder; the sample has a non-empty array, so all nine
            // entries are converted.
            if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                JSONArray jsonArray = jsonObject.getJSONArray("scoreList");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);

                    list.add(IntegralParser.parseIntegral(jo));

                }
                vo.setIntegralList(list);
            }
            return vo;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

}
