/*
 * Maps one JSON object to a NewScenicVO. It reads 16 capitalised keys through JsonUtils, 13 as
 * strings and 3 as ints, and then copies each value into the matching setter. A null input gives
 * null, and so does an exception thrown anywhere in the reads or setters.
 */
package unnamed;

import com.obrano.trip.base.vo.NewScenicVO;

import org.json.JSONObject;

public class ScenicParser {
    public static NewScenicVO parseScenic(JSONObject root) {
        if (root == null) {
            return null;
        }
        try {
            // org.json keys are case-sensitive, so a response that uses "code" instead of "Code"
            // does not match this key.
            String code = JsonUtils.getString(root, "Code");
            String unix = JsonUtils.getString(root, "Unix");
            String name = JsonUtils.getString(root, "Name");
            String areaName = JsonUtils.getString(root, "AreaName");
            String telephone = JsonUtils.getString(root, "Telephone");
            String priceDesc = JsonUtils.getString(root, "PriceDesc");
            String suitable = JsonUtils.getString(root, "Suitable");
            String bigImg = JsonUtils.getString(root, "BigImg");
            String picImg = JsonUtils.getString(root, "PicImg");
            // DateTime, Sex and Mp3Size are read as ints; all other fields are kept as strings.
            int dateTime = JsonUtils.getInt(root, "DateTime");
            String nickName = JsonUtils.getString(root, "NickName");
            int sex = JsonUtils.getInt(root, "Sex");
            String headImg = JsonUtils.getString(root, "HeadImg");
            String address = JsonUtils.getString(root, "Address");
            String mp3Url = JsonUtils.getString(root, "Mp3Url");
            int mp3Size = JsonUtils.getInt(root, "Mp3Size");
            // The object is created only after every read has finished, so a read that throws
            // yields null rather than a half-filled object.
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
