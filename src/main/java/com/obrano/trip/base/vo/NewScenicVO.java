/*
 * Holds the details of a scenic spot, such as text fields, two image fields, a nickname, a sex
 * value, a head image and an mp3 URL and size, and moves them through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the seventeen fields in exactly the same
 * sequence, because a Parcel stores values by position with no field names. That sequence differs
 * from the declaration order, so any edit should follow the write and read blocks, not the field
 * list.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

public class NewScenicVO extends BaseVO {
    private String code;
    private String unix;
    private String address;
    private String name;
    private String areaName;
    private String introduce;
    private String telephone;
    private String priceDesc;
    private String suitable;
    private String bigImg;
    private String picImg;
    private int dateTime;
    private String nickName;
    private int sex;
    private String headImg;
    private String mp3Url;
    private int mp3Size;

    /**
     * No file descriptors or other special objects are written, so the contents flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeString(this.code);
        dest.writeString(this.unix);
        dest.writeString(this.name);
        dest.writeString(this.areaName);
        dest.writeString(this.introduce);
        dest.writeString(this.telephone);
        dest.writeString(this.priceDesc);
        dest.writeString(this.suitable);
        dest.writeString(this.bigImg);
        dest.writeString(this.picImg);
        dest.writeInt(this.dateTime);
        dest.writeString(this.nickName);
        dest.writeInt(this.sex);
        dest.writeString(this.headImg);
        // address is written here, after headImg, rather than in its declared place after unix;
        // the reader takes it from the same position.
        dest.writeString(this.address);
        dest.writeString(this.mp3Url);
        dest.writeInt(this.mp3Size);

    }

    /**
     * Rebuilds an instance by creating an empty object and setting its private fields directly,
     * which this anonymous class can do because it is nested inside NewScenicVO.
     */
    public static final Parcelable.Creator<NewScenicVO> CREATOR = new Parcelable.Creator<NewScenicVO>() {
        @Override
        public NewScenicVO createFromParcel(Parcel source) {
            NewScenicVO newScenicVO = new NewScenicVO();

            newScenicVO.code = source.readString();
            newScenicVO.unix = source.readString();
            newScenicVO.name = source.readString();
            newScenicVO.areaName = source.readString();

            newScenicVO.introduce = source.readString();
            newScenicVO.telephone = source.readString();
            newScenicVO.priceDesc = source.readString();
            newScenicVO.suitable = source.readString();
            newScenicVO.bigImg = source.readString();
            newScenicVO.picImg = source.readString();
            // dateTime, sex and mp3Size are the three int fields; each readInt here pairs with a
            // writeInt at the same position in writeToParcel.
            newScenicVO.dateTime = source.readInt();

            newScenicVO.nickName = source.readString();
            newScenicVO.sex = source.readInt();
            newScenicVO.headImg = source.readString();
            // Read after headImg to match where writeToParcel placed address.
            newScenicVO.address = source.readString();
            newScenicVO.mp3Url = source.readString();
            newScenicVO.mp3Size = source.readInt();

            return newScenicVO;
        }

        @Override
        public NewScenicVO[] newArray(int size) {
            return new NewScenicVO[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUnix() {
        return unix;
    }

    public void setUnix(String unix) {
        this.unix = unix;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getSuitable() {
        return suitable;
    }

    public void setSuitable(String suitable) {
        this.suitable = suitable;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getPicImg() {
        return picImg;
    }

    public void setPicImg(String picImg) {
        this.picImg = picImg;
    }

    public int getDateTime() {
        return dateTime;
    }

    public void setDateTime(int dateTime) {
        this.dateTime = dateTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public int getMp3Size() {
        return mp3Size;
    }

    public void setMp3Size(int mp3Size) {
        this.mp3Size = mp3Size;
    }
}
