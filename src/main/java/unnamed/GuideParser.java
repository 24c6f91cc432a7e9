/*
 * Maps one guide JSON object onto a GuideVO, reading each field through JsonUtils and copying it
 * with the matching setter. Gender, job type and status are read as booleans, both timestamps use
 * the same date pattern, and praise rate stays a string. Only an exception stops parsing, and then
 * the method returns null rather than a partly filled object.
 */
package unnamed;

import com.obrano.trip.base.vo.GuideVO;

import java.util.Date;

import org.json.JSONObject;

public class GuideParser {

	public static GuideVO parseGuide(JSONObject jo) {
		if (jo == null) {
			return null;
		}
		try {
			int id = JsonUtils.getInt(jo, "id");
			String name = JsonUtils.getString(jo, "name");
			boolean gender = JsonUtils.getBoolean(jo, "gender");
			Date birthday = JsonUtils.getDate(jo, "birthday",
					"yyyy-MM-dd kk:mm:ss");
			String mobile = JsonUtils.getString(jo, "mobile");
			String telephone = JsonUtils.getString(jo, "telephone");
			String nationality = JsonUtils.getString(jo, "nationality");
			int education = JsonUtils.getInt(jo, "education");
			String area = JsonUtils.getString(jo, "area");
			String picUrl = JsonUtils.getString(jo, "picUrl");
			String cardId = JsonUtils.getString(jo, "cardId");
			String cardNumber = JsonUtils.getString(jo, "cardNumber");
			String certNumber = JsonUtils.getString(jo, "certNumber");
			int grade = JsonUtils.getInt(jo, "grade");
			String language = JsonUtils.getString(jo, "language");
			boolean jobType = JsonUtils.getBoolean(jo, "jobType");
			boolean status = JsonUtils.getBoolean(jo, "status");
			Date createTime = JsonUtils.getDate(jo, "createTime",
					"yyyy-MM-dd kk:mm:ss");
			// Age is read as its own field, not computed from birthday.
			int age = JsonUtils.getInt(jo, "age");
			int groupCount = JsonUtils.getInt(jo, "groupCount");
			String praiseRate = JsonUtils.getString(jo, "praiseRate");
			String linkUrl = JsonUtils.getString(jo, "linkUrl");

			// The VO is created only after every read has succeeded, so a failed read never yields
			// a half-built object.
			GuideVO info = new GuideVO();
			info.setId(id);
			info.setName(name);
			info.setGender(gender);
			info.setBirthday(birthday);
			info.setMobile(mobile);
			info.setTelephone(telephone);
			info.setNationality(nationality);
			info.setEducation(education);
			info.setArea(area);
			info.setPicUrl(picUrl);
			info.setCardId(cardId);
			info.setCardNumber(cardNumber);
			info.setCertNumber(certNumber);
			info.setGrade(grade);
			info.setLanguage(language);
			info.setJobType(jobType);
			info.setStatus(status);
			info.setCreateTime(createTime);
			info.setAge(age);
			info.setGroupCount(groupCount);
			info.setPraiseRate(praiseRate);
			info.setLinkUrl(linkUrl);
			return info;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
