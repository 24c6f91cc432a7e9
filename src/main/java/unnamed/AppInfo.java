/*
 * Builds a new HTTP header map on each call: a User-Agent from a fixed SDK string, the app's
 * package name and the Android release, plus gzip Accept-Encoding.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用信息请求头
 */
public class AppInfo {

    private AppInfo() {
    }

    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "AMAP_SDK_Android_NAVI_1.9.4 (" + context.getPackageName() + "; Android "
                + Build.VERSION.RELEASE + ")");
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }
}
