/*
 * Shows plain-text toasts through one shared Toast. The first call creates it from the application
 * context. Later calls change its text and duration and show it again, so a new message replaces
 * the one on screen. cancelToast hides it.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast toast;

    public static void showToast(Context context, String content) {
        if (toast == null) {
            // The application context keeps the static Toast from holding an Activity; once the
            // toast exists, later context arguments are not used for it.
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * The error of a map search (route, geocoder) by its code.
     */
    public static void showError(Context context, int errorCode) {
        // The code is appended to a fixed Chinese prefix meaning "query failed, error code".
        showToast(context, "查询失败，错误码：" + errorCode);
    }

    public static void showToast(Context context, String content, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, duration);
        } else {
            toast.setText(content);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showToastWithGravity(Context context, String content, int duration, int gravity) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, duration);
        } else {
            toast.setText(content);
            toast.setDuration(duration);
        }
        // Gravity is set on the shared instance and stays for later showToast calls, which never
        // reset it.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
