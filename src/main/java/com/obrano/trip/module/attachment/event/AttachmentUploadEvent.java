/*
 * Holds the state of one attachment upload as a plain mutable value: a phase, a progress number, a
 * local path and the attachment's metadata. Subscribers such as AudioRecordUploadView receive it
 * from the default EventBus. They filter by MD5 so that only events for their own attachment are
 * handled.
 */
package com.obrano.trip.module.attachment.event;

import com.obrano.trip.base.vo.AttachmentInfo;

/**
 * 附件上传事件
 */

public class AttachmentUploadEvent {

    /**
     * AudioRecordUploadView ignores an event when this is empty or differs from the MD5 of its own
     * recorded attachment.
     */
    private String md5;
    private Action action;
    private String path;
    /**
     * Plain int with no range check here; its meaning depends on the publisher.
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
