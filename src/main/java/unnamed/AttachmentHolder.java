/*
 * Mutable pair of an int position and an AttachmentInfo, used to pass both as one object. Position
 * defaults to 0 and the attachment to null until set.
 */
package unnamed;

import com.obrano.trip.base.vo.AttachmentInfo;

public class AttachmentHolder {
    private int position;
    private AttachmentInfo attachment;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AttachmentInfo getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentInfo attachment) {
        this.attachment = attachment;
    }
}
