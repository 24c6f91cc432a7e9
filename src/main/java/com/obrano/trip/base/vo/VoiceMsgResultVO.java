/*
 * Carries one result of the voice assistant's reply, either a product with its type, category,
 * title, cover, score and distance or a page link, and makes it Parcelable so results can be put
 * into Intents and Bundles. The creator and writeToParcel below must keep one field order, which
 * is the whole wire format; the getters and setters only read and write the fields.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 语音助手回复里的一条结果（产品或链接）
 *
 * Field names follow the JSON keys, so the object can also be filled by name.
 */
public class VoiceMsgResultVO extends BaseVO {

    private int id; // 结果ID
    private int productId; // 产品ID
    private int productType; // 产品类型，百位是大类：1景点 2餐厅 3酒店
    private int category; // 分类
    private String title; // 标题
    private String coverUrl; // 封面图
    private String score; // 评分
    private String distance; // 距离(km)
    private String url; // 详情接口路径，如 /api/product/scenic/detail
    private String linkUrl; // 网页链接
    private boolean isStatic; // 是否静态网页

    /**
     * Reads the fields in the same order as writeToParcel writes them.
     */
    public static final Parcelable.Creator<VoiceMsgResultVO> CREATOR = new Parcelable.Creator<VoiceMsgResultVO>() {
        @Override
        public VoiceMsgResultVO createFromParcel(Parcel source) {
            // The no-argument constructor is used and the private fields are set directly, which
            // the nested creator may do as part of the class.
            VoiceMsgResultVO vo = new VoiceMsgResultVO();
            vo.id = source.readInt();
            vo.productId = source.readInt();
            vo.productType = source.readInt();
            vo.category = source.readInt();
            vo.title = source.readString();
            vo.coverUrl = source.readString();
            vo.score = source.readString();
            vo.distance = source.readString();
            vo.url = source.readString();
            vo.linkUrl = source.readString();
            // The boolean travels as one byte: any nonzero value reads as true, matching the 1 or
            // 0 written by writeToParcel.
            vo.isStatic = source.readByte() != 0;
            return vo;
        }

        @Override
        public VoiceMsgResultVO[] newArray(int size) {
            return new VoiceMsgResultVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; all are ints, strings and one boolean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here has to be written and read at the same place in both methods; one out
        // of step shifts every later value, e.g. a string read where an int was written.
        dest.writeInt(id);
        dest.writeInt(productId);
        dest.writeInt(productType);
        dest.writeInt(category);
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeString(score);
        dest.writeString(distance);
        dest.writeString(url);
        dest.writeString(linkUrl);
        dest.writeByte((byte) (isStatic ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isStatic() {
        return isStatic;
    }

    /**
     * The setter drops the is prefix while the getter keeps it, so isStatic and setStatic form the
     * pair.
     */
    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }
}
