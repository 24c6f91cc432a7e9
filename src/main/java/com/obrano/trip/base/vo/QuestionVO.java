/*
 * Holds one community question and moves it between screens as a Parcelable. createFromParcel and
 * writeToParcel share one fixed field sequence, so adding or reordering a field means editing both
 * in step. The remaining methods are plain accessors with no checks.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 社区问题
 *
 * Parsed from the question JSON and handed between the community screens under
 * "community_question_data_key", so it is Parcelable.
 */
public class QuestionVO extends BaseVO {

    private int id; // 问题ID
    private String userName; // 提问人昵称
    private String avatar; // 提问人头像
    private String title; // 标题
    private String desc; // 问题描述
    /**
     * substring(0, 10) yields the yyyy-MM-dd part. A string shorter than ten characters makes that
     * call throw.
     */
    private String createTime; // 创建时间，yyyy-MM-dd开头
    private int replyCounts; // 回答数
    private int attentionCounts; // 关注人数
    /**
     * setAttention does not touch attentionCounts, so the two stay consistent only when the caller
     * updates both, for example turning the flag to true and the count from 7 to 8.
     */
    private boolean attention; // 当前用户是否已关注

    /**
     * Reads id, userName, avatar, title, desc, createTime, replyCounts, attentionCounts and
     * attention, the order writeToParcel writes them. Change both sides together.
     */
    public static final Parcelable.Creator<QuestionVO> CREATOR = new Parcelable.Creator<QuestionVO>() {
        @Override
        public QuestionVO createFromParcel(Parcel source) {
            QuestionVO vo = new QuestionVO();
            vo.id = source.readInt();
            vo.userName = source.readString();
            vo.avatar = source.readString();
            vo.title = source.readString();
            vo.desc = source.readString();
            vo.createTime = source.readString();
            vo.replyCounts = source.readInt();
            vo.attentionCounts = source.readInt();
            // Any nonzero byte reads as true, while writeToParcel writes only 1 or 0.
            vo.attention = source.readByte() != 0;
            return vo;
        }

        @Override
        public QuestionVO[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new QuestionVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three ints and a byte sit among the strings, so a type mismatch at any position misreads
        // every value after it.
        dest.writeInt(id);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(createTime);
        dest.writeInt(replyCounts);
        dest.writeInt(attentionCounts);
        dest.writeByte((byte) (attention ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReplyCounts() {
        return replyCounts;
    }

    public void setReplyCounts(int replyCounts) {
        this.replyCounts = replyCounts;
    }

    public int getAttentionCounts() {
        return attentionCounts;
    }

    public void setAttentionCounts(int attentionCounts) {
        this.attentionCounts = attentionCounts;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
