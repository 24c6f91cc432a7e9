/*
 * Records an audio clip into an mp3 file named from a timestamp in an audio cache directory and
 * shows the elapsed time. On confirm, it processes the file into an AttachmentInfo, starts its
 * upload, posts it on EventBus and returns to the previous page. postInitialization configures an
 * AudioRecorder whose progress callback updates the time label and the duration field. The mic
 * icon requests storage and record-audio permissions and then toggles between resume and pause,
 * while delete resets the recorder. Confirm runs an AttachmentInfoTask whose onSuccess calls
 * submitAttachment, and onDestroy releases the recorder.
 */
package com.obrano.trip.module.complaint.ui;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.UUID;

import rx.functions.Action1;

import unnamed.AttachmentHolder;
import unnamed.AttachmentInfoTask;
import unnamed.AttachmentUploadLauncher;
import unnamed.AudioHelper;
import unnamed.AudioRecorder;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtils;
import unnamed.SimpleFragment;

/**
 * 录音
 */
public class RecordFragment extends SimpleFragment {
    @BindView(R.id.baseTopBarView)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Flipped by toggleRecording and cleared by delete; it decides whether the next mic tap pauses
     * or resumes, and which icon is shown.
     */
    boolean isRecording;//录音状态
    /**
     * The last progress value from the recorder, truncated to int and read as milliseconds by
     * formatDuration; submitAttachment passes it on as the holder's position.
     */
    int duration;
    private AudioRecorder recorder;
    private String filePath;
    /**
     * Set from the task's onSuccess and then handed to submitAttachment.
     */
    private AttachmentInfo attachment;//处理后返回的附件对象

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        AudioHelper.init(context, true);
        mBaseTopBarView.setTitle("添加录音");
        mBaseTopBarView.setBackgroundColor(Color.parseColor("#55E9CB"));
        mBaseTopBarView.setButton1(R.drawable.button_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });

        // audioDir and fileName are field initializers that run at construction, so both are set
        // before this line. fileName comes from System.nanoTime, so each fragment instance writes
        // its own file.
        filePath = audioDir + fileName;
        recorder = new AudioRecorder();
        recorder.setFilePath(filePath)
                .setFormat(257)
                .setCallback(new AudioRecorder.RecorderCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onProgress(double duration, double amp) {
                        // The cast drops any fraction, and the same int is shown and stored, so
                        // the posted duration matches the label.
                        mTvTime.setText(formatDuration((int) duration));
                        RecordFragment.this.duration = (int) duration;
                    }

                    @Override
                    public void onError(int error) {

                    }
                });

        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both permissions are requested on every tap; only a granted result reaches
                // toggleRecording, otherwise a toast says recording permission is not enabled.
                RxPermissions.getInstance(context)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Action1() {
                            public void onPermissionResult(Boolean isGranted) {
                                if (isGranted) {
                                    RecordFragment.this.toggleRecording();
                                } else {
                                    Toast.makeText(context, "录音权限未开启", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void call(Object o) {
                                // The raw Action1 passes an Object, so call casts it to Boolean
                                // and forwards it to onPermissionResult.
                                onPermissionResult((Boolean) o);
                            }
                        });
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single task instance gets the recording path and type set again before each
                // execute.
                uploadCallback.setFilePath(filePath);
                uploadCallback.setType(2);
                uploadCallback.execute();
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete resets the label to zero, resets the recorder and returns the icon and
                // isRecording to idle, so the next mic tap goes through the resume branch.
                mTvTime.setText("00:00:00");
                recorder.reset();
                isRecording = false;
                mIvPlay.setImageResource(R.drawable.maikefeng);
            }
        });
    }

    final int formatCode = 257;
    final String audioDir = FileUtils.getStoragePath() + "exampleco/cache/audio" + File.separator;
    String fileName = System.nanoTime() + ".mp3";

    private void toggleRecording() {
        // Each tap flips the state: while recording it pauses and shows the mic icon; otherwise it
        // resumes and shows the recording icon.
        if (isRecording) {
            mIvPlay.setImageResource(R.drawable.maikefeng);
            isRecording = false;
            recorder.pause();
        } else {
            mIvPlay.setImageResource(R.drawable.currently_recording);
            isRecording = true;
            recorder.resume();
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with integer division. For example,
     * 3725000 gives 3725 seconds, which is 62 minutes and 5 seconds, then 1 hour and 2 minutes,
     * printed as "01:02:05".
     */
    public static String formatDuration(int duration) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = duration / 1000;
        minute = second / 60;
        second = second % 60;
        hour = minute / 60;
        minute = minute % 60;
        String hours;
        String minutes;
        String seconds;
        // Each part gets a leading zero only below 10; hours above 99 print in full, so 360000000
        // ms gives "100:00:00".
        hours = hour > 9 ? hour + "" : "0" + hour;
        minutes = minute > 9 ? minute + "" : "0" + minute;
        seconds = second > 9 ? second + "" : "0" + second;
        return hours + ":" + minutes + ":" + seconds;
    }

    /**
     * onPreExecute shows an indeterminate progress dialog that does not dismiss itself. Both
     * onSuccess and onFailure dismiss it, so the dialog field is assigned before either of them
     * runs.
     */
    private AttachmentInfoTask uploadCallback = new AttachmentInfoTask() {
        private MaterialDialog dialog;

        @Override
        public void onPreExecute() {
            dialog = new MaterialDialog.Builder(context)
                    .content(R.string.uploading_attachment)
                    .contentGravity(GravityEnum.CENTER)
                    .cancelable(true)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorPrimary))
                    .show();
        }

        @Override
        public void onSuccess(AttachmentInfo attachmentInfo) {
            dialog.dismiss();
            attachment = attachmentInfo;
            submitAttachment(attachment);
        }

        @Override
        public void onFailure() {
            dialog.dismiss();
            // On failure the fragment stays open with the recording in place and shows a toast
            // saying file processing failed.
            Toast.makeText(context, "文件处理失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 上传录音附件, 通知界面后返回上一页
     */
    private void submitAttachment(AttachmentInfo att) {
        // A null result returns early: no upload starts, no event is posted and the page stays
        // open.
        if (att == null) {
            return;
        }
        // The upload id is a random UUID with its dashes removed, leaving 32 hexadecimal
        // characters.
        AttachmentUploadLauncher.upload(att, UUID.randomUUID().toString().replaceAll("-", ""));
        AttachmentHolder ah = new AttachmentHolder();
        // The holder carries the recorded duration in its position field alongside the attachment,
        // and EventBus delivers it to any registered subscriber.
        ah.setPosition(duration);
        ah.setAttachment(att);
        EventBus.getDefault().post(ah);
        // Goes back only after the event is posted, so the holder is already sent when this page
        // closes.
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before postInitialization has created the recorder.
        if (recorder != null) {
            recorder.release(3);
        }
    }
}
