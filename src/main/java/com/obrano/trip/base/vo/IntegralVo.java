/*
 * Represents one points-ledger entry and carries it between components as a Parcelable. score
 * carries no sign, and the direction of the change comes only from type, so an outlay of 20 pairs
 * a non-zero type with score 20. createTime stays a string, so no date parsing happens in this
 * class.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 一条积分记录
 */
public class IntegralVo extends BaseVO {

    /**
     * 0 for income (earned points); any other value is an outlay.
     */
    private int type;
    private String description; // 说明 (JSON key "desc")
    private int score; // 积分数，不带正负号
    private String createTime; // 时间

    /**
     * Reads the fields in the same order as writeToParcel writes them.
     */
    public static final Parcelable.Creator<IntegralVo> CREATOR = new Parcelable.Creator<IntegralVo>() {
        @Override
        public IntegralVo createFromParcel(Parcel source) {
            IntegralVo vo = new IntegralVo();
            vo.type = source.readInt();
            vo.description = source.readString();
            vo.score = source.readInt();
            vo.createTime = source.readString();
            return vo;
        }

        @Override
        public IntegralVo[] newArray(int size) {
            return new IntegralVo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only ints and strings are written, and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is type, description, score, createTime, and createFromParcel depends on
        // it by position, so both methods must change together.
        dest.writeInt(type);
        dest.writeString(description);
        dest.writeInt(score);
        dest.writeString(createTime);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
