/*
 * Holds the state of one attachment download as a plain mutable value: a phase, a progress number,
 * a local path and the attachment's metadata. A publisher fills it through the setters and a
 * listener reads it through the getters. The MD5 string lets a listener match an event to the
 * attachment it shows.
 */
package com.obrano.trip.module.attachment.event;

import com.obrano.trip.base.vo.AttachmentInfo;

/**
 * 附件下载事件
 */

public class AttachmentDownloadEvent {

    /**
     * Key used to match the event to one attachment; other parts compare it by string equality.
     */
    private String md5;
    /**
     * Phase of the download, one of the four Action values declared at the end of this class.
     */
    private Action action;
    private String path;
    /**
     * Plain int with no range check here; its scale is whatever the publisher sets.
     */
    private int progress;

    private AttachmentInfo attachmentInfo;

    /**
     * 文件MD5
     */
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * 动作
     */
    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * 路径
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 进度
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public AttachmentInfo getAttachmentInfo() {
        return attachmentInfo;
    }

    public void setAttachmentInfo(AttachmentInfo attachmentInfo) {
        this.attachmentInfo = attachmentInfo;
    }

    /**
     * 动作类型
     */
    public enum Action {
        START,
        PROGRESS,
        SUCCESS,
        ERROR
    }
}
