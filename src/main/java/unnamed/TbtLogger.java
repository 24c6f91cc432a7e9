/*
 * Writes route-planning errors to the Android error log under the tag "TBT", with the class and
 * method names as the message.
 */
package unnamed;

import android.util.Log;

/**
 * 导航算路的错误日志
 */
public class TbtLogger {

    private static final String TAG = "TBT";

    private TbtLogger() {
    }

    public static void logError(Throwable e, String className, String method) {
        Log.e(TAG, className + "." + method, e);
    }
}
