package unnamed;

import android.app.Dialog;

/**
 * 对话框工具类
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Closes the dialog when it is showing; a null or closed dialog is left alone.
     */
    public static void dismiss(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
