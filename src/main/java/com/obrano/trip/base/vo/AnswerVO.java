/*
 * Holds one answer to a question and moves it between components as a Parcel. writeToParcel and
 * CREATOR walk the same nine fields in the same order with matching types. The getters and setters
 * only read and store fields, with no checks or side effects.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 问题的回答
 */
public class AnswerVO extends BaseVO {

    private int id; // 回答ID
    private String userName; // 回答人昵称
    private String sing; // 回答人签名 (JSON key "sign")
    private String avatar; // 回答人头像
    private String answer; // 回答内容
    private String replyTime; // 回答时间
    private boolean like; // 当前用户是否已点赞
    private int likeCounts; // 点赞数
    private String linkUrl; // 回答详情页链接

    /**
     * Reads the fields in the order writeToParcel writes them; the like flag travels as one byte.
     */
    public static final Parcelable.Creator<AnswerVO> CREATOR = new Parcelable.Creator<AnswerVO>() {
        @Override
        public AnswerVO createFromParcel(Parcel source) {
            // Fields are assigned directly, not through the setters, each read in turn from the
            // parcel's current position.
            AnswerVO vo = new AnswerVO();
            vo.id = source.readInt();
            vo.userName = source.readString();
            vo.sing = source.readString();
            vo.avatar = source.readString();
            vo.answer = source.readString();
            vo.replyTime = source.readString();
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            vo.like = source.readByte() != 0;
            vo.likeCounts = source.readInt();
            vo.linkUrl = source.readString();
            return vo;
        }

        @Override
        public AnswerVO[] newArray(int size) {
            return new AnswerVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. A new field needs its write and its read at the same
        // position, or every later read takes the wrong bytes; for example, an extra string before
        // likeCounts would make readInt consume string data.
        dest.writeInt(id);
        dest.writeString(userName);
        dest.writeString(sing);
        dest.writeString(avatar);
        dest.writeString(answer);
        dest.writeString(replyTime);
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeInt(likeCounts);
        dest.writeString(linkUrl);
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

    public String getSing() {
        return sing;
    }

    public void setSing(String sing) {
        this.sing = sing;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeCounts() {
        return likeCounts;
    }

    /**
     * This count is independent of like: setLike does not change it, so a caller that toggles the
     * like must keep both in step.
     */
    public void setLikeCounts(int likeCounts) {
        this.likeCounts = likeCounts;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
