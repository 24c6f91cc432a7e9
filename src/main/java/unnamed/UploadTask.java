/*
 * Runs one upload on a pool thread and, when a caller callback is given, relays its events to the
 * main thread. run picks a FileUploader constructor: with a callback it passes messageCallback,
 * which turns each event into a Message for UploadHandler; without one it passes businessIdentify,
 * and the upload reports only through EventBus. UploadHandler, bound to the main looper, unpacks
 * each message and calls the caller's callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrano.trip.base.vo.AttachmentInfo;

/**
 * 上传文件runnable
 */
public class UploadTask extends Thread {

    // 主线程消息处理
    private final UploadHandler handler;

    // 服务器地址
    private String url;

    // 文件地址
    private AttachmentInfo attachment;
    // 回调
    private UploadCallback callback;

    // 消息ID：开始
    private final int MSG_START = 1;
    // 消息ID：中间状态
    private final int MSG_PROGRESS = 2;
    // 消息ID：成功
    private final int MSG_SUCCESS = 3;
    // 消息ID：错误
    private final int MSG_ERROR = 4;

    /**
     * Only the third constructor sets this, and run forwards it only when no callback was given.
     */
    private String businessIdentify;

    @Deprecated
    public UploadTask(String url, AttachmentInfo attachment, UploadCallback callback) {
        // 初始化handler
        handler = new UploadHandler();

        this.url = url;
        this.attachment = attachment;
        this.callback = callback;
    }

    public UploadTask(String url, AttachmentInfo attachment) {
        // 初始化handler
        handler = new UploadHandler();

        this.url = url;
        this.attachment = attachment;
    }

    @Deprecated
    public UploadTask(String url, AttachmentInfo attachment,
                      String businessIdentify) {

        // 初始化handler
        handler = new UploadHandler();

        this.url = url;
        this.attachment = attachment;
        this.businessIdentify = businessIdentify;
    }

    /**
     * The upload executor calls this as a plain Runnable, so it runs on a pool thread, not as its
     * own started thread.
     */
    @Override
    public void run() {
        try {
            // The callback hears the upload through messageCallback, on the main thread.
            FileUploader uploader = callback != null
                    ? new FileUploader(url, attachment, messageCallback)
                    : new FileUploader(url, attachment, businessIdentify);
            uploader.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述：传递消息
     */
    private UploadCallback messageCallback = new UploadCallback() {
        @Override
        public void onStart() {
            // obtainMessage takes a pooled Message already aimed at this handler.
            Message msg = handler.obtainMessage();
            msg.what = MSG_START;

            handler.sendMessage(msg);
        }

        @Override
        public void onProgress(int progress) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_PROGRESS;
            // The int is boxed to Integer here and cast back in handleMessage.
            msg.obj = progress;

            handler.sendMessage(msg);
        }

        @Override
        public void onSuccess(AttachmentInfo attachment) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_SUCCESS;
            msg.obj = attachment;

            handler.sendMessage(msg);
        }

        @Override
        public void onError(String error) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_ERROR;
            msg.obj = error;

            handler.sendMessage(msg);
        }
    };

    /**
     * 描述：消息处理类
     */
    class UploadHandler extends Handler {
        private UploadHandler() {
            // Binding to the main looper makes callbacks run on the UI thread whichever thread
            // built the task.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Without a caller callback, messages are simply dropped.
                if (msg == null || callback == null) {
                    return;
                }

                // Each id is checked in turn; since the ids differ, at most one branch runs.
                int what = msg.what;
                if (what == MSG_START) {
                    callback.onStart();
                }

                if (what == MSG_PROGRESS) {
                    int progress = (Integer) msg.obj;
                    callback.onProgress(progress);
                }

                if (what == MSG_SUCCESS) {
                    AttachmentInfo attachmentInfo = (AttachmentInfo) msg.obj;
                    callback.onSuccess(attachmentInfo);
                }

                if (what == MSG_ERROR) {
                    String errorMessage = (String) msg.obj;
                    callback.onError(errorMessage);
                }
            } catch (Exception e) {
                // A cast or callback failure is logged so it does not propagate into the main
                // thread's message loop.
                e.printStackTrace();
            }
        }
    }
}
