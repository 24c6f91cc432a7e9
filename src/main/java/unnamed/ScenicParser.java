package unnamed;

import com.obrano.trip.base.vo.NewScenicVO;

import org.json.JSONObject;

public class ScenicParser {
    public static NewScenicVO parseScenic(JSONObject root) {
        if (root == null) {
            return null;
        }
        try {
            String code = JsonFieldReader.getString(root, "Code");
            String unix = JsonFieldReader.getString(root, "Unix");
            String name = JsonFieldReader.getString(root, "Name");
            String areaName = JsonFieldReader.getString(root, "AreaName");
            String telephone = JsonFieldReader.getString(root, "Telephone");
            String priceDesc = JsonFieldReader.getString(root, "PriceDesc");
            String suitable = JsonFieldReader.getString(root, "Suitable");
            String bigImg = JsonFieldReader.getString(root, "BigImg");
            String picImg = JsonFieldReader.getString(root, "PicImg");
            int dateTime = JsonFieldReader.getInt(root, "DateTime");
            String nickName = JsonFieldReader.getString(root, "NickName");
            int sex = JsonFieldReader.getInt(root, "Sex");
            String headImg = JsonFieldReader.getString(root, "HeadImg");
            String address = JsonFieldReader.getString(root, "Address");
            String mp3Url = JsonFieldReader.getString(root, "Mp3Url");
            int mp3Size = JsonFieldReader.getInt(root, "Mp3Size");
            NewScenicVO newScenicVO = new NewScenicVO();
            newScenicVO.setCode(code);
            newScenicVO.setUnix(unix);
            newScenicVO.setName(name);
            newScenicVO.setAreaName(areaName);
            newScenicVO.setTelephone(telephone);
            newScenicVO.setPriceDesc(priceDesc);
            newScenicVO.setSuitable(suitable);
            newScenicVO.setBigImg(bigImg);

            newScenicVO.setPicImg(picImg);
            newScenicVO.setDateTime(dateTime);
            newScenicVO.setNickName(nickName);
            newScenicVO.setSex(sex);
            newScenicVO.setHeadImg(headImg);
            newScenicVO.setAddress(address);
            newScenicVO.setMp3Url(mp3Url);
            newScenicVO.setMp3Size(mp3Size);
            return newScenicVO;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
