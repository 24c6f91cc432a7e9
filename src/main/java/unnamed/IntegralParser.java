/*
 * Converts one JSON points record into an IntegralVo, copying type, desc (stored as the
 * description), score and createTime.
 */
package unnamed;

import com.obrano.trip.base.vo.IntegralVo;

import org.json.JSONObject;

public class IntegralParser {

    /**
     * Returns null for a null input or if any read throws; IntegralHolderParser adds that result
     * to its list unchanged.
     */
    public static IntegralVo parseIntegral(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            int type = JsonUtils.getInt(jsonObject,"type");
            String desc = JsonUtils.getString(jsonObject,"desc");
            int score = JsonUtils.getInt(jsonObject,"score");
            String createTime = JsonUtils.getString(jsonObject,"createTime");
            IntegralVo vo = new IntegralVo();
            vo.setType(type);
            vo.setDescription(desc);
            vo.setScore(score);
            vo.setCreateTime(createTime);
            return vo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
