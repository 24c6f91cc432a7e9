package unnamed;

import com.obrano.trip.base.vo.AttachmentInfo;

/**
 * 上传文件callback
 */
@Deprecated
public interface UploadCallback {

    /**
     * 开始上传
     */
    void onStart();

    /**
     * 上传中
     *
     * @param progress 进度
     */
    void onProgress(int progress);

    /**
     * 上传成功
     *
     * @param attachment 上传后的信息
     */
    void onSuccess(AttachmentInfo attachment);

    /**
     * 上传失败
     *
     * @param error 错误消息
     */
    void onError(String error);
}
