/*
 * Holds one topic's id, title, question count and follower count, and flattens them into an
 * Android Parcel so the object can pass between components. writeToParcel writes int, string, int,
 * int in field order. CREATOR reads the same four values back in that order into a fresh instance
 * through the setters. Any new field must be added at the same position on both sides.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 话题
 */

public class TopicVO extends BaseVO {
    private int id;
    private String title;//标题
    private int questionCount;//有关问题总数
    private int attentionCounts;//关注该话题人数


    /**
     * Read order must mirror writeToParcel exactly. Swapping the two int reads would quietly
     * exchange the question and follower counts without raising any error.
     */
    public static final Parcelable.Creator<TopicVO> CREATOR = new Parcelable.Creator<TopicVO>() {
        @Override
        public TopicVO createFromParcel(Parcel source) {
            TopicVO vo = new TopicVO();
            vo.setId(source.readInt());
            vo.setTitle(source.readString());
            vo.setQuestionCount(source.readInt());
            vo.setAttentionCounts(source.readInt());
            return vo;
        }

        @Override
        public TopicVO[] newArray(int size) {
            return new TopicVO[size];
        }
    };

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(questionCount);
        dest.writeInt(attentionCounts);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getAttentionCounts() {
        return attentionCounts;
    }

    public void setAttentionCounts(int attentionCounts) {
        this.attentionCounts = attentionCounts;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

}
