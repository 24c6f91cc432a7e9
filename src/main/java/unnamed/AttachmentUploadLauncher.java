/*
 * Starts attachment uploads in the background: each overload wraps the attachment in an UploadTask
 * aimed at the fixed upload endpoint, hands it to the shared executor and returns at once.
 */
package unnamed;

import com.obrano.trip.base.vo.AttachmentInfo;

public class AttachmentUploadLauncher {

    /**
     * 附件上传
     */
    @Deprecated
    public static void upload(AttachmentInfo attachment, final UploadCallback listener) {
        try {
            UploadTask task = new UploadTask("http://app.tourism.example:9090/app/api/upload",
                    attachment, listener);
            // Errors while creating or submitting the task, such as a rejection when the pool and
            // its queue are full, are only printed; no callback or event reports them.
            ExecutorHolder.getExecutor().execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 附件上传
     */
    public static void upload(AttachmentInfo attachment) {
        try {
            UploadTask task = new UploadTask("http://app.tourism.example:9090/app/api/upload", attachment);
            ExecutorHolder.getExecutor().execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 附件上传
     */
    @Deprecated
    public static void upload(AttachmentInfo attachment, String businessIdentify) {
        try {
            UploadTask task = new UploadTask("http://app.tourism.example:9090/app/api/upload",
                    attachment, businessIdentify);
            ExecutorHolder.getExecutor().execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
