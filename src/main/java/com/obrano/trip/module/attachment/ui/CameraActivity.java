/*
 * Captures one photo with the system camera, compresses it with Luban, converts the file into an
 * AttachmentInfo and posts it as a SELECT_CAMERA AttachmentSelectEvent on the default EventBus
 * before finishing. The caller must pass a nonzero int under select_request_code_key; it serves as
 * the camera request code and is copied into the event. createOutputFile records the target path
 * in photoPath, which is saved across recreation so that onActivityResult can still find the
 * photo.
 */
package com.obrano.trip.module.attachment.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.attachment.event.AttachmentSelectEvent;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

import unnamed.AttachmentInfoTask;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 相机实现类
 */
public class CameraActivity extends BaseActivity {

    /**
     * Type arguments for createFileUri and createOutputFile; they choose between an IMG_ .jpg name
     * and a VID_ .mp4 name.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Absolute path of the file the camera writes to. It is set as a side effect of
     * createOutputFile and restored from saved state after recreation.
     */
    private String photoPath = "";
    private Uri photoUri;

    private int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error("-------------- CameraActivity onCreate");
        try {
            // 检查相机权限
            RxPermissions rxPermissions = RxPermissions.getInstance(this);
            // Without camera permission, finish() runs right after the request is subscribed. The
            // answer then only shows a toast on denial, and this instance starts no capture.
            if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                // 申请权限
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                                       @Override
                                       public void call(Boolean granted) {
                                           if (!granted) {
                                               Toast.makeText(getApplicationContext(), "请开启该调用摄像头权限", Toast.LENGTH_SHORT).show();
                                           }
                                       }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                // 关闭界面
                finish();
                return;
            }

            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                Toast.makeText(this, R.string.command_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // getInt returns 0 when the extra is missing, so 0 counts as invalid and can't serve
            // as a request code.
            requestCode = bundle.getInt("select_request_code_key", 0);
            if (requestCode == 0) {
                Toast.makeText(this, R.string.command_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // After recreation only photoPath is restored; onActivityResult needs only the path,
            // not photoUri.
            if (savedInstanceState != null) {
                // The capture was already started before recreation; wait for its result.
                photoPath = savedInstanceState.getString("camera_photo_path", photoPath);
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // createFileUri also sets photoPath. With EXTRA_OUTPUT the camera writes the full
            // image to this Uri instead of returning it in the result intent.
            photoUri = createFileUri(TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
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
            // A result for another request code, or any result other than RESULT_OK (such as the
            // user backing out), ends the activity without posting an event.
            if (requestCode != this.requestCode || resultCode != RESULT_OK) {
                finish();
                return;
            }
            // The photo is read from photoPath rather than from data, because with EXTRA_OUTPUT
            // the image is already in that file.
            File file = new File(photoPath);
            compressImage(file);
        } catch (Exception e) {
            e.printStackTrace();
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
            // Type 1 is the same value ImageSelectActivity passes for its images.
            selectCallback.setType(1);
            selectCallback.execute();
        }

        // If compression fails, the original uncompressed photo is processed instead, so the
        // capture still produces an event.
        @Override
        public void onError(Throwable e) {
            String filePath = photoPath;
            selectCallback.setFilePath(filePath);
            selectCallback.setType(1);
            selectCallback.execute();
        }
    };

    /**
     * Converts the file into an AttachmentInfo behind an indeterminate dialog. Success posts the
     * event with this activity's requestCode; both outcomes dismiss the dialog and finish.
     */
    AttachmentInfoTask selectCallback = new AttachmentInfoTask() {

        private MaterialDialog dialog;

        @Override
        public void onPreExecute() {
            dialog = new MaterialDialog.Builder(CameraActivity.this)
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
            event.setAction(AttachmentSelectEvent.Action.SELECT_CAMERA);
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Saves photoPath so that an activity recreated while the camera app was in front can still
     * locate the photo.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_photo_path", photoPath);
    }

    /**Create a file Uri for saving an image or video*/
    private Uri createFileUri(int type){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below N
            return Uri.fromFile(createOutputFile(type));
        } else {
            // N and above
            return FileProvider.getUriForFile(this, "com.obrano.trip.fileProvider", createOutputFile(type));
        }
    }

    /** Create a File for saving an image or video */
    private File createOutputFile(int type){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "obrano");
        // Returns null when the Pictures/obrano directory can't be created or the type is neither
        // image nor video.
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Logger.error("failed to create directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
        } else if(type == TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_"+ timeStamp + ".mp4");
        } else {
            return null;
        }
        // Stored here so that onActivityResult and onSaveInstanceState can reach the file after
        // the camera returns.
        photoPath = mediaFile.getAbsolutePath();

        return mediaFile;
    }
}
