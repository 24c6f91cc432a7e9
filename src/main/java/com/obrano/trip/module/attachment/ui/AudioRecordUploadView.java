/*
 * Compound view with a record button and a play button that records a voice clip from the
 * microphone, turns the file into an AttachmentInfo and hands it to AttachmentUploadLauncher for
 * upload. A record click starts recording once storage and audio permissions are granted; a second
 * click stops it and runs uploadCallback, whose success stores the result in audio and submits it.
 * A play click replays the local recording through a MediaPlayer, and the recording and playing
 * flags keep the two modes exclusive. The view is registered on the default EventBus only while
 * attached, and detaching releases any player or recorder.
 */
package com.obrano.trip.module.attachment.ui;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseImageProgressView;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.attachment.event.AttachmentUploadEvent;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import unnamed.AttachmentInfoTask;
import unnamed.AttachmentUploadLauncher;
import unnamed.FileUtils;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音频上传控件
 */

public class AudioRecordUploadView extends LinearLayout {

    private Context context;
    private Button recordButton;
    private Button playButton;
    private BaseImageProgressView progressView;

    /**
     * Result of processing the last recording. It is null until uploadCallback succeeds and again
     * after reset, and onPlayClick refuses to play while it is null.
     */
    private AttachmentInfo audio;
    /**
     * Passed unchanged to AttachmentUploadLauncher.upload; it stays null unless
     * setBusinessIdentify is called.
     */
    private String businessIdentify;

    private MediaPlayer mediaPlayer = null;
    private MediaRecorder mediaRecorder = null;
    private boolean recording = false; // 是否正在录音
    private boolean playing = false;// 是否正在播放
    /**
     * Set by startRecording to a new file under the storage path's obrano/cache/audio directory;
     * both upload and playback read this path.
     */
    private String audioPath; // 录音文件路径

    public AudioRecordUploadView(Context context) {
        super(context);
        init(context);
    }

    public AudioRecordUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout into this view itself, then routes both buttons to the shared
     * clickListener, which dispatches on view id.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_votice_upload, this);
        recordButton = (Button) view.findViewById(R.id.record_btn);
        playButton = (Button) view.findViewById(R.id.play_btn);
        recordButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
    }

    public AttachmentInfo getAudio() {
        return audio;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with EventBus.getDefault().unregister(this) in onDetachedFromWindow; keep both calls in step.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        // Frees the player and recorder so neither stays held after the view leaves the window.
        releaseMedia();
        super.onDetachedFromWindow();
    }

    @Deprecated
    public void setBusinessIdentify(String businessIdentify) {
        this.businessIdentify = businessIdentify;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.record_btn) {
                onRecordClick();
            } else if (viewId == R.id.play_btn) {
                onPlayClick();
            }
        }
    };

    /**
     * Toggles recording and is refused while playing. The recording flag becomes true only if
     * startRecording left a non-null recorder, so a failed start leaves the button in its idle
     * look.
     */
    private void onRecordClick() {
        if (playing) {
            Toast.makeText(context, "正在播放中...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (recording) {
            stopRecording();
            recordButton.setBackgroundResource(R.drawable.micro_btn);
            recording = false;
        } else {
            // The permission answer arrives asynchronously, and recording starts only when both
            // storage and microphone permissions are granted.
            RxPermissions.getInstance(context)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                startRecording();
                                if (mediaRecorder != null) {
                                    recordButton.setBackgroundResource(R.drawable.micro_btn_sel);
                                    recording = true;
                                }
                            } else {
                                // Oups permission denied
                                Toast.makeText(context, "录音权限未开启", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void startRecording() {
        try {
            // The name comes from System.nanoTime, so each recording goes to a new file instead of
            // replacing the previous one.
            String audioDir = FileUtils.getStoragePath() + "obrano/cache/audio" + File.separator;
            String audioName = System.nanoTime() + ".mp3";
            FileUtils.createDir(audioDir);
            audioPath = audioDir + audioName;
            // MediaRecorder needs this order: source, output format, output file, encoder, then
            // prepare and start.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setOutputFile(audioPath);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            try {
                mediaRecorder.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.start();
        } catch (Exception e) {
            // Any failure releases and clears the recorder; onRecordClick reads a null recorder as
            // a failed start.
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    private void stopRecording() {
        // The recorder is released in the finally block even if stop throws. In that case the
        // exception reaches the outer catch, so the upload steps are skipped and the error is only
        // printed.
        try {
            try {
                mediaRecorder.stop();
            } finally {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            Logger.error("---audio path---" + audioPath);
            uploadCallback.setFilePath(audioPath);
            // This view passes 2, where the camera and image pickers pass 1 and the file picker
            // passes 0.
            uploadCallback.setType(2);
            uploadCallback.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an indeterminate progress dialog while the recorded file is processed. On success it
     * stores the AttachmentInfo in audio and submits it; on failure it shows a toast and keeps the
     * previous audio.
     */
    private AttachmentInfoTask uploadCallback = new AttachmentInfoTask() {

        private MaterialDialog dialog;

        @Override
        public void onPreExecute() {
            dialog = new MaterialDialog.Builder(context)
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
            audio = info;
            submitAudio(audio);
        }

        @Override
        public void onFailure() {
            dialog.dismiss();
            Toast.makeText(context, "文件处理失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Toggles playback. It is refused while recording and before any recording has been processed
     * into audio.
     */
    private void onPlayClick() {
        if (recording) {
            Toast.makeText(context, "正在录音中...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (audio == null) {
            Toast.makeText(context, "请先录音！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (playing) {
            stopPlaying();
            playButton.setBackgroundResource(R.drawable.audio_btn);
            playing = false;
        } else {
            startPlaying();
            playButton.setBackgroundResource(R.drawable.voice_btn_sel);
            playing = true;
            // The completion listener is attached after playback starts; it resets the button and
            // the flag when the clip ends on its own.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playButton.setBackgroundResource(R.drawable.audio_btn);
                    playing = false;
                }
            });
        }
    }

    /**
     * Any earlier player is released first, so at most one MediaPlayer is held. The new player
     * reads the local file at audioPath.
     */
    private void startPlaying() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlaying() {
        try {
            // Release stops playback and frees the player; clearing the field keeps releaseMedia
            // from touching it again.
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null result is not submitted; otherwise the attachment goes to the launcher with the
     * current businessIdentify.
     */
    private void submitAudio(AttachmentInfo audio) {
        if (audio == null) {
            return;
        }
        AttachmentUploadLauncher.upload(audio, businessIdentify);
    }

    /**
     * Delivered on the main thread. It drops events with an empty MD5 and events whose MD5 differs
     * from the current recording's attachment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttachmentUploadEvent event) {
        try {
            String md5 = event.getMd5();
            if (TextUtils.isEmpty(md5)) {
                return;
            }
            String key = audio.getMd5();
            if (TextUtils.isEmpty(key) || !key.equals(md5)) {
                return;
            }
            event.getProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resource is released only if present and then cleared, so a second call does nothing.
     */
    private void releaseMedia() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置
     */
    public void reset() {
        try {
            audio = null;
            audioPath = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
