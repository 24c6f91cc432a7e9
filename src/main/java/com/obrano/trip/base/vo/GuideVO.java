/*
 * Carries one tour guide's profile and lets it cross component boundaries as a Parcelable.
 * writeToParcel flattens every field into a fixed positional sequence, and
 * CREATOR.createFromParcel reads the same sequence back into a fresh instance, so the two lists
 * must change together. Booleans travel as single bytes, and each Date travels as a presence byte
 * plus an optional long, so a null date survives the round trip. getSex derives display text from
 * the gender flag instead of storing it.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.Date;

/**
 * 导游
 */
public class GuideVO extends BaseVO {

    private int id; // 导游ID
    private String name; // 姓名
    /**
     * 性别：true 男，false 女
     */
    private boolean gender;
    private Date birthday; // 生日
    private String mobile; // 手机
    private String telephone; // 电话
    private String nationality; // 民族
    private int education; // 学历
    private String area; // 所在地区
    private String picUrl; // 照片
    private String cardId; // 导游证卡号
    private String cardNumber; // 导游证号
    private String certNumber; // 资格证号
    /**
     * 导游等级，用它的字符串形式在等级字符串数组里查找显示名
     */
    private int grade;
    private String language; // 语种
    private boolean jobType; // 是否专职
    private boolean status; // 状态
    private Date createTime; // 创建时间
    /**
     * Stored on its own and never computed from birthday, so the two can disagree when only one of
     * them is set.
     */
    private int age; // 年龄
    private int groupCount; // 出团次数
    /**
     * Kept as a string, so it is shown as received and never parsed here.
     */
    private String praiseRate; // 好评率
    private String linkUrl; // 详情页链接

    /**
     * Reads the fields in the order writeToParcel writes them. Each date is a presence byte
     * followed, when present, by its time in milliseconds.
     */
    public static final Parcelable.Creator<GuideVO> CREATOR = new Parcelable.Creator<GuideVO>() {
        @Override
        public GuideVO createFromParcel(Parcel source) {
            // Starts from the no-argument constructor and assigns the private fields directly,
            // which the creator may do because it is nested inside the class.
            GuideVO vo = new GuideVO();
            vo.id = source.readInt();
            vo.name = source.readString();
            // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes for
            // each boolean.
            vo.gender = source.readByte() != 0;
            // A presence byte comes first, so a null date reads back as null.
            vo.birthday = source.readByte() != 0 ? new Date(source.readLong()) : null;
            vo.mobile = source.readString();
            vo.telephone = source.readString();
            vo.nationality = source.readString();
            vo.education = source.readInt();
            vo.area = source.readString();
            vo.picUrl = source.readString();
            vo.cardId = source.readString();
            vo.cardNumber = source.readString();
            vo.certNumber = source.readString();
            // Parceled as a plain int; the lookup its comment describes does not happen in this
            // class.
            vo.grade = source.readInt();
            vo.language = source.readString();
            // jobType is read before status, so reversing the order on either side would silently
            // swap the two flags.
            vo.jobType = source.readByte() != 0;
            vo.status = source.readByte() != 0;
            // A presence byte comes first, so a null date reads back as null.
            vo.createTime = source.readByte() != 0 ? new Date(source.readLong()) : null;
            vo.age = source.readInt();
            vo.groupCount = source.readInt();
            vo.praiseRate = source.readString();
            vo.linkUrl = source.readString();
            return vo;
        }

        @Override
        public GuideVO[] newArray(int size) {
            return new GuideVO[size];
        }
    };

    /**
     * Returns 0 because only ints, strings, bytes and longs are written, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must keep its position relative to createFromParcel, so a new field has to go
        // into the same slot in both methods, or every later read is shifted.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (gender ? 1 : 0));
        // Writing the flag first tells the reader whether a long follows: with a null birthday
        // only the 0 byte is written here, and the next value in the stream is mobile.
        dest.writeByte((byte) (birthday != null ? 1 : 0));
        if (birthday != null) {
            dest.writeLong(birthday.getTime());
        }
        dest.writeString(mobile);
        dest.writeString(telephone);
        dest.writeString(nationality);
        dest.writeInt(education);
        dest.writeString(area);
        dest.writeString(picUrl);
        dest.writeString(cardId);
        dest.writeString(cardNumber);
        dest.writeString(certNumber);
        dest.writeInt(grade);
        dest.writeString(language);
        dest.writeByte((byte) (jobType ? 1 : 0));
        dest.writeByte((byte) (status ? 1 : 0));
        // Uses the same presence-byte scheme as birthday: when createTime is set, a 1 byte and
        // then its getTime() milliseconds are written; when it is null, only a 0 byte is written,
        // and age comes next.
        dest.writeByte((byte) (createTime != null ? 1 : 0));
        if (createTime != null) {
            dest.writeLong(createTime.getTime());
        }
        dest.writeInt(age);
        dest.writeInt(groupCount);
        dest.writeString(praiseRate);
        dest.writeString(linkUrl);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isJobType() {
        return jobType;
    }

    public void setJobType(boolean jobType) {
        this.jobType = jobType;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * The gender as display text: "男" when gender is true, "女" otherwise.
     */
    public String getSex() {
        // gender is a primitive boolean that defaults to false, so an instance whose gender was
        // never set reports 女.
        return gender ? "男" : "女";
    }
}
