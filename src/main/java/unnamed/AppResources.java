package unnamed;

import com.obrano.trip.R;

/**
 * 代码中使用的资源定义
 */
public final class AppResources {

    private AppResources() {
    }

    /**
     * 属性数组, 用于 obtainStyledAttributes
     */
    public static final class Styleable {

        private Styleable() {
        }

        /**
         * Attributes read by BaseSwipeRefreshLayout, by index:
         * <ul>
         * <li>0: android:width, the progress circle diameter</li>
         * <li>1: android:topOffset, the start offset of the progress view</li>
         * </ul>
         * Both are dimension attributes. The ids must stay in ascending order, as
         * obtainStyledAttributes requires.
         */
        public static final int[] SwipeRefreshLayout = {
                android.R.attr.width,
                android.R.attr.topOffset
        };
    }
}
