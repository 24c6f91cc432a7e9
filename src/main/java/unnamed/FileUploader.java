/*
 * Uploads one attachment as a multipart form post and reports each stage twice: to an optional
 * UploadCallback and as an AttachmentUploadEvent on the default EventBus. start checks the local
 * file and md5, then builds the request; replies come back through uploadCallback, which throttles
 * progress and checks the server's code. dispatchEvent also writes progress, message text and a
 * status number into the AttachmentInfo, so anything holding that object, such as the list
 * adapter, sees the latest state.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.attachment.event.AttachmentUploadEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 文件上传相关
 */
public class FileUploader {

    private String url;
    private AttachmentInfo attachment;
    private UploadCallback listener;
    private String md5;
    private long startTime;
    private long endTime;

    /**
     * These texts become both the event's path field and the attachment's transfer message.
     */
    private final String startMessage = "文件开始上传";
    private final String progressMessage = "文件正在上传";
    private final String doneMessage = "文件已经上传了";
    private final String missingFileMessage = "文件不存在";
    private final String failureMessage = "文件上传失败";
    private final String successMessage = "文件上传成功";

    /**
     * Sent as the businessIdentify form field; null unless the third constructor set it.
     */
    private String businessIdentify;

    @Deprecated
    public FileUploader(String url, AttachmentInfo attachment, UploadCallback listener) {
        this.url = url;
        this.attachment = attachment;
        this.listener = listener;
    }

    public FileUploader(String url, AttachmentInfo attachment) {
        this.url = url;
        this.attachment = attachment;
    }

    @Deprecated
    public FileUploader(String url, AttachmentInfo attachment,
                        String businessIdentify) {
        this.url = url;
        this.attachment = attachment;
        this.businessIdentify = businessIdentify;
    }

    /**
     * START is reported before validation, so a missing file yields START followed by ERROR.
     */
    public void start() {
        try {
            if (listener != null) {
                listener.onStart();
            }
            md5 = attachment.getMd5();
            dispatchEvent(md5, AttachmentUploadEvent.Action.START, startMessage, 0, attachment);
            // A missing local file or an empty md5 ends the upload here with progress 0 and no
            // request sent.
            if (attachment == null || !FileUtils.exists(attachment.getLocalUrl())
                    || TextUtils.isEmpty(md5)) {
                if (listener != null) {
                    listener.onError(missingFileMessage);
                }
                dispatchEvent(md5, AttachmentUploadEvent.Action.ERROR, missingFileMessage, 0, attachment);
                return;
            }
            // These fields go alongside the file part named fileUpload, which carries the
            // attachment's name.
            Map<String, String> postParams = new HashMap();
            postParams.put("businessIdentify", this.businessIdentify);
            postParams.put("md5Hash", attachment.getMd5());
            PostFormBuilder builder = OkHttpUtils.post()
                    .addFile("fileUpload", attachment.getName(), new File(attachment.getLocalUrl()))
                    .url(url);
            ((PostFormBuilder) builder).params(postParams).build()
                    .execute(uploadCallback);
        } catch (Exception e) {
            // Anything thrown while building or sending the request is reported as an ordinary
            // failure.
            e.printStackTrace();
            if (listener != null) {
                listener.onError(failureMessage);
            }
            dispatchEvent(md5, AttachmentUploadEvent.Action.ERROR, failureMessage, 0, attachment);
        }
    }

    /**
     * 描述：上传文件回调
     */
    private StringCallback uploadCallback = new StringCallback() {
        // A progress value is reported only when it exceeds originStart by more than step, and
        // originStart then grows by just 2. Values 1 through 5 report only 3 and 5; a jump from 3
        // to 50 reports 50 but moves originStart only to 4, so the next callbacks each report
        // until it catches up.
        private int step = 2;
        private int originStart = 0;

        @Override
        public void onError(Call call, Exception e, int id) {
            Logger.error("=== onError:" + e.getMessage());
            if (listener != null) {
                listener.onError(failureMessage);
            }
            dispatchEvent(md5, AttachmentUploadEvent.Action.ERROR, failureMessage, 0, attachment);
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void inProgress(float progress, long total, int id) {
            // The library gives a fraction, so 0.456 becomes 45 after truncation.
            int process = (int) (progress * 100);

            if (process - step > originStart) {
                originStart += step;
                if (listener != null) {
                    listener.onProgress(process);
                }
                dispatchEvent(md5, AttachmentUploadEvent.Action.PROGRESS, progressMessage, process, attachment);
            }
        }

        public void handleResponse(String response, int id) {
            Logger.error("=== onResponse :" + response);
            try {
                JSONObject result = new JSONObject(response);

                // Only code 1000 counts as success; any other code, a missing msg field or a body
                // that is not JSON ends in the error path.
                int code = result.getInt("code");
                result.getString("msg");

                if (code != 1000) {
                    if (listener != null) {
                        listener.onError(failureMessage);
                    }

                    dispatchEvent(md5, AttachmentUploadEvent.Action.ERROR, failureMessage, 0, attachment);
                    return;
                }

                // 成功
                if (listener != null) {
                    listener.onSuccess(attachment);
                }
                // Success always records 100, whatever the last throttled progress value was.
                dispatchEvent(md5, AttachmentUploadEvent.Action.SUCCESS, successMessage, 100, attachment);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(failureMessage);
                }
                dispatchEvent(md5, AttachmentUploadEvent.Action.ERROR, failureMessage, 0, attachment);
            }
        }
    };

    /**
     * The path parameter receives the message text. The status written to the attachment is 0 for
     * START, 1 for PROGRESS, 2 for SUCCESS and 3 for ERROR.
     */
    private void dispatchEvent(String md5, AttachmentUploadEvent.Action action, String path, int progress,
                               AttachmentInfo attachmentInfo) {
        AttachmentUploadEvent event = new AttachmentUploadEvent();
        event.setMd5(md5);
        event.setAction(action);
        event.setPath(path);
        event.setProgress(progress);
        event.setAttachmentInfo(attachmentInfo);

        // 更新附件相关信息
        attachmentInfo.setTransferProgress(progress);
        attachmentInfo.setTransferMessage(path);
        if (action == AttachmentUploadEvent.Action.START) {
            // 开始
            attachmentInfo.setTransferStatus(0);
        } else if (action == AttachmentUploadEvent.Action.PROGRESS) {
            // 中间状态
            attachmentInfo.setTransferStatus(1);
        } else if (action == AttachmentUploadEvent.Action.SUCCESS) {
            // 成功
            attachmentInfo.setTransferStatus(2);
        } else if (action == AttachmentUploadEvent.Action.ERROR) {
            // 失败
            attachmentInfo.setTransferStatus(3);
        }

        EventBus.getDefault().post(event);
    }
}
