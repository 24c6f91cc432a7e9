package unnamed;

import com.obrano.trip.base.vo.IntegralVo;

import org.json.JSONObject;

public class IntegralParser {

    public static IntegralVo parseIntegral(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            int type = JsonHelper.getInt(jsonObject,"type");
            String desc = JsonHelper.getString(jsonObject,"desc");
            int score = JsonHelper.getInt(jsonObject,"score");
            String createTime = JsonHelper.getString(jsonObject,"createTime");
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
