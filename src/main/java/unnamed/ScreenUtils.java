package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * dip 转换为像素, 四舍五入. For example 64 dip at density 3 gives 192 px.
     */
    public static int dipToPx(float dip, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5F);
    }

    /**
     * 屏幕高度(像素), 即 DisplayMetrics.heightPixels
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
