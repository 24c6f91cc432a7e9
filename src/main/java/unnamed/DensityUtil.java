package unnamed;

import android.content.Context;

/**
 * dp与px的换算
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /** Pixels for the dp value on this screen, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
