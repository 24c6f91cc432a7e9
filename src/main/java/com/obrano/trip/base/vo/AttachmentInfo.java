package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 附件信息
 * <p>
 * An attachment (photo, file or voice note). A locally picked one carries its path, name, size
 * and md5, and its upload state is kept up to date by FileUploader. One read from the server
 * carries the remote and thumbnail URLs and the type.
 * <p>
 * It is Parcelable so that a parcelled feedback can carry its attachment list.
 */
public class AttachmentInfo extends BaseVO {

    private String name;                //      文件名
    private String localUrl;            //      本地路径
    private long localSize;             //      本地文件大小（字节）
    /**
     * The md5 of the local file. Uploads and submitted forms refer to an attachment by it.
     */
    private String md5;
    /**
     * 附件类型: 1 图片, 2 音频. Server types are mapped to these by FeedBackListParser; 0 means
     * unknown.
     */
    private int type;
    private String remoteUrl;           //      远程地址
    private String remoteThumbnailUrl;  //      远程缩略图地址
    /**
     * 传输状态: 0 开始, 1 上传中, 2 成功, 3 失败, as set by FileUploader.
     */
    private int transferStatus;
    private int transferProgress;       //      传输进度 0 - 100
    private String transferMessage;     //      传输提示信息

    public static final Parcelable.Creator<AttachmentInfo> CREATOR = new Parcelable.Creator<AttachmentInfo>() {
        @Override
        public AttachmentInfo createFromParcel(Parcel source) {
            AttachmentInfo info = new AttachmentInfo();
            info.name = source.readString();
            info.localUrl = source.readString();
            info.localSize = source.readLong();
            info.md5 = source.readString();
            info.type = source.readInt();
            info.remoteUrl = source.readString();
            info.remoteThumbnailUrl = source.readString();
            info.transferStatus = source.readInt();
            info.transferProgress = source.readInt();
            info.transferMessage = source.readString();
            return info;
        }

        @Override
        public AttachmentInfo[] newArray(int size) {
            return new AttachmentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the same order as CREATOR reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(localUrl);
        dest.writeLong(localSize);
        dest.writeString(md5);
        dest.writeInt(type);
        dest.writeString(remoteUrl);
        dest.writeString(remoteThumbnailUrl);
        dest.writeInt(transferStatus);
        dest.writeInt(transferProgress);
        dest.writeString(transferMessage);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public long getLocalSize() {
        return localSize;
    }

    public void setLocalSize(long localSize) {
        this.localSize = localSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getRemoteThumbnailUrl() {
        return remoteThumbnailUrl;
    }

    public void setRemoteThumbnailUrl(String remoteThumbnailUrl) {
        this.remoteThumbnailUrl = remoteThumbnailUrl;
    }

    public int getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    public int getTransferProgress() {
        return transferProgress;
    }

    public void setTransferProgress(int transferProgress) {
        this.transferProgress = transferProgress;
    }

    public String getTransferMessage() {
        return transferMessage;
    }

    public void setTransferMessage(String transferMessage) {
        this.transferMessage = transferMessage;
    }
}
