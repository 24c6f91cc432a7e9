package unnamed;

import android.util.Log;

/**
 * 日志工具类, 统一通过 android.util.Log 输出
 * <p>
 * Single-argument methods log under {@link #TAG}. A null message is logged as "null" instead of
 * making Log throw.
 */
public class Logger {

    public static final String TAG = "Trip";

    private Logger() {
    }

    /**
     * 输出 debug 日志
     */
    public static void d(String msg) {
        Log.d(TAG, toText(msg));
    }

    /**
     * Same as {@link #d(String)}.
     */
    public static void debug(String msg) {
        Log.d(TAG, toText(msg));
    }

    /**
     * 以指定的 tag 输出 debug 日志
     */
    public static void debug(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, toText(msg));
    }

    /**
     * 输出 error 日志
     */
    public static void e(String msg) {
        Log.e(TAG, toText(msg));
    }

    /**
     * Same as {@link #e(String)}.
     */
    public static void error(String msg) {
        Log.e(TAG, toText(msg));
    }

    /**
     * 输出异常信息, 如 exception.getMessage(), 可以为 null
     */
    public static void printError(String msg) {
        Log.e(TAG, toText(msg));
    }

    /**
     * 输出 info 日志
     */
    public static void info(String msg) {
        Log.i(TAG, toText(msg));
    }

    /**
     * 输出 warn 日志
     */
    public static void warn(String msg) {
        Log.w(TAG, toText(msg));
    }

    private static String toText(String msg) {
        return msg == null ? "null" : msg;
    }
}
