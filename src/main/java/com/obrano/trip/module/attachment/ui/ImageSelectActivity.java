/*
 * Lets the user pick an image from the gallery via ACTION_PICK, compresses it with Luban, converts
 * the result into an AttachmentInfo and posts it as a SELECT_IMAGE AttachmentSelectEvent on the
 * default EventBus before finishing. The caller must supply a nonzero select_request_code_key
 * extra. That value serves as the pick request code and is copied into the event. The original
 * path is kept in filePath so that a failed compression can fall back to the uncompressed file.
 */
package com.obrano.trip.module.attachment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.attachment.event.AttachmentSelectEvent;

import java.io.File;

import unnamed.AttachmentInfoTask;
import unnamed.FileChooser;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片选择实现类
 */

public class ImageSelectActivity extends BaseActivity {

    /**
     * Path of the picked original image; the onError branch of compressCallback falls back to it.
     */
    private String filePath;
    private int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                Toast.makeText(this, R.string.command_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            this.requestCode = bundle.getInt("select_request_code_key", 0);
            // getInt returns 0 when the extra is missing, so 0 is rejected as a request code.
            if (this.requestCode == 0) {
                Toast.makeText(this, R.string.command_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // ACTION_PICK on the external images content Uri limits the picker to images in shared
            // storage.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.command_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Logger.error("requestCode == " + requestCode + " , resultCode == " + resultCode);
            // A mismatched code, a result other than RESULT_OK or a null data intent ends the
            // activity without an event.
            if (requestCode != this.requestCode || resultCode != RESULT_OK || data == null) {
                finish();
                return;
            }
            // If the Uri can't be resolved or starting compression throws, the catch shows an
            // error toast and finishes.
            filePath = FileChooser.getPathFromUri(this, data.getData());
            compressImage(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.command_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Luban compresses into a file named after the current time in milliseconds and reports the
     * outcome to compressCallback.
     */
    private void compressImage(File file) {
        Luban.get(this)
                .load(file)
                .setFilename("" + System.currentTimeMillis())
                .putGear(3)
                .setCompressListener(compressCallback)
                .launch();
    }

    private OnCompressListener compressCallback = new OnCompressListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(File compressedFile) {
            String filePath = compressedFile.getPath();
            selectCallback.setFilePath(filePath);
            selectCallback.setType(1);
            selectCallback.execute();
        }

        @Override
        public void onError(Throwable e) {
            // On compression failure the original file is processed instead, so the selection
            // still completes.
            String filePath = ImageSelectActivity.this.filePath;
            selectCallback.setFilePath(filePath);
            selectCallback.setType(1);
            selectCallback.execute();
        }
    };

    /**
     * Success posts the event with requestCode and finishes. Failure only dismisses the dialog and
     * finishes, so subscribers receive no event.
     */
    AttachmentInfoTask selectCallback = new AttachmentInfoTask() {

        private MaterialDialog dialog;

        @Override
        public void onPreExecute() {
            dialog = new MaterialDialog.Builder(ImageSelectActivity.this)
                    .content(R.string.processing_attachment)
                    .contentGravity(GravityEnum.CENTER)
                    .cancelable(true)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorPrimary))
                    .show();
        }

        @Override
        public void onSuccess(AttachmentInfo info) {
            dialog.dismiss();
            AttachmentSelectEvent event = new AttachmentSelectEvent();
            event.setAction(AttachmentSelectEvent.Action.SELECT_IMAGE);
            event.setRequestCode(requestCode);
            event.setAttachmentInfo(info);
            EventBus.getDefault().post(event);
            finish();
        }

        @Override
        public void onFailure() {
            dialog.dismiss();
            finish();
        }
    };
}
