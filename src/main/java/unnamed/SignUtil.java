package unnamed;

import android.content.Context;

import com.qualalia.mapsdk.util.Utils;

/**
 * 请求签名
 */
public class SignUtil {

    private SignUtil() {
    }

    /** 设备信息头 */
    public static String getXInfo(Context context) {
        return "platform=Android&package=" + context.getPackageName();
    }

    /** 当前时间戳(毫秒) */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 签名: the MD5 of the package, the timestamp and the signed parameters, so a signature is
     * good for that timestamp only.
     */
    public static String getScode(Context context, String ts, String params) {
        return Utils.getMd5(context.getPackageName() + ":" + ts + ":" + params);
    }
}
