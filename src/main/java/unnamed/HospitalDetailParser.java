/*
 * Builds a HospitalDetailVO from the nested "detail" object of a hospital detail response, copying
 * text, count and flag fields through JsonUtils. Only JSONException is caught and turned into
 * null; other runtime exceptions reach the caller. A null input returns null, but a response
 * without "detail" returns an empty HospitalDetailVO, so callers must handle both cases.
 */
package unnamed;

import com.obrano.trip.base.vo.HospitalDetailVO;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalDetailParser {
    public static HospitalDetailVO parseHospitalDetail(JSONObject json) {
        if (json == null)
            return null;

        try {
            HospitalDetailVO result = new HospitalDetailVO();

            // getJSONObject throws JSONException for a missing key, which the catch would turn
            // into null; this check keeps that case as an empty object instead.
            if (json.has("detail")) {
                JSONObject detail = json.getJSONObject("detail");
                String title = JsonUtils.getString(detail, "title");
                String bannerUrl = JsonUtils.getString(detail,"bannerUrl");
                int isCollect = JsonUtils.getInt(detail,"isCollect");
                String score = JsonUtils.getString(detail,"score");
                int comCounts = JsonUtils.getInt(detail,"comCounts");
                String latitude = JsonUtils.getString(detail,"latitude");
                String longitude = JsonUtils.getString(detail,"longitude");
                int pictureTotal = JsonUtils.getInt(detail,"pictureTotal");
                String telephone = JsonUtils.getString(detail,"telephone");
                String address = JsonUtils.getString(detail,"address");
                String openTime = JsonUtils.getString(detail,"openTime");
                // Keys and setters do not always share names: "typeName" feeds setTypeName through
                // type, "detailUrl" feeds setDetailUrl through pdfurl, and "shareUrl" is read
                // inline at its setter.
                String type = JsonUtils.getString(detail,"typeName");
                String pdfurl = JsonUtils.getString(detail,"detailUrl");
                String commentType = JsonUtils.getString(detail,"commentType");
                String guid = JsonUtils.getString(detail,"guid");


                result.setTitle(title);
                result.setBannerUrl(bannerUrl);
                result.setIsCollect(isCollect);
                result.setScore(score);
                result.setComCounts(comCounts);
                result.setLatitude(latitude);
                result.setLongitude(longitude);
                result.setPictureTotal(pictureTotal);
                result.setTelephone(telephone);
                result.setAddress(address);
                result.setOpenTime(openTime);
                result.setTypeName(type);
                result.setDetailUrl(pdfurl);
                result.setShareUrl(JsonUtils.getString(detail, "shareUrl"));
                result.setCommentType(commentType);
                result.setGuid(guid);

            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
