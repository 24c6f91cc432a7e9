/*
 * Builds an AttachmentInfo for a local file in the task's doInBackground hook. The name, path,
 * size and MD5 all come from the path given to setFilePath, and the type is copied from setType,
 * so both must be set before the task runs.
 */
package unnamed;

import com.obrano.trip.base.vo.AttachmentInfo;

public class AttachmentInfoTask extends BackgroundTask<AttachmentInfo> {
    @Override
    public AttachmentInfo doInBackground() {
        return buildAttachmentInfo();
    }

    public AttachmentInfo buildAttachmentInfo(){
        // Any exception makes the task yield null rather than a partly filled object.
        try{
            AttachmentInfo attachmentInfo = new AttachmentInfo();
            attachmentInfo.setName(FileUtils.getFileName(filePath));
            attachmentInfo.setLocalUrl(filePath);
            attachmentInfo.setLocalSize(FileUtils.getFileSize(filePath));
            attachmentInfo.setMd5(Md5Utils.getMd5(filePath));
            attachmentInfo.setType(type);
            return attachmentInfo;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String filePath;
    private int type;
}
