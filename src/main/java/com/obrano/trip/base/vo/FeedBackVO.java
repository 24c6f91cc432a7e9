/*
 * Carries one feedback entry, with its attachments, between components as a Parcel. writeToParcel
 * and CREATOR walk the seven fields in one order. createTime gets a presence byte before its
 * value, and the attachment list is written element by element as a list. The accessors only store
 * and return the objects they are given.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.Date;
import java.util.List;

/**
 * 一条意见反馈
 */
public class FeedBackVO extends BaseVO {

    private int id; // 反馈ID
    private String title; // 标题
    private int category; // 反馈类型
    private String desc; // 反馈内容
    private int status; // 处理状态
    private Date createTime; // 创建时间
    private List<AttachmentInfo> attachmentList; // 附件（图片、语音）

    /**
     * Reads the fields in the order writeToParcel writes them. The attachments are read with the
     * AttachmentInfo class loader; a null list stays null.
     */
    public static final Parcelable.Creator<FeedBackVO> CREATOR = new Parcelable.Creator<FeedBackVO>() {
        @Override
        public FeedBackVO createFromParcel(Parcel source) {
            FeedBackVO vo = new FeedBackVO();
            vo.id = source.readInt();
            vo.title = source.readString();
            vo.category = source.readInt();
            vo.desc = source.readString();
            vo.status = source.readInt();
            // A presence byte comes first, so a null date reads back as null.
            vo.createTime = source.readByte() != 0 ? new Date(source.readLong()) : null;
            vo.attachmentList = source.readArrayList(AttachmentInfo.class.getClassLoader());
            return vo;
        }

        @Override
        public FeedBackVO[] newArray(int size) {
            return new FeedBackVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in createFromParcel must match this method line for line.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(category);
        dest.writeString(desc);
        dest.writeInt(status);
        // Writes 1 and then the time in milliseconds, or a lone 0 for null. For example, a Date of
        // 1000 ms writes 1 and then 1000, and the reader reads a long only after it sees the 1.
        dest.writeByte((byte) (createTime != null ? 1 : 0));
        if (createTime != null) {
            dest.writeLong(createTime.getTime());
        }
        // writeList records each element's class along with it, which is why the reader needs the
        // AttachmentInfo class loader to rebuild the elements.
        dest.writeList(attachmentList);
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

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it changes this feedback.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public List<AttachmentInfo> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentInfo> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
