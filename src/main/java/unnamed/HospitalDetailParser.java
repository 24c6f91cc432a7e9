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

            if (json.has("detail")) {
                JSONObject detail = json.getJSONObject("detail");
                String title = JsonFieldReader.readString(detail, "title");
                String bannerUrl = JsonFieldReader.readString(detail,"bannerUrl");
                int isCollect = JsonFieldReader.readInt(detail,"isCollect");
                String score = JsonFieldReader.readString(detail,"score");
                int comCounts = JsonFieldReader.readInt(detail,"comCounts");
                String latitude = JsonFieldReader.readString(detail,"latitude");
                String longitude = JsonFieldReader.readString(detail,"longitude");
                int pictureTotal = JsonFieldReader.readInt(detail,"pictureTotal");
                String telephone = JsonFieldReader.readString(detail,"telephone");
                String address = JsonFieldReader.readString(detail,"address");
                String openTime = JsonFieldReader.readString(detail,"openTime");
                String type = JsonFieldReader.readString(detail,"typeName");
                String pdfurl = JsonFieldReader.readString(detail,"detailUrl");
                String commentType = JsonFieldReader.readString(detail,"commentType");
                String guid = JsonFieldReader.readString(detail,"guid");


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
