/*
 * Opens a file chooser, converts the picked file into an AttachmentInfo and posts it as a
 * SELECT_ATTACHMENT AttachmentSelectEvent on the default EventBus, then finishes. The caller must
 * pass a nonzero int under select_request_code_key. That int serves as the chooser's request code
 * and is copied into the event, so subscribers can match the result to their request.
 */
package com.obrano.trip.module.attachment.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.attachment.event.AttachmentSelectEvent;

import unnamed.AttachmentInfoTask;
import unnamed.FileChooser;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;

/**
 * 文件选择实现类
 */

public class FileSelectActivity extends BaseActivity {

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
            startActivityForResult(FileChooser.createChooserIntent(), this.requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
            Toast.makeText(this, R.string.command_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Logger.error("requestCode == " + requestCode + " , resultCode == " + resultCode);
            // A null data intent is handled like a cancel, because the picked Uri is read from
            // data.getData().
            if (requestCode != this.requestCode || resultCode != RESULT_OK || data == null) {
                finish();
                return;
            }
            // The content Uri is resolved to a file path. The file is processed with type 0 and
            // without the Luban compression used in the image flows.
            String filePath = FileChooser.getPathFromUri(this, data.getData());
            selectCallback.setFilePath(filePath);
            selectCallback.setType(0);
            selectCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog-wrapped processing as the other selection activities, differing only in the
     * event action.
     */
    AttachmentInfoTask selectCallback = new AttachmentInfoTask() {

        private MaterialDialog dialog;

        @Override
        public void onPreExecute() {
            dialog = new MaterialDialog.Builder(FileSelectActivity.this)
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
            event.setAction(AttachmentSelectEvent.Action.SELECT_ATTACHMENT);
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
