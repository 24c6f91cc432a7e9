package unnamed;

import android.content.Context;

/**
 * 录音初始化
 * <p>
 * Set up once before recording: keeps the application context and whether the recorder logs what
 * it does.
 */
public class AudioHelper {

    private static Context appContext;
    private static boolean debug;

    private AudioHelper() {
    }

    public static void init(Context context, boolean debug) {
        appContext = context == null ? null : context.getApplicationContext();
        AudioHelper.debug = debug;
    }

    public static Context getContext() {
        return appContext;
    }

    static void log(String message) {
        if (debug) {
            Logger.d("AudioRecorder: " + message);
        }
    }
}
