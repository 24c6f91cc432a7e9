package unnamed;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 录音
 * <p>
 * Records the microphone to a file, with pauses: the first resume() starts the recording, later
 * ones go on after a pause(). The file is AMR-NB as it streams, so what was recorded so far can be
 * read at any time. While recording, the callback hears the recorded time (in ms, pauses left out)
 * and the loudness every PROGRESS_INTERVAL_MS, on the main thread.
 */
public class AudioRecorder {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PAUSED = 2;

    /** The errors onError reports. */
    public static final int ERROR_START = 1;
    public static final int ERROR_PAUSE = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String filePath;
    private int format;
    private RecorderCallback callback;
    private MediaRecorder mediaRecorder;
    private int state = STATE_IDLE;
    /** Recorded time before the current stretch, and when the current stretch began. */
    private long recordedBefore;
    private long stretchStart;

    public interface RecorderCallback {
        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onComplete();

        void onProgress(double duration, double amp);

        void onError(int error);
    }

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RECORDING) {
                return;
            }
            double amp = 0;
            try {
                amp = mediaRecorder.getMaxAmplitude();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onProgress(getDuration(), amp);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public AudioRecorder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /** The caller's code of the encoding; the recording is AMR-NB whatever it is. */
    public AudioRecorder setFormat(int format) {
        this.format = format;
        return this;
    }

    public AudioRecorder setCallback(RecorderCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Recorded time in ms, pauses left out. */
    public long getDuration() {
        if (state == STATE_RECORDING) {
            return recordedBefore + System.currentTimeMillis() - stretchStart;
        }
        return recordedBefore;
    }

    /** Starts recording, or goes on after a pause. */
    public void resume() {
        if (state == STATE_RECORDING) {
            return;
        }
        try {
            if (state == STATE_IDLE) {
                start();
                state = STATE_RECORDING;
                stretchStart = System.currentTimeMillis();
                if (callback != null) {
                    callback.onStart();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mediaRecorder.resume();
                }
                state = STATE_RECORDING;
                stretchStart = System.currentTimeMillis();
                if (callback != null) {
                    callback.onResume();
                }
            }
            handler.post(progressTick);
        } catch (Exception e) {
            e.printStackTrace();
            freeRecorder();
            state = STATE_IDLE;
            if (callback != null) {
                callback.onError(ERROR_START);
            }
        }
    }

    private void start() throws Exception {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        AudioHelper.log("start " + filePath + " format " + format);
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setOutputFile(filePath);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.prepare();
        mediaRecorder.start();
        recordedBefore = 0;
    }

    /** Pauses a recording; resume() goes on in the same file. */
    public void pause() {
        if (state != STATE_RECORDING) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (callback != null) {
                callback.onError(ERROR_PAUSE);
            }
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaRecorder.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(ERROR_PAUSE);
            }
        }
        recordedBefore = getDuration();
        state = STATE_PAUSED;
        handler.removeCallbacks(progressTick);
        if (callback != null) {
            callback.onPause();
        }
    }

    /** Drops the recording: the file is deleted and the next resume() starts a new one. */
    public void reset() {
        boolean wasRecording = state != STATE_IDLE;
        stopRecorder();
        recordedBefore = 0;
        if (filePath != null) {
            new File(filePath).delete();
        }
        if (wasRecording && callback != null) {
            callback.onStop();
        }
    }

    /**
     * Ends the recording and frees the microphone; the file keeps what was recorded. The reason is
     * the caller's code, only logged.
     */
    public void release(int reason) {
        AudioHelper.log("release " + reason);
        boolean wasRecording = state != STATE_IDLE;
        recordedBefore = getDuration();
        stopRecorder();
        if (wasRecording && callback != null) {
            callback.onComplete();
        }
    }

    private void stopRecorder() {
        handler.removeCallbacks(progressTick);
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        freeRecorder();
        state = STATE_IDLE;
    }

    private void freeRecorder() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder = null;
        }
    }
}
