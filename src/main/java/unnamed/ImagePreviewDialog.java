/*
 * Shows one attachment image full screen in a title-less dialog with a transparent background,
 * inside a PhotoView that allows zooming. Both constructors run initView, which inflates the
 * layout and wires a plain click and a PhotoView tap to dismiss. The image appears only after
 * setAttachment is called. A local file at the attachment's local path is preferred; otherwise the
 * remote URL is loaded through ImageLoader3, and with neither the view stays empty.
 */
package unnamed;

import com.obrano.trip.R;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obrano.trip.base.vo.AttachmentInfo;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览窗口
 */
public class ImagePreviewDialog extends Dialog {
    /**
     * 点击退出方式
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    /**
     * PhotoView reports taps on the image through its attacher's view-tap callback, so this
     * listener is needed alongside the click listener for a tap anywhere to close the dialog.
     */
    private PhotoViewAttacher.OnViewTapListener tapListener = new PhotoViewAttacher.OnViewTapListener() {

        @Override
        public void onViewTap(View view, float x, float y) {
            dismiss();
        }
    };

    private Context context;

    private PhotoView photoView;
    private AttachmentInfo attachment;

    public ImagePreviewDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ImagePreviewDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    private void initView() {
        // The title feature must be requested before setContentView below, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // 设置点击外围不消失
        setCanceledOnTouchOutside(false);
        // 设置窗口内容
        setContentView(R.layout.dialog_image_preview);

        photoView = (PhotoView) findViewById(R.id.photo_view);
        photoView.setOnClickListener(dismissClickListener);
        photoView.setOnViewTapListener(tapListener);

        // This runs after setContentView so that the window attributes are set to match the parent
        // in both directions and the image covers the whole screen.
        fillWindow();
    }

    private void fillWindow() {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
    }

    public void setAttachment(AttachmentInfo attachment) {
        this.attachment = attachment;
        loadImage();
    }

    /**
     * A null attachment leaves the view unchanged; any exception raised during loading is printed
     * and does not close the dialog.
     */
    private void loadImage() {

        try {
            if (attachment == null) {
                return;
            }
            String fileName = attachment.getLocalUrl();
            // 判断这个文件在本地是否存在，如果存在就直接显示
            if (FileUtils.isFileExists(fileName)) {
                Uri uri = Uri.fromFile(new File(fileName));
                ImageLoader3.getInstance().displayImageUri(context, uri, photoView);
            } else if (!TextUtils.isEmpty(attachment.getRemoteUrl())) {
                String url = attachment.getRemoteUrl();
                ImageLoader3.getInstance().displayImageUrl(context, url, photoView, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
