// Stand-in for the umeng analytics library, written for this project: it records nothing and only lets the code run.
package com.umeng.analytics;

import android.content.Context;

/**
 * Page statistics entry points. Both calls do nothing.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    /**
     * Marks the start of a page visit; called from an activity's onResume.
     */
    public static void onResume(Context context) {
    }

    /**
     * Marks the end of a page visit; called from an activity's onPause.
     */
    public static void onPause(Context context) {
    }
}
