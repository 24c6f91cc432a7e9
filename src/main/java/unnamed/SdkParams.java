package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;

/**
 * 导航算路请求的参数
 */
public class SdkParams {

    /** The AMap key is read from the manifest's meta-data under this name. */
    private static final String KEY_META_DATA = "com.amap.api.v2.apikey";

    private SdkParams() {
    }

    /** 公共参数 */
    public static String getDefaultParams() {
        return "output=bin&enginever=4.1&channel=navi";
    }

    /**
     * The manifest's AMap key, or "" when the app declares none.
     */
    public static String getKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString(KEY_META_DATA) != null) {
                return info.metaData.getString(KEY_META_DATA);
            }
        } catch (Exception e) {
            Logger.d("no AMap key: " + e);
        }
        return "";
    }

    /**
     * 请求体: the given data when there is any, else the query with the type and key added.
     */
    public static byte[] buildRequestBody(String query, String type, byte[] data, String key) {
        if (data != null) {
            return data;
        }
        String body = (query == null ? "" : query) + "&type=" + type + "&key=" + key;
        return body.getBytes(StandardCharsets.UTF_8);
    }
}
