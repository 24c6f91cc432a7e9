/*
 * Carries the result of one attachment pick: which kind of picker produced it, the processed
 * AttachmentInfo, and the request code of the screen that asked for it. The camera, image and file
 * selection activities each fill one and post it on the default EventBus before finishing.
 */
package com.obrano.trip.module.attachment.event;

import com.obrano.trip.base.vo.AttachmentInfo;

/**
 * 附件选择事件
 */

public class AttachmentSelectEvent {

    private Action action;
    /**
     * Copied from the nonzero code the caller put in the launching intent, so a subscriber can
     * tell which of its pending requests this result answers.
     */
    private int requestCode;
    private AttachmentInfo attachmentInfo;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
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
        SELECT_IMAGE,
        SELECT_CAMERA,
        SELECT_ATTACHMENT
    }
}
